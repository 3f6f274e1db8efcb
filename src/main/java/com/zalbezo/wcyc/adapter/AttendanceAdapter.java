/*
 * Lists site sessions, each with a date, a start-end time span and a sign-in summary built from a
 * SiteStatusObj. A tap on the summary text sends the row position to the OnCustomListener given
 * through setOnCustomListener.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.SiteStatusObj;
import com.zalbezo.wcyc.utils.StringUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class AttendanceAdapter extends SingleAdapter<SiteStatusObj> {
    private OnCustomListener listener;

    public AttendanceAdapter(Context context) {
        super(context, R.layout.item_px_kqxx);
    }

    @Override
    protected void bindData(SuperViewHolder holder, SiteStatusObj item, final int position) {
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        tv_address.setText(item.getName());
        String time = item.getBegintime();
        // The first ten characters of begintime become the date. A value shorter than ten
        // characters is shown whole.
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        tv_date.setText(time);
        String start = item.getBegintime();
        String end = item.getEndtime();
        // Characters 11 to 15 of each timestamp, five in all, form the time. For a 19-character
        // value, indices 0–9 give the date and indices 11–15 give the time. Any value shorter than
        // 16 characters is shown unchanged inside the span.
        if (start.length() >= 16) {
            start = start.substring(11, 16);
        }
        if (end.length() >= 16) {
            end = end.substring(11, 16);
        }
        tv_time.setText(start + "-" + end);
        // When the count parses to a nonzero number, the text reads "<counts> not signed in" in
        // te10a0a. A count of zero shows "all signed in" in t007df4.
        if (StringUtil.parseInt(item.getCounts()) != 0) {
            tv_state.setText(item.getCounts() + "人未签到");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.te10a0a));
        } else {
            tv_state.setText("全部签到");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.t007df4));
        }

        // The listener is set on every bind, so the captured position follows the item a recycled
        // row now shows.
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, position);
                }
            }
        });

    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }
}
