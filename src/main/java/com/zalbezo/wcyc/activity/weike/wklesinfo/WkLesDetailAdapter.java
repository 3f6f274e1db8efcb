/*
 * Renders a lesson detail screen as a RecyclerView adapter over one flat list held by
 * WkLesDetailPro. Each item's getType() value picks both the layout and the holder class in
 * onCreateViewHolder. onBindViewHolder then dispatches on the holder class to a load method that
 * casts the item at that position. loadData and setHotData replace content in the provider and
 * then call notifyDataSetChanged. Taps go out through LesAdpItemCLickListener; download and favor
 * taps are gated by per-item flags that the adapter switches off, and a tap on the hot title marks
 * a refresh in the provider and rebinds every row.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkAbsListTitle;
import com.zalbezo.wcyc.model.WkLesCommObj;
import com.zalbezo.wcyc.model.WkLogicHotObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.showtv.RatingBar;
import com.zalbezo.wcyc.widgets.transform.GlideVideoTransform;

import java.util.ArrayList;

public class WkLesDetailAdapter extends RecyclerView.Adapter {

    /**
     * Sole source of rows: item count, view types and every bind read its getDataList(), so it
     * must be filled through loadData or setHotData to keep the adapter notified.
     */
    private WkLesDetailPro dataPro = new WkLesDetailPro();
    private LesAdpItemCLickListener mListener;

    /**
     * The provider rebuilds its list from obj, and row positions may shift, so the whole list is
     * rebound rather than single rows.
     */
    void loadData(WkLesInfoObj obj) {
        dataPro.setDataPro(obj);
        notifyDataSetChanged();
    }

    /**
     * Assumes the operate row sits at index 1, directly after the head row; returns null when
     * another type is there. The list must hold at least two entries, because get(1) is not
     * range-checked here.
     */
    WkLesOperate getOperate() {
        if (dataPro.getDataList().get(1) instanceof WkLesOperate) return (WkLesOperate) dataPro.getDataList().get(1);
        else return null;
    }

    WkLesDetailAdapter(LesAdpItemCLickListener listener) {
        this.mListener = listener;
    }

    /**
     * Hands the hot list to the provider, which places it in the shared row list; all rows are
     * then rebound.
     */
    void setHotData(ArrayList<WkLogicHotObj> data){
        dataPro.setHotData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the row object, so every getType() value produced must be
        // one of the cases handled in onCreateViewHolder.
        return dataPro.getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType outside the listed cases leaves holder null, so the provider may only emit 1,
        // 2, 3, 4, 5, 6 or 19.
        RecyclerView.ViewHolder holder = null;
        View view;
        // view types are the values returned by WkListType.getType()
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_lesd_head, parent, false);
                holder = new HeadHolder(view);
                break;
            case 19:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_lesd_operate, parent, false);
                holder = new OHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_lesd_text, parent, false);
                holder = new ConHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wkl_title_mles, parent, false);
                holder = new CtHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_comment, parent, false);
                holder = new CommHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jp_list, parent, false);
                holder = new HotHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wkl_title_hot, parent, false);
                holder = new HtHodler(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on the type-to-holder mapping: a row whose getType() disagrees with its
        // class throws ClassCastException. Comment and hot-title rows pass the position, because
        // they read neighbouring rows or the current adapter position.
        if (holder instanceof HeadHolder) loadHead((HeadHolder) holder, (WkLesHead) dataPro.getDataList().get(position));
        else if (holder instanceof OHolder) loadOperate((OHolder) holder, (WkLesOperate) dataPro.getDataList().get(position));
        else if (holder instanceof ConHolder) loadContent((ConHolder) holder, (WkLesText)dataPro.getDataList().get(position));
        else if (holder instanceof CtHolder) loadCommTitle((CtHolder) holder, (WkAbsListTitle) dataPro.getDataList().get(position));
        else if (holder instanceof CommHolder) loadComm((CommHolder) holder, position);
        else if (holder instanceof HtHodler) loadHotTitle((HtHodler) holder, position);
        else if (holder instanceof HotHolder) loadHotData((HotHolder) holder, (WkLogicHotObj) dataPro.getDataList().get(position));
    }

    private void loadHotData(HotHolder holder, final WkLogicHotObj obj){
        // default_news is used both while loading and on failure.
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getImg(), new ILoader.Options(R.drawable.default_news, R.drawable.default_news), 5);
        holder.name.setText(obj.getCourseName());
        holder.content.setText(obj.getContent());
        holder.eye.setText(obj.getClicknum());
        holder.pop.setText(obj.getCommentnum());
        holder.nice.setText(obj.getPraisenum());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the course id is passed on; opening the course is left to the listener.
                mListener.onLesClick(obj.getCourseId());
            }
        });
    }

    private void loadOperate(OHolder holder, final WkLesOperate obj) {
        // The rating string is parsed and halved for the star widget, so "8.0" shows 4 stars while
        // the label shows "8.0 分". A non-numeric rating throws NumberFormatException.
        holder.ratingBar.setStar(Float.valueOf(obj.getRating()) / 2.0f);
        holder.fen.setText(String.format("%s 分", obj.getRating()));
        holder.commNum.setText(String.format("%s 人已评", obj.getCommNum()));
        holder.ivFavor.setBackgroundResource(obj.isFavor() ? R.drawable.wk_love : R.drawable.wk_empty_love);
        // Visibility is set before the state switch, so an unknown state hides the button even
        // when download is allowed.
        holder.ivDownload.setVisibility(obj.isCanDownload() ? View.VISIBLE : View.GONE);

        switch (obj.getState()){
            case 1:
                holder.ivDownload.setBackgroundResource(R.drawable.wk_download);
                break;
            case 2:
                holder.ivDownload.setBackgroundResource(R.drawable.ic_weike_details_download);
                break;
            case 3:
                holder.ivDownload.setBackgroundResource(R.drawable.ic_weike_details_delete);
                break;
            default:
                holder.ivDownload.setVisibility(View.GONE);
                break;
        }

        // The flag is cleared before the listener runs, so repeated taps are ignored. The adapter
        // itself never sets it back to true, and rebinding keeps the same object and its flag.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj.isDownloadCLickable()) {
                    obj.setDownloadCLickable(false);
                    mListener.onHeadDownloadClick();
                }
            }
        });

        holder.ivFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obj.isFavorClickable()) {
                    obj.setFavorClickable(false);
                    // Passes the favor state as it was before the tap; the listener decides the
                    // new state.
                    mListener.onFavorClick(obj.isFavor());
                }
            }
        });
    }

    /**
     * Binds one comment and shows its separator only when the next row is also a comment (type 4).
     * For example, with comments at rows 5 and 6 and another type at row 7, row 5 shows the line
     * and row 6 hides it. The last row in the list always hides it.
     */
    private void loadComm(CommHolder holder, int pos) {
        WkLesCommObj obj = (WkLesCommObj) dataPro.getDataList().get(pos);
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getAvatar(), new ILoader.Options(R.drawable.ic_head_male, R.drawable.ic_head_male));
        holder.name.setText(obj.getUserName());
        holder.content.setText(obj.getCommentdata());
        holder.date.setText(obj.getCommenttime());

        if (pos + 1 < dataPro.getDataList().size()) {
            holder.line.setVisibility(dataPro.getDataList().get(pos + 1).getType() == 4 ? View.VISIBLE : View.GONE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
    }

    private void loadHead(HeadHolder holder, WkLesHead obj) {
        // The thumbnail treatment depends on the file extension, which is also shown as the label.
        loadVideoThumb(holder.itemView.getContext(), obj.getImg(),holder.bg, obj.getFileExt());
        holder.label.setText(obj.getFileExt());
        holder.name.setText(obj.getName());
        holder.duration.setText(obj.getDuration());
        // Only the inner layout is clickable, not the whole row.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHeadPlayFile();
            }
        });
    }

    /**
     * Nothing is loaded when url is null or empty. When url is set, fileExt must be non-null,
     * because it is lower-cased without a check.
     */
    private void loadVideoThumb(Context ct, String url, ImageView iv, String fileExt) {
        if(!TextUtils.isEmpty(url)){
            String ext = fileExt.toLowerCase();
            // mp4 and 3gp files get CenterCrop followed by GlideVideoTransform, applied in array
            // order. Other files are only center-cropped. Comparing in lower case lets "MP4" match
            // as well.
            if ((TextUtils.equals(ext, "mp4") || TextUtils.equals(ext, "3gp"))) {
                Glide.with(ct).load(url)
                        .asBitmap()
                        .transform(new BitmapTransformation[]{new CenterCrop(ct), new GlideVideoTransform(ct)})
                        .dontAnimate()
                        .placeholder(R.drawable.default_news)
                        .into(iv);
            } else {
                Glide.with(ct).load(url)
                        .asBitmap()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.default_news)
                        .into(iv);
            }
        }
    }

    private void loadContent(ConHolder holder, WkLesText obj) {
        holder.title.setText(obj.getTitle());
        holder.content.setText(obj.getContent());
    }

    private void loadCommTitle(CtHolder holder, WkAbsListTitle title) {
        holder.title.setText(title.getTitle());
        // The skip text opens the full comment list through the listener; the title text itself
        // has no click handler.
        holder.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSkipComment();
            }
        });
    }

    /**
     * The refresh state lives on the title row object. The holder shows it by spinning the icon
     * and disabling the row's click while a refresh is running.
     */
    private void loadHotTitle(final HtHodler holder, final int pos){
        final WkAbsListTitle title = (WkAbsListTitle) dataPro.getDataList().get(pos);
        if (title.isRefresh()) {
            holder.startAnim();
            holder.parent.setClickable(false);
        } else {
            holder.stopAnim();
            holder.parent.setClickable(true);
        }


        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured title is checked again in case the holder was bound in refresh
                // state but a click still reaches it. getAdapterPosition() gives the row's current
                // index, which may differ from the pos captured at bind time. The full rebind then
                // runs loadHotTitle again, which starts the animation.
                if (!title.isRefresh()) {
                    mListener.onHotClick();
                    dataPro.animHotTitle(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count is the provider's list size, so an empty list shows no rows.
        return dataPro.getDataList().size();
    }

    /**
     * Holds the head row views; ll is the play click target and bg receives the thumbnail.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView bg;
        TextView label,name,duration;
        HeadHolder(View v) {
            super(v);
            ll = (LinearLayout) v.findViewById(R.id.wkitem_tdh_ll);
            bg = (ImageView) v.findViewById(R.id.wkitem_tdh_iv);
            label = (TextView) v.findViewById(R.id.wkitem_tdh_label);
            name = (TextView) v.findViewById(R.id.wkitem_tdh_name);
            duration = (TextView) v.findViewById(R.id.wkitem_tdh_duration);
        }
    }

    /**
     * Holds the rating, score, comment count, favor and download views of the operate row.
     */
    class OHolder extends RecyclerView.ViewHolder {
        RatingBar ratingBar;
        TextView fen, commNum;
        ImageView ivFavor,ivDownload;
        OHolder(View v) {
            super(v);
            ratingBar = (RatingBar) v.findViewById(R.id.wkitem_tdh_rating);
            fen = (TextView) v.findViewById(R.id.wkitem_tdh_fen);
            commNum = (TextView) v.findViewById(R.id.wkitem_tdh_comm_num);
            ivFavor = (ImageView) v.findViewById(R.id.wkitem_tdh_favor);
            ivDownload = (ImageView) v.findViewById(R.id.wkitem_tdh_download);
        }
    }

    /**
     * content is an ExpandableTextView, so long lesson text can be collapsed and expanded by the
     * widget itself.
     */
    class ConHolder extends RecyclerView.ViewHolder {
        TextView title;
        ExpandableTextView content;
        ConHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.wkitem_tdc_title);
            content = (ExpandableTextView) v.findViewById(R.id.wkitem_tdc_content);
        }
    }

    class CtHolder extends RecyclerView.ViewHolder {
        TextView title, skip;
        CtHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title_name);
            skip = (TextView) v.findViewById(R.id.title_skip);
        }
    }

    class CommHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView name, date, content;
        View line;

        CommHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wkitem_tdcom_iv);
            name = (TextView) v.findViewById(R.id.wkitem_tdcom_name);
            date = (TextView) v.findViewById(R.id.wkitem_tdcom_date);
            content = (TextView) v.findViewById(R.id.wkitem_tdcom_content);
            line = v.findViewById(R.id.wkitem_tdcom_line);
        }
    }

    /**
     * The heading text is fixed and set once at creation. The rotate animation is loaded once per
     * holder and reused on every bind.
     */
    class HtHodler extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title;
        LinearLayout parent;
        Animation mRefreshAnim;

        HtHodler(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.wkitem_hot_title_tv);
            title.setText("相关推荐");

            parent = (LinearLayout) v.findViewById(R.id.wkitem_hot_title_parent);
            iv = (ImageView) v.findViewById(R.id.wkitem_hot_title_iv);
            mRefreshAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_rotate_refresh);
        }

        /**
         * Resetting and clearing the animation returns the icon to its rest angle before the
         * static drawable is set again.
         */
        void stopAnim() {
            mRefreshAnim.reset();
            iv.clearAnimation();
            iv.setBackgroundResource(R.drawable.wk_logic_load);
        }

        /**
         * Reset and clear come first so that rebinding a row that is already spinning restarts the
         * rotation from the beginning rather than stacking animations.
         */
        void startAnim() {
            mRefreshAnim.reset();
            iv.clearAnimation();
            iv.setBackgroundResource(R.drawable.wk_logic_load);
            iv.startAnimation(mRefreshAnim);
        }
    }

    class HotHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView name,content,eye,pop,nice;

        HotHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wk_jp_item_iv);
            name = (TextView) v.findViewById(R.id.wk_jp_item_name);
            content = (TextView) v.findViewById(R.id.wk_jp_item_content);
            eye = (TextView) v.findViewById(R.id.wk_jp_item_eye);
            pop = (TextView) v.findViewById(R.id.wk_jp_item_pop);
            nice = (TextView) v.findViewById(R.id.wk_jp_item_nice);
        }
    }



    /**
     * Receives every tap the adapter forwards. onFavorClick gets the state before the tap, and
     * onLesClick gets a course id from a hot row.
     */
    public interface LesAdpItemCLickListener {
        void onHeadDownloadClick();

        void onFavorClick(boolean isFavor);

        void onSkipComment();

        void onHotClick();

        void onHeadPlayFile();

        void onLesClick(String id);
    }

}
