/*
 * Shows hot search words as tags in a grid and passes a tap on a tag to the listener with its
 * index. Tags are recycled through a ViewHolder kept in the view's tag.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

import java.util.ArrayList;

/**
 * 课程搜索——热搜词
 */
public class WeikeSearchGVAdapter extends BaseListAdapter<String> {

    public WeikeSearchGVAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_gv_search_tag, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv.setText(mList.get(i));
        // Set anew on each bind so a reused tag reports its current index; nothing happens when no
        // listener is set.
        holder.tv.setOnClickListener(new View.OnClickListener() {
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
        TextView tv;
    }
}
