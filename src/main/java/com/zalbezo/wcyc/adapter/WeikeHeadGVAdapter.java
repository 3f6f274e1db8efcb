/*
 * Fills a grid with category names and reports a tap on a name to the shared listener, together
 * with the tapped position. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassObj;

import java.util.ArrayList;

/**
 * 微课首页——关注的课程分类（最后一项为“更多课程”）
 */
public class WeikeHeadGVAdapter extends BaseListAdapter<WeikeClassObj> {

    public WeikeHeadGVAdapter(Context context, ArrayList<WeikeClassObj> list) {
        super(context, list);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_gv_weike_type, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv.setText(mList.get(i).getTypename());
        // A new listener is set on every bind, so a recycled cell reports its current position i
        // and not the one it was first built for. The null check lets the adapter run with no
        // listener set.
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
