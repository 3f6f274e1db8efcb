/*
 * Renders every String item as the same fixed "signed in" label, drawn in t007df4 on a transparent
 * background. Neither the item text nor the position is read, so only the size of the data set
 * decides what appears.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class AttendanceListStatusAdapter extends SingleAdapter<String> {

    public AttendanceListStatusAdapter(Context context) {
        super(context, R.layout.item_list_report_status);
    }

    @Override
    protected void bindData(SuperViewHolder holder, String item, final int position) {
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);

        tv_status.setBackgroundResource(R.color.transparent);
        tv_status.setTextColor(mContext.getResources().getColor(R.color.t007df4));
        tv_status.setText("已签到");

    }

}
