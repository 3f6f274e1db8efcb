/*
 * Lists each person's sign-in state, showing the department only for those signed in and a slash
 * as a placeholder otherwise.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.AttendanceObj;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class HistoryKqAdapter extends SingleAdapter<AttendanceObj> {

    public HistoryKqAdapter(Context context) {
        super(context, R.layout.item_list_his_kq);
    }

    @Override
    protected void bindData(SuperViewHolder holder, AttendanceObj item, int position) {
        TextView tv_place = holder.getView(R.id.tv_place);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_status = holder.getView(R.id.tv_status);

        tv_name.setText(item.getName());
        // Only "2" means not signed in; any other value, null included, is shown as signed in,
        // with a slash when the department is empty.
        if ("2".equals(item.getIsattendance())) {
            tv_status.setText("未签到");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.te10a0a));
            tv_place.setText("/");
        } else {
            tv_status.setText("已签到");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.t007df4));
            if (TextUtil.isEmpty(item.getDepartment())) {
                tv_place.setText("/");
            } else {
                tv_place.setText(item.getDepartment());
            }
        }
    }
}
