/*
 * Binds ExamResultObj entries into two-column rows, the name on one side and the result text on
 * the other. The result is always drawn in the fixed t646464 colour from resources.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamResultObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class TestResultListAdapter extends SingleAdapter<ExamResultObj> {

    public TestResultListAdapter(Context context) {
        super(context, R.layout.item_list_two);
    }

    @Override
    protected void bindData(SuperViewHolder holder, ExamResultObj item, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        final TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        tv_name.setText(item.getName());
        tv_status.setText(item.getResults());
        // The colour is set on every bind, so no row can keep a colour from another item.
        tv_status.setTextColor(mContext.getResources().getColor(R.color.t646464));
    }
}
