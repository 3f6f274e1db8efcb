/*
 * Shows each first-level category title in a row and marks the row at the chosen position as
 * selected, so a list can show which category is active.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

/**
 * 微课第一级分类Adapter
 */
public class FirstTypeAdapter extends SingleAdapter<WeikeClassObj> {

    /**
     * Position of the highlighted row; it starts at 0, so the first category is highlighted before
     * any call to setSelect.
     */
    private int select = 0;

    public FirstTypeAdapter(Context context, ArrayList<WeikeClassObj> list) {
        super(context, R.layout.item_first_type);
        setData(list);
    }

    /**
     * Only stores the position; rows take the new highlight only when they are bound again.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

    @Override
    protected void bindData(SuperViewHolder holder, WeikeClassObj item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTypename());
        // Both branches set the state because row views are reused, and a reused view would
        // otherwise keep the selected state of an earlier position.
        if (select == position) {
            tv_title.setSelected(true);
        } else {
            tv_title.setSelected(false);
        }
    }
}
