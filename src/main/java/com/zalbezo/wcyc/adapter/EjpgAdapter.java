/*
 * Shows a list of EjpgListObj rows in the item_px_ejpg layout, copying each row's item, weight and
 * score into three text views. The constructor takes no list, so rows must be given through
 * SingleAdapter after construction.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.EjpgListObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 二级评估
 */
public class EjpgAdapter extends SingleAdapter<EjpgListObj> {


    public EjpgAdapter(Context context) {
        super(context, R.layout.item_px_ejpg);
    }

    @Override
    protected void bindData(SuperViewHolder holder, EjpgListObj item, int position) {
        TextView tv_pgx = holder.getView(R.id.tv_pgx);
        TextView tv_ksjg = holder.getView(R.id.tv_ksjg);
        TextView tv_zzjg = holder.getView(R.id.tv_zzjg);

        // Every bind overwrites all three texts, so no value from a recycled row stays visible.
        tv_pgx.setText(item.getItem());
        tv_ksjg.setText(item.getWeight());
        tv_zzjg.setText(item.getScore());


    }
}
