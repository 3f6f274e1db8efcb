/*
 * Shows one day of meal times per row: a date heading, plus the breakfast, lunch and dinner times
 * taken as they are from each ReoastInfoObj.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ReoastInfoObj;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class FoodListAdapter extends SingleAdapter<ReoastInfoObj> {

    public FoodListAdapter(Context context) {
        super(context, R.layout.item_list_food);
    }

    @Override
    protected void bindData(SuperViewHolder holder, ReoastInfoObj item, int position) {
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvBreakfast = holder.getView(R.id.tv_breakfast);
        TextView tvLunch = holder.getView(R.id.tv_lunch);
        TextView tvDinner = holder.getView(R.id.tv_dinner);

        String time = item.getTime();
        // Only the first ten characters go to DateUtil.getDateCh for the heading; a shorter string
        // is shown unchanged, and time must not be null.
        if (time.length() >= 10) {
            time = DateUtil.getDateCh(time.substring(0, 10));
        }
        tvDate.setText(time);
        tvBreakfast.setText(item.getBreakfirsttime());
        tvLunch.setText(item.getLunchtime());
        tvDinner.setText(item.getDinnertime());
    }
}
