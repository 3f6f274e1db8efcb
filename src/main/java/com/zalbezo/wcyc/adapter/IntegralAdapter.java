/*
 * Lists points records: a title, a signed amount coloured by direction, and the record's date.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.IntegralObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class IntegralAdapter extends SingleAdapter<IntegralObj> {

    public IntegralAdapter(Context context, ArrayList<IntegralObj> list) {
        super(context, R.layout.item_my_integral);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, IntegralObj item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvIntegral = holder.getView(R.id.tv_integral);
        TextView tvTime = holder.getView(R.id.tv_time);

        tvTitle.setText(item.getTitle());
        // The sign comes from increase, not from the amount: an integral of 5 with increase "1"
        // shows green +5, and with any other value shows red -5.
        if ("1".equals(item.getIncrease())) {
            tvIntegral.setTextColor(Color.parseColor("#73c578"));
            tvIntegral.setText("+" + item.getIntegral());
        } else {
            tvIntegral.setTextColor(Color.parseColor("#e10a0a"));
            tvIntegral.setText("-" + item.getIntegral());
        }
        // Dates longer than ten characters are cut to the first ten; adddate must not be null.
        if ((item.getAdddate()).length() > 10) {
            tvTime.setText((item.getAdddate()).substring(0, 10));
        } else {
            tvTime.setText(item.getAdddate());
        }
    }
}
