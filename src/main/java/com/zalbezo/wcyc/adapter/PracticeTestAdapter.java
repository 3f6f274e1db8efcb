/*
 * Drives a swipe-menu list of practice test results. Each row is numbered by its position as
 * "第N次模拟考" and shows the user's score with "分". Tapping the row's container reports the position
 * to the listener set through setOnCustomListener. The adapter reads the list it was given
 * directly, so changes to that list show after the adapter is notified.
 */
package com.zalbezo.wcyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PracticeTestObj;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * 模拟考列表（可侧滑删除）
 */
public class PracticeTestAdapter extends SwipeMenuAdapter<SuperViewHolder> {

    private List<PracticeTestObj> list;

    public PracticeTestAdapter(List<PracticeTestObj> list) {
        this.list = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_practice_test, parent, false);
    }

    @Override
    public SuperViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new SuperViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_grade = (TextView) holder.getView(R.id.tv_grade);
        PracticeTestObj item = list.get(position);
        // The label comes from the position, not from the item, so row 0 reads 第1次模拟考 and the
        // numbers shift when earlier items are removed.
        tv_name.setText("第" + (position + 1) + "次模拟考");
        tv_grade.setText(item.getUserpoint() + "分");

        // A new click listener is set on every bind, so it carries the position from the latest
        // bind of this row.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomListener != null)
                    onCustomListener.onCustomerListener(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    private OnCustomListener onCustomListener;

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
