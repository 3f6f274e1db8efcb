/*
 * Lists people with their department and sign-in state. For anyone not yet signed in, the status
 * text becomes a button that reports the row position so the listener can sign that person in for
 * them.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.AttendanceObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class AttendanceListAdapter extends SingleAdapter<AttendanceObj> {

    private OnCustomListener listener;

    public AttendanceListAdapter(Context context) {
        super(context, R.layout.item_list_report);
    }

    @Override
    protected void bindData(SuperViewHolder holder, AttendanceObj item, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPlace = (TextView) holder.getView(R.id.tv_place);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        tvName.setText(item.getName());
        tvPlace.setText(item.getDepartment());
        // Only "1" counts as signed in. Clearing the click listener here matters because a
        // recycled row that once showed an unsigned person would otherwise still fire.
        if ("1".equals(item.getIsattendance())) {
            tvStatus.setSelected(true);
            tvStatus.setText("已签到");
            tvStatus.setOnClickListener(null);
        } else {
            tvStatus.setSelected(false);
            // Any other isattendance value, null included, shows the unselected "sign in for them"
            // state.
            tvStatus.setText("帮TA签到");

            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCustomerListener(view, position);
                    }
                }
            });
        }
    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }
}
