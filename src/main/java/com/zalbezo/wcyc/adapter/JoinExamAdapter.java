/*
 * Shows one row per exam the user has taken in item_join_exam rows. The constructor hands the list
 * straight to setData, and bindData fills in the title, the time used with a minutes suffix, and
 * the points scored.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class JoinExamAdapter extends SingleAdapter<ExamListObj> {

    public JoinExamAdapter(Context context, ArrayList<ExamListObj> objs) {
        super(context, R.layout.item_join_exam);
        setData(objs);
    }

    @Override
    protected void bindData(SuperViewHolder holder, ExamListObj obj, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_grade = (TextView) holder.getView(R.id.tv_grade);

        tv_name.setText(obj.getTitle());
        tv_time.setText(obj.getUsertime() + "分钟");
        tv_grade.setText(obj.getUserpoint());
    }
}
