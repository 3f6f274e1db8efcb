/*
 * Lists people with their evaluation submission status in item_list_two rows, showing the name and
 * a coloured submitted or not-submitted label.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.FirstEvaluateResultStatusObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class PgListAdapter extends SingleAdapter<FirstEvaluateResultStatusObj> {

    public PgListAdapter(Context context) {
        super(context, R.layout.item_list_two);
    }

    @Override
    protected void bindData(SuperViewHolder holder, FirstEvaluateResultStatusObj obj, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        tv_name.setText(obj.getName());
        // Only status 2 counts as submitted. Any other value, including null, shows the
        // not-submitted text in te10a0a.
        if ("2".equals(obj.getStatus())) {//2已提交
            tv_status.setText("已提交");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.t007df4));
        } else {
            tv_status.setText("未提交");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.te10a0a));
        }
    }
}
