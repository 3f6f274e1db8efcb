/*
 * Binds each WeikeListObj to a row with a title and a nested grid of that object's list items, and
 * turns taps into position callbacks. A tap on the row's ll layout calls OnCustomListener with the
 * row position. A tap on a grid cell calls OnCustomListener1 with the row position and the cell
 * position that WeikeListGVAdapter reports.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeListObj;
import com.zalbezo.wcyc.widgets.MyGridView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class WeikeListAdapter extends SingleAdapter<WeikeListObj> {
    private Context context;

    public WeikeListAdapter(Context context, ArrayList<WeikeListObj> list) {
        super(context, R.layout.item_list_weike);
        setData(list);
        this.context = context;
    }

    @Override
    protected void bindData(SuperViewHolder holder, WeikeListObj item, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_bottom = (TextView) holder.getView(R.id.tv_bottom);
        MyGridView gv = (MyGridView) holder.getView(R.id.gv);
        tv_title.setText(item.getTitle());
        // A fresh grid adapter is built on every bind, so a recycled row's grid always shows the
        // current item's list and forwards the current row position.
        WeikeListGVAdapter adapter = new WeikeListGVAdapter(context, item.getList());
        gv.setAdapter(adapter);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int p) {
                if (listener1 != null) {
                    listener1.onCustomerListener1(v, position, p);
                }
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, position);
                }
            }
        });

        // Only the last row shows tv_bottom. For example, with 5 items, position 4 shows it and
        // positions 0 to 3 hide it, which also resets recycled rows.
        if (position == mList.size() - 1) {
            tv_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Receives grid-cell taps as a row position plus a cell position. If it is null, those taps
     * are ignored.
     */
    private OnCustomListener1 listener1;

    public void setListener1(OnCustomListener1 listener1) {
        this.listener1 = listener1;
    }

    private OnCustomListener listener;

    public OnCustomListener getListener() {
        return listener;
    }

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

}
