/*
 * Swipe-menu RecyclerView adapter for collected courses. onCreateContentView inflates the row
 * content, onCompatCreateViewHolder wraps it in a SuperViewHolder, and onBindViewHolder fills in
 * the cover image, title, summary and three counters. A tap on the row body sends the position to
 * the OnCustomListener. The list is kept as the caller's reference, not a copy, so the caller's
 * changes show after a data-change notification.
 */
package com.zalbezo.wcyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.CollectClassListObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class CollectListAdapter extends SwipeMenuAdapter<SuperViewHolder> {

    private ArrayList<CollectClassListObj> list;

    public CollectListAdapter(ArrayList<CollectClassListObj> list) {
        this.list = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_collect_course, parent, false);
    }

    @Override
    public SuperViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new SuperViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_eye = (TextView) holder.getView(R.id.tv_eye);
        TextView tv_pop = (TextView) holder.getView(R.id.tv_pop);
        TextView tv_nice = (TextView) holder.getView(R.id.tv_nice);
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        CollectClassListObj item = list.get(position);
        // The cover comes from the network through the shared loader from ILFactoryUtil.
        // default_news serves as both the placeholder and the failure image.
        ILFactoryUtil.getLoader().loadNet(iv, item.getImg(), new ILoader.Options(R.drawable.default_news, R.drawable.default_news), 5);
        tv_title.setText(item.getCourseName());
        tv_content.setText(item.getContent());
        tv_eye.setText(item.getClicknum());
        tv_pop.setText(item.getCommentnum());
        tv_nice.setText(item.getPraisenum());

        // The position is captured at bind time. The adapter must be notified after insertions or
        // removals so that rebinding keeps the reported index right.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomListener != null)
                    onCustomListener.onCustomerListener(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    private OnCustomListener onCustomListener;

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
