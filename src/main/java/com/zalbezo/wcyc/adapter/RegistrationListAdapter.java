/*
 * Binds ClassesObj training-class records into register-list cards: a title, labelled details and
 * a date range. The type passed to the constructor is fixed for the adapter's life. Only type 4
 * shows the bottom text and, depending on getIsassess, an evaluation status link. A click on that
 * link goes to the OnCustomListener with the row position, and the caller decides what to do with
 * it.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ClassesObj;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class RegistrationListAdapter extends SingleAdapter<ClassesObj> {

    /**
     * Screen mode from the constructor; only the value 4 changes the layout below.
     */
    private int type = 0;
    /**
     * Read when a click happens, not at bind time, so setListener still works for rows bound
     * before it was called.
     */
    private OnCustomListener listener;

    public RegistrationListAdapter(Context context, int type) {
        super(context, R.layout.item_list_register);
        this.type = type;
    }

    @Override
    protected void bindData(SuperViewHolder holder, ClassesObj item, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText(item.getTrainclassname());
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        tv_number.setText("项目编号：" + item.getProjectcode());
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_content.setText("主要内容：" + item.getTraincontent());
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        tv_day.setText("培训天数：" + item.getTraindays());
        TextView tv_dept = (TextView) holder.getView(R.id.tv_dept);
        tv_dept.setText("主办部门：" + item.getMajordept());
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        String start = item.getBegintime();
        String end = item.getEndtime();
        // Only the first ten characters are formatted by DateUtil.getDateCh, so a timestamp with a
        // trailing time part shows just its date part; shorter strings are shown unchanged.
        if (start.length() >= 10) {
            start = DateUtil.getDateCh(start.substring(0, 10));
        }
        if (end.length() >= 10) {
            end = DateUtil.getDateCh(end.substring(0, 10));
        }
        tv_time.setText("培训时间：" + start + "-" + end);
        TextView tv_place = (TextView) holder.getView(R.id.tv_place);
        tv_place.setText("报到地点：" + item.getSite());
        final LinearLayout ll_pg = (LinearLayout) holder.getView(R.id.ll_pg);
        TextView tv_pg_status = (TextView) holder.getView(R.id.tv_pg_status);
        TextView tv_bottom = (TextView) holder.getView(R.id.tv_bottom);
        // Both optional areas are hidden first so recycled rows never keep them from an earlier
        // item or mode.
        ll_pg.setVisibility(View.GONE);
        tv_bottom.setVisibility(View.GONE);
        if (type == 4) {
            tv_bottom.setVisibility(View.VISIBLE);
            // Value "1" and value "2" each show the status row with their own colour and label.
            // Any other value leaves the row hidden from the reset above.
            switch (item.getIsassess()) {
                case "1":
                    ll_pg.setVisibility(View.VISIBLE);
                    tv_pg_status.setTextColor(Color.parseColor("#3c9572"));
                    tv_pg_status.setText("启动评估");
                    break;
                case "2":
                    ll_pg.setVisibility(View.VISIBLE);
                    tv_pg_status.setTextColor(Color.parseColor("#a0a0a0"));
                    tv_pg_status.setText("已启动评估");
                    break;
            }
            // The click listener is attached in type 4 even when the status row stayed hidden, but
            // it can only fire while the row is visible.
            tv_pg_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }
    }

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }
}
