/*
 * Fills a grid with course cells showing image, name and learner count. A tap on a cell's layout
 * is reported to the listener with its position. Recycled cells keep their views in a ViewHolder
 * in the tag, and every bind reloads the image and resets the text and the click handler.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

import java.util.ArrayList;

/**
 * 微课首页——某一类课程（必修、我的、热门、最新）的课程格子
 */
public class WeikeListGVAdapter extends BaseListAdapter<WeikeClassListObj> {

    public WeikeListGVAdapter(Context context, ArrayList<WeikeClassListObj> list) {
        super(context, list);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_gv_weike_course, null);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WeikeClassListObj obj = mList.get(i);
        // The image is requested on every bind, so a recycled cell shows the new course's picture
        // instead of the previous one.
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getImg(), ILoader.Options.defaultOptions());
        holder.tv_title.setText(obj.getName());
        // The count is joined with the suffix as text, e.g. a count of 12 reads "12人学过".
        holder.tv_num.setText(obj.getUserCounts() + "人学过");
        // The listener is replaced on each bind so the captured i matches the current item; the
        // tap target is the whole layout, not only the image.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, i);
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView tv_title, tv_num;
    }
}
