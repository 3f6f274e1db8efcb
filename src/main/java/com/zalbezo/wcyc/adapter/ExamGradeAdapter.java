/*
 * Lists ExamAnsweredObj answers in the rv_linear_grade_info layout, one row per question, showing
 * its number, its points and a colored right or wrong label.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamAnsweredObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class ExamGradeAdapter extends SingleAdapter<ExamAnsweredObj> {
    public ExamGradeAdapter(Context context, ArrayList<ExamAnsweredObj> list) {
        super(context, R.layout.rv_linear_grade_info);
        setData(list);
    }


    @Override
    protected void bindData(SuperViewHolder holder, ExamAnsweredObj item, int position) {
        TextView tvNo = holder.getView(R.id.tv_no);
        TextView tvGrade = holder.getView(R.id.tv_grade);
        TextView tvResult = holder.getView(R.id.tv_result);

        // With sort 3 and point 5, the row reads 第3题 and 5分.
        tvNo.setText("第" + item.getSort() + "题");
        tvGrade.setText(item.getPoint() + "分");
        // "1".equals tolerates null, so null or any value but "1" is marked wrong in red; both
        // branches set the color so a recycled row never keeps the old one.
        if ("1".equals(item.getIsrightuser())) {
            tvResult.setTextColor(Color.parseColor("#3c9572"));
            tvResult.setText("正确");
        } else {
            tvResult.setTextColor(Color.parseColor("#e76b6b"));
            tvResult.setText("错误");
        }

    }
}
