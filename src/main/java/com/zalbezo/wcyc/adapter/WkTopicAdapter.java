/*
 * Binds each topic into the item_topic_list layout: a network cover image, an optional status
 * badge, and text for publish time, comment count, praise count, name and a count line.
 * SingleAdapter supplies the holder and calls bindData for each row, so this class only maps the
 * item's fields onto views.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkTopicObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 逻辑课程专题适配器
 * */
public class WkTopicAdapter extends SingleAdapter<WkTopicObj> {

    public WkTopicAdapter(Context context) {
        super(context, R.layout.item_topic_list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, WkTopicObj item, int position) {

        TextView icFile = (TextView)holder.getView(R.id.item_topic_sub);
        ImageView iv = (ImageView) holder.getView(R.id.item_topic_iv);
        ImageView label = (ImageView)holder.getView(R.id.item_topic_label);
        TextView tvDate = (TextView) holder.getView(R.id.item_topic_date);
        TextView tvPl = (TextView) holder.getView(R.id.item_topic_pl);
        TextView tvNice = (TextView) holder.getView(R.id.item_topic_nice);
        TextView tvName = (TextView) holder.getView(R.id.item_topic_name);

        ILFactoryUtil.getLoader().loadNet(iv,item.getImg(),new ILoader.Options(R.drawable.default_news,R.drawable.default_news),5);
        String state = item.getTakestatus();

        // Take status picks the badge: "1" shows the learning badge, "2" the done badge, and any
        // other value hides it; both badge cases set VISIBLE again because a recycled row may have
        // been hidden earlier.
        switch (state) {
            case "1":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(label, R.drawable.wk_topic_learn,new ILoader.Options(R.drawable.default_news,R.drawable.default_news));
                break;
            case "2":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(label, R.drawable.wk_topic_done,new ILoader.Options(R.drawable.default_news,R.drawable.default_news));
                break;
            default:
                label.setVisibility(View.GONE);
                break;
        }
        tvDate.setText(item.getPublishtime());
        // The counts are strings and are set as text as they are.
        tvPl.setText(item.getCommentnum());
        tvNice.setText(item.getPraisenum());
        tvName.setText(item.getName());
        // Shows the sub-count unless it parses to 0, when the course number is shown instead; for
        // example subcounts "0" with coursenum "8" shows "8", while subcounts "3" shows "3".
        String subT = (StrParseUtil.parseInt(item.getSubcounts()) == 0) ? item.getCoursenum() : item.getSubcounts();
        icFile.setText(subT);
    }
}
