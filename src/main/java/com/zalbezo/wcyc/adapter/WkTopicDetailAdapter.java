/*
 * Backs a topic detail RecyclerView with the flat row list held by a WkTopicDetailDataPro, where
 * each row reports an integer type that selects one of six layouts and holders. setData passes
 * either model to the data holder and redraws every row, while setRate and changeFollow patch a
 * single row in place. Clicks on course rows, sub-topic rows, the all-comments link and the
 * favourite button go to the TopicAdapterItemClickListener given at construction. The favourite
 * button is gated by a clickable flag on the operate row: a tap clears it, and changeFollow sets
 * it again once the caller reports the new follow state.
 */
package com.zalbezo.wcyc.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkSubTopicListObj;
import com.zalbezo.wcyc.model.WkSubTopicObj;
import com.zalbezo.wcyc.model.WkTdCommentObj;
import com.zalbezo.wcyc.model.WkTdCourseObj;
import com.zalbezo.wcyc.model.WkTopicDetailDataPro;
import com.zalbezo.wcyc.model.WkTopicDetailObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

public class WkTopicDetailAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks the hosting screen implements; the adapter only passes along ids, positions and
     * the current favourite state, and does no loading of its own in response.
     */
    public interface TopicAdapterItemClickListener {
        //点击课程
        void onLesClick(String courseId, int itemPos);

        //子专题点击动作
        void onSubClick(String topicId);

        //去全部评论界面
        void onSkipAllComments();

        //点击收藏动作
        void onFavorClick(boolean favor);
    }


    /**
     * Holds the flat row list; binding, view-type lookup and item count all read it through
     * getDataList, so every row is addressed by adapter position.
     */
    private WkTopicDetailDataPro dataPro;

    /**
     * Receives every click forwarded from the row listeners set in the bind methods.
     */
    private TopicAdapterItemClickListener mListener;

    public WkTopicDetailAdapter(TopicAdapterItemClickListener listener) {
        dataPro = new WkTopicDetailDataPro();
        mListener = listener;
    }

    //更新课程进度
    public void setRate(String rate, int pos) {
        // Casts the row at pos to a course; if pos is out of range or the row is another type, the
        // exception is caught and printed and no row is redrawn.
        try {
            ((WkTdCourseObj) dataPro.getDataList().get(pos)).setRate(rate);

            // Rebinds only this row, so loadLes redraws the progress bar and percent text from the
            // new rate.
            notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all rows and redraws everything, since the row count and types can both change.
     */
    public void setData(WkTopicDetailObj data) {
        dataPro.setData(data);
        notifyDataSetChanged();
    }

    public void setData(WkSubTopicListObj data) {
        dataPro.setData(data);
        notifyDataSetChanged();
    }

    /**
     * Requires the row at index 1 to be the operate row, or the cast throws. It re-enables the
     * favourite button that the click handler disabled and stores the inverse of hasFollowed; for
     * example hasFollowed true leaves isFavor false, so the row shows the grey star and "点击收藏".
     */
    public void changeFollow(boolean hasFollowed) {
        ((WkTopicDetailDataPro.WkTopicOperate) dataPro.getDataList().get(1)).setFavorClickable(true);

        ((WkTopicDetailDataPro.WkTopicOperate) dataPro.getDataList().get(1)).setFavor(!hasFollowed);
        notifyItemChanged(1);
    }

    @Override
    public int getItemViewType(int position) {
        // The type chooses the layout in onCreateViewHolder: 1 head, 2 course, 3 HTML content, 4
        // comment, 19 operate, 20 sub-topic.
        return dataPro.getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type not listed in the switch.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_head, parent, false));
                break;
            case 2:
                holder = new LesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_les, parent, false));
                break;
            case 3:
                holder = new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_content, parent, false));
                break;
            case 4:
                holder = new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_comment, parent, false));
                break;
            case 20:
                holder = new SubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_sub_topic, parent, false));
                break;
            case 19:
                holder = new OHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_td_operate, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; each branch casts the row at
        // position to the model its loader expects.
        if (holder instanceof HeadHolder) {
            loadHead((HeadHolder) holder, (WkTopicDetailDataPro.Head) dataPro.getDataList().get(position));
        } else if (holder instanceof OHolder) {
            loadOperate((OHolder) holder, (WkTopicDetailDataPro.WkTopicOperate) dataPro.getDataList().get(position));
        } else if (holder instanceof LesHolder) {
            // Course and sub-topic loaders take the position because they also inspect the
            // following row to decide on the divider.
            loadLes((LesHolder) holder, position);
        } else if (holder instanceof ContentHolder) {
            loadContent((ContentHolder) holder, (WkTopicDetailDataPro.Content) dataPro.getDataList().get(position));
        } else if (holder instanceof CommentHolder) {
            loadComm((CommentHolder) holder, (WkTdCommentObj) dataPro.getDataList().get(position));
        } else if (holder instanceof SubHolder) {
            loadSub((SubHolder) holder, position);
        }
    }

    private void loadSub(SubHolder holder, final int pos) {
        // Cast succeeds only because view type 20 produced this SubHolder for a WkSubTopicObj row.
        final WkSubTopicObj obj = (WkSubTopicObj) dataPro.getDataList().get(pos);


        //图片
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getImg(),
                new ILoader.Options(R.drawable
                        .default_news, R.drawable.default_news), 5);

        holder.name.setText(obj.getName());

        holder.content.setText(obj.getContent());
        holder.eye.setText(obj.getCoursenum());
        holder.comm.setText(obj.getCommentnum());
        holder.nice.setText(obj.getPraisenum());

        try {
            // The divider shows only when the next row has the same type, so rows within a run are
            // separated but the last of a run is not; for the final row get(pos + 1) throws and
            // the catch hides the divider.
            if (obj.getType() == dataPro.getDataList().get(pos + 1).getType()) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException e) {
            holder.line.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left on a recycled view, so the
        // click reports this row's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubClick(obj.getId());
            }
        });

        // Takestatus "1" shows the learning badge, "2" the done badge, any other value hides it;
        // visibility is set in every branch because holders are reused across rows.
        switch (obj.getTakestatus()) {
            case "1":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_learn, new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            case "2":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_done, new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            default:
                holder.label.setVisibility(View.GONE);
                break;
        }
    }

    private void loadOperate(OHolder holder, final WkTopicDetailDataPro.WkTopicOperate data) {
        holder.name.setText(data.getName());
        // Null, empty or "0" shows "(暂无)"; otherwise the count is inserted as text, for example
        // "12" gives "专题内容 (12)".
        if (TextUtils.isEmpty(data.getCount()) || data.getCount().equals("0")) {
            holder.count.setText("专题内容 (暂无)");
        } else {
            holder.count.setText(String.format("专题内容 (%s)", data.getCount()));
        }

        // Star icon and label both follow isFavor, so the label offers the opposite action of the
        // current state.
        if (data.isFavor()) {
            //已收藏
            holder.star.setBackgroundResource(R.drawable.wk_star_green);
            holder.favor.setText("取消收藏");
        } else {
            holder.star.setBackgroundResource(R.drawable.wk_star_empty_gray);
            holder.favor.setText("点击收藏");
        }

        holder.favorParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap clears the flag and reports the current favour state; further taps
                // do nothing until changeFollow sets the flag back to true.
                if (data.isFavorClickable()) {
                    data.setFavorClickable(false);
                    mListener.onFavorClick(data.isFavor());
                }
            }
        });
    }

    private void loadHead(HeadHolder holder, WkTopicDetailDataPro.Head data) {
        // The header row shows only an image, loaded without the extra int argument that course
        // and sub-topic images pass.
        ILFactoryUtil.getLoader().loadNet(holder.iv, data.url, new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
    }

    @SuppressLint("SetTextI18n")
    private void loadLes(final LesHolder holder, int pos) {
        final WkTdCourseObj obj = (WkTdCourseObj) dataPro.getDataList().get(pos);


        //图片
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getImg(),
                new ILoader.Options(R.drawable
                        .default_news, R.drawable.default_news), 5);

        holder.name.setText(obj.getName());

        holder.content.setText(obj.getContent());
        holder.eye.setText(obj.getViewnum());
        holder.comm.setText(obj.getCommentnum());
        holder.nice.setText(obj.getPraisenum());
        // Rate must parse as a decimal integer, since NumberFormatException is not caught here;
        // for example "45" sets progress 45 and the label "45%".
        holder.progressBar.setProgress(Integer.parseInt(obj.getRate()));
        holder.progressValue.setText(obj.getRate() + "%");

        try {
            if (obj.getType() == dataPro.getDataList().get(pos + 1).getType()) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException e) {
            holder.line.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than captured at bind time, so it stays
                // correct after rows shift; the caller can pass it back to setRate.
                mListener.onLesClick(obj.getId(), holder.getAdapterPosition());
            }
        });

        // Same badge rule as sub-topic rows: "1" learning, "2" done, anything else hidden.
        switch (obj.getTakestatus()) {
            case "1":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_learn, new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            case "2":
                holder.label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(holder.label, R.drawable.wk_topic_done, new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            default:
                holder.label.setVisibility(View.GONE);
                break;
        }
    }

    private void loadContent(ContentHolder holder, WkTopicDetailDataPro.Content content) {

        // Renders the content string as HTML in the WebView with no base URL.
        holder.tvContent.loadDataWithBaseURL(null, content.content, "text/html", "UTF-8", null);
        // Same count rule as the operate row: null, empty or "0" shows "(暂无)", otherwise for
        // example "3" gives "评论 (3)".
        if (TextUtils.isEmpty(content.count) || content.count.equals("0")) {
            holder.tvCount.setText("评论 (暂无)");
        } else {
            holder.tvCount.setText(String.format("评论 (%s)", content.count));
        }

        // The link carries no data; the listener decides which comment list to open.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSkipAllComments();
            }
        });

    }

    private void loadComm(CommentHolder holder, WkTdCommentObj obj) {
        // The male head drawable is used both while the avatar loads and on failure.
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getAvatar(), new ILoader.Options(R.drawable.ic_head_male, R.drawable.ic_head_male));

        holder.name.setText(obj.getUserName());
        holder.content.setText(obj.getCommentdata());
        holder.date.setText(obj.getCommenttime());
    }


    @Override
    public int getItemCount() {
        // Row count is the data list size, so it changes only after setData.
        return dataPro.getDataList().size();
    }

    /**
     * Header row holder with a single image.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        HeadHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wkitem_tdh_iv);
        }
    }

    /**
     * Operate row holder: topic name, content count, favourite label, star icon and the tappable
     * container that carries the click.
     */
    class OHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView count;
        TextView favor;
        ImageView star;
        LinearLayout favorParent;

        OHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.wkitem_tdh_name);
            count = (TextView) v.findViewById(R.id.wkitem_tdh_count);
            favor = (TextView) v.findViewById(R.id.wkitem_tdh_favor_tv);
            star = (ImageView) v.findViewById(R.id.wkitem_tdh_favor_iv);
            favorParent = (LinearLayout) v.findViewById(R.id.wkitem_tdh_favor_parent);
        }
    }

    /**
     * Course row holder; its progress views are filled from the course rate.
     */
    class LesHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        ImageView label;

        TextView name;
        TextView content;
        TextView eye;
        TextView comm;
        TextView nice;

        TextView progressValue;
        ProgressBar progressBar;

        View line;

        LesHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wkitem_tdles_iv);
            label = (ImageView) v.findViewById(R.id.item_label);
            name = (TextView) v.findViewById(R.id.wkitem_tdles_name);
            content = (TextView) v.findViewById(R.id.wkitem_tdles_content);
            eye = (TextView) v.findViewById(R.id.wkitem_tdles_eye);
            comm = (TextView) v.findViewById(R.id.wkitem_tdles_pop);
            nice = (TextView) v.findViewById(R.id.wkitem_tdles_nice);
            progressValue = (TextView) v.findViewById(R.id.wkitem_tdles_progress);
            progressBar = (ProgressBar) v.findViewById(R.id.wkitem_tdles_progressbar);
            line = v.findViewById(R.id.wkitem_td_line);
        }
    }

    /**
     * Content row holder; the WebView shows the HTML body, with a comment count and a link to all
     * comments.
     */
    class ContentHolder extends RecyclerView.ViewHolder {

        WebView tvContent;
        TextView tvCount;
        TextView more;

        ContentHolder(View v) {
            super(v);
            tvContent = (WebView) v.findViewById(R.id.wkitem_tdc_tv);
            // Font size is set once when the holder is created, since it holds for every later
            // bind.
            tvContent.getSettings().setDefaultFontSize(12);
            tvCount = (TextView) v.findViewById(R.id.wkitem_tdc_count);
            more = (TextView) v.findViewById(R.id.wkitem_tdc_more);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView name;
        TextView content;
        TextView date;

        CommentHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wkitem_tdcom_iv);
            name = (TextView) v.findViewById(R.id.wkitem_tdcom_name);
            content = (TextView) v.findViewById(R.id.wkitem_tdcom_content);
            date = (TextView) v.findViewById(R.id.wkitem_tdcom_date);
        }
    }

    /**
     * Uses the same view ids as LesHolder on a different layout, without the progress views;
     * loadSub fills the eye field from the course count instead of a view count.
     */
    class SubHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        ImageView label;

        TextView name;
        TextView content;
        TextView eye;
        TextView comm;
        TextView nice;

        View line;

        SubHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.wkitem_tdles_iv);
            label = (ImageView) v.findViewById(R.id.item_label);
            name = (TextView) v.findViewById(R.id.wkitem_tdles_name);
            content = (TextView) v.findViewById(R.id.wkitem_tdles_content);
            eye = (TextView) v.findViewById(R.id.wkitem_tdles_eye);
            comm = (TextView) v.findViewById(R.id.wkitem_tdles_pop);
            nice = (TextView) v.findViewById(R.id.wkitem_tdles_nice);
            line = v.findViewById(R.id.wkitem_td_line);
        }
    }
}
