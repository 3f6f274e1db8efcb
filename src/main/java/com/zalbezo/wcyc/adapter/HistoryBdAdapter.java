/*
 * Lists each person's check-in record: the name and whether they checked in, and for those who
 * did, the department and a check-in date and time cut from one string.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.RegisterObj;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class HistoryBdAdapter extends SingleAdapter<RegisterObj> {

    public HistoryBdAdapter(Context context) {
        super(context, R.layout.item_list_his_bd);
    }

    @Override
    protected void bindData(SuperViewHolder holder, RegisterObj item, int position) {
        TextView tv_place = holder.getView(R.id.tv_place);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_time = holder.getView(R.id.tv_time);

        tv_name.setText(item.getName());
        // Only "2" counts as not checked in; any other value, null included, takes the checked-in
        // branch.
        if ("2".equals(item.getIsregister())) {
            tv_status.setText("未报到");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.te10a0a));
            tv_place.setText("/");
            tv_time.setVisibility(View.GONE);
            tv_date.setText("/");
        } else {
            // Shown again because a reused row may have hidden it for an earlier record.
            tv_time.setVisibility(View.VISIBLE);
            tv_status.setText("已报到");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.t007df4));
            // A slash stands in for an empty department, and also for a missing date in both
            // branches.
            if (TextUtil.isEmpty(item.getDepartment())) {
                tv_place.setText("/");
            } else {
                tv_place.setText(item.getDepartment());
            }
            if (TextUtil.isEmpty(item.getCheckindate())) {
                tv_time.setVisibility(View.GONE);
                tv_date.setText("/");
            } else {
                  String time = item.getCheckindate();
                // The date is the first ten characters. The time is characters 11 to 18, taken
                // only when the string has at least 19 characters; a shorter string is shown whole
                // as the time.
                if (time.length() > 10) {
                    time = time.substring(0, 10);
                }
                tv_date.setText(time);
                String start = item.getCheckindate();
                if (start.length() >= 19) {
                    start = start.substring(11, 19);
                }
                tv_time.setText(start);
            }
        }
    }
}
