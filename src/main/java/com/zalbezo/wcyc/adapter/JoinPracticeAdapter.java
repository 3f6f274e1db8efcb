/*
 * Lists the practice questions the user has joined in item_join_practice rows. Each row shows a
 * bracketed question-type label, the question title and the join time after a label.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class JoinPracticeAdapter extends SingleAdapter<PracticeQuestionObj> {

    public JoinPracticeAdapter(Context context, ArrayList<PracticeQuestionObj> objs) {
        super(context, R.layout.item_join_practice);
        setData(objs);
    }

    @Override
    protected void bindData(SuperViewHolder holder, PracticeQuestionObj obj, int position) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_time.setText("参与时间：" + obj.getIndate());
        // Type codes 1, 2 and 3 map to the single-choice, multiple-choice and true/false labels.
        // Any other code sets no label, so tv_type keeps whatever text it already held.
        switch (obj.getType()) {
            case "1":
                tv_type.setText("【单选题】");
                break;
            case "2":
                tv_type.setText("【多选题】");
                break;
            case "3":
                tv_type.setText("【判断题】");
                break;
        }

        tv_name.setText(obj.getTxttitle());
    }
}
