/*
 * Feeds a RecyclerView with one mixed list held by WkLogicDataPro: level cells in a four-column
 * grid, a lesson title with lesson cards, and a hot title with hot course rows. Each setter
 * replaces one section of that shared data object and redraws the whole list. getItemViewType
 * reads each entry's type code, onCreateViewHolder maps the code to a layout and holder, and
 * onBindViewHolder picks a fill method by holder class. Taps go to the listener passed to the
 * constructor, and the hot title also marks itself as refreshing so its icon spins.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkAbsListTitle;
import com.zalbezo.wcyc.model.WkLogicDataPro;
import com.zalbezo.wcyc.model.WkLogicHotObj;
import com.zalbezo.wcyc.model.WkLogicLvObj;
import com.zalbezo.wcyc.model.WkLogicMyLessonObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.transform.CornerIndexTransform;

import java.util.ArrayList;

/**
 * 逻辑课程主界面
 * */
public class WkLogicListAdapter extends RecyclerView.Adapter {

    /**
     * Every position lookup and the item count read getDataList(), so the list stays in step with
     * RecyclerView only when changes go through the setters below, which notify afterwards.
     */
    private WkLogicDataPro dataPro = new WkLogicDataPro();
    private LogicListItemClickListener mItemClickListener;

    /**
     * The listener must be non-null, because each click handler calls it without a check.
     */
    public WkLogicListAdapter(LogicListItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Each setter replaces only its own section, but notifyDataSetChanged rebinds every row, the
     * other sections included.
     */
    public void setLesData (ArrayList<WkLogicMyLessonObj> data) {
        dataPro.setLesList(data);
        notifyDataSetChanged();
    }

    public void setLvData (ArrayList<WkLogicLvObj> data) {
        dataPro.setLogicLvList(data);
        notifyDataSetChanged();
    }

    public void setHotData (ArrayList<WkLogicHotObj> data) {
        dataPro.setHotList(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Codes used by onCreateViewHolder: 1 level cell, 2 lesson title, 3 lesson card, 4 hot
        // title, 5 hot row.
        return dataPro.getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than 1 to 5 falls through the switch and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 2:
                holder = new LesTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wkl_title_mles,parent,false));
                break;
            case 4:
                holder = new HotTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wkl_title_hot,parent,false));
                break;
            case 1:
                holder = new LvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logic_lv,parent,false));
                break;
            case 5:
                holder = new HotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jp_list,parent,false));
                break;
            case 3:
                holder = new LesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wkl_myles,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The casts below assume that the entry at a position has the class that matches its type
        // code, for example a WkLogicHotObj wherever the code is 5.
        if (holder instanceof LvHolder) {
            loadLvData((LvHolder) holder,position);
        } else if (holder instanceof LesTitleHolder) {
            ((LesTitleHolder) holder).tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onTvSkipClick();
                }
            });
        } else if (holder instanceof LesHolder) {
            loadLesData((LesHolder)holder,(WkLogicMyLessonObj)dataPro.getDataList().get(position));
        } else if (holder instanceof HotTitleHolder) {
            loadHotTitle((HotTitleHolder)holder,position);
        } else if (holder instanceof HotHolder) {
            loadHotData((HotHolder)holder,(WkLogicHotObj)dataPro.getDataList().get(position));
        }
    }

    private void loadHotTitle(final HotTitleHolder holder, final int pos) {
        final WkAbsListTitle title = (WkAbsListTitle) dataPro.getDataList().get(pos);
        // While the title is refreshing, the icon rotates. Otherwise the icon is reset to its
        // static image.
        if (title.isRefresh()) {
            holder.startAnim();
            holder.parent.setClickable(false);
        } else {
            holder.stopAnim();
            holder.parent.setClickable(true);
        }
        // The listener keeps this bind's title and pos, so a tap acts on the entry that was bound
        // here.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check ignores taps while the title is marked as refreshing, so a second
                // refresh request is not sent.
                if (!title.isRefresh()) {
                    mItemClickListener.onHotRefreshClick();
                    // After dataPro updates the entry, the full rebind makes loadHotTitle read the
                    // new state and start or stop the animation.
                    dataPro.animHotTitle(pos);
                    notifyDataSetChanged();
                }
            }
        });
    }


    private void loadLvData(LvHolder holder, int pos) {
        final WkLogicLvObj obj = (WkLogicLvObj) dataPro.getDataList().get(pos);
        holder.tv.setText(obj.getTypename());
        ILFactoryUtil.getLoader().loadNet(holder.iv,obj.getImg(),null);
        // The divider arithmetic uses the adapter position directly, so it gives the right column
        // and row only when level cells start at position 0. Example with 4 columns: pos 7 gives
        // (7+1)%4==0, so the right line is hidden, and its row is 7/4+1=2, so the bottom line is
        // hidden when getLvLowSize() is 2. Cells at or past getLvSize keep whatever divider
        // visibility the holder last had.
        if (pos < dataPro.getLvSize()) {
            holder.lineRight.setVisibility(((pos+1)%4==0)?View.GONE:View.VISIBLE);
            holder.lineBottom.setVisibility((pos/4+1>=dataPro.getLvLowSize())?View.GONE:View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onLvTypeClick(obj.getId());
            }
        });
    }

    private void loadLesData(LesHolder holder, final WkLogicMyLessonObj obj) {
        holder.tv.setText(obj.getCourseName());
        Context context = holder.itemView.getContext();
        // Center crop runs before the corner transform, so the corners (14f) are applied to the
        // final cropped bitmap. dontAnimate skips Glide's fade-in when the image appears.
        Glide.with(context).load(obj.getImg()).asBitmap().transform(new CenterCrop(context), new CornerIndexTransform(context,14f)).dontAnimate().into(holder.iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.OnLesClick(obj.getCourseId());
            }
        });
    }

    private void loadHotData(HotHolder holder, final WkLogicHotObj obj) {
        // The same default_news drawable fills both Options slots.
        ILFactoryUtil.getLoader().loadNet(holder.iv,obj.getImg(),new ILoader.Options(R.drawable.default_news,R.drawable.default_news),5);
        holder.name.setText(obj.getCourseName());
        holder.content.setText(obj.getContent());
        holder.eye.setText(obj.getClicknum());
        holder.pop.setText(obj.getCommentnum());
        holder.nice.setText(obj.getPraisenum());
        // state must be non-null, because a switch on a null String throws NullPointerException.
        String state = obj.getTakestatus();
        // Every branch sets the label's visibility, so a recycled row never keeps the label of the
        // course it showed before: "1" and "2" show their own drawables, and any other value hides
        // it.
        switch (state) {
            case "1":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_learn,new ILoader.Options(R.drawable.default_news,R.drawable.default_news));
                break;
            case "2":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_done,new ILoader.Options(R.drawable.default_news,R.drawable.default_news));
                break;
            default:
                holder.label.setVisibility(View.GONE);
                break;
        }
        // Hot rows report taps through OnLesClick, the same callback the lesson cards use, and
        // pass the course id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.OnLesClick(obj.getCourseId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataPro.getDataList().size();
    }

    /**
     * The title row holds only the skip text. Its handler is attached on every bind, not here.
     */
    class LesTitleHolder extends RecyclerView.ViewHolder{
        TextView tvSkip;
        LesTitleHolder(View itemView) {
            super(itemView);
            tvSkip = (TextView)itemView.findViewById(R.id.title_skip);
        }
    }

    class LesHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        LesHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.wk_iteml_les_iv);
            tv = (TextView)itemView.findViewById(R.id.wk_iteml_les_tv);
        }
    }

    class LvHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        View lineRight;
        View lineBottom;
        LvHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.wk_iteml_lv_iv);
            tv = (TextView)itemView.findViewById(R.id.wk_iteml_lv_name);
            lineRight = itemView.findViewById(R.id.wk_iteml_lv_line_right);
            lineBottom = itemView.findViewById(R.id.wk_iteml_lv_line_bottom);
        }
    }

    class HotTitleHolder extends RecyclerView.ViewHolder{
        LinearLayout parent;
        ImageView iv;
        /**
         * Loaded once per holder and reused on every bind, so restarts reset this one instance.
         */
        Animation mRefreshAnim;
        HotTitleHolder(View itemView) {
            super(itemView);
            parent = (LinearLayout) itemView.findViewById(R.id.wkitem_hot_title_parent);
            iv = (ImageView) itemView.findViewById(R.id.wkitem_hot_title_iv);
            //初始化刷新时的动画
            mRefreshAnim = AnimationUtils.loadAnimation(itemView.getContext(),R.anim.anim_rotate_refresh);
        }

        /**
         * Resetting and clearing stops the rotation and leaves the icon on its static background.
         */
        void stopAnim(){
            mRefreshAnim.reset();
            iv.clearAnimation();
            iv.setBackgroundResource(R.drawable.wk_logic_load);
        }

        /**
         * Reset and clear run before starting, so a rebind during a refresh restarts the spin from
         * the beginning instead of stacking animations.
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
        ImageView label;
        TextView name;
        TextView content;
        TextView eye;
        TextView pop;
        TextView nice;

        HotHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.wk_jp_item_iv);
            label = (ImageView) itemView.findViewById(R.id.item_label);
            name = (TextView) itemView.findViewById(R.id.wk_jp_item_name);
            content = (TextView) itemView.findViewById(R.id.wk_jp_item_content);
            eye = (TextView) itemView.findViewById(R.id.wk_jp_item_eye);
            pop = (TextView) itemView.findViewById(R.id.wk_jp_item_pop);
            nice = (TextView) itemView.findViewById(R.id.wk_jp_item_nice);
        }
    }

    /**
     * onLvTypeClick receives a level type id, while OnLesClick receives a course id from either
     * lesson cards or hot rows.
     */
    public interface LogicListItemClickListener{
        void onLvTypeClick(String id);

        void OnLesClick(String courseId);

        void onTvSkipClick();

        void onHotRefreshClick();
    }
}
