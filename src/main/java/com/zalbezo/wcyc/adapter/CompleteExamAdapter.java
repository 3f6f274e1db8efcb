/*
 * Fills an exam answer-sheet grid with one numbered cell per ExamQuestionObj. Cells for questions
 * that have at least one selection are shown as selected.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamQuestionObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class CompleteExamAdapter extends SingleAdapter<ExamQuestionObj> {
    public CompleteExamAdapter(Context context, ArrayList<ExamQuestionObj> list) {
        super(context, R.layout.rv_grid_complete_exam);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, ExamQuestionObj item, int position) {
        TextView tvNo = (TextView) holder.getView(R.id.tv_no);
        // Numbering is 1-based, so position 0 shows "1".
        tvNo.setText("" + (position + 1));
        // Both branches set the state so recycled cells are reset. getSelect must return a list,
        // never null.
        if (item.getSelect().size() != 0) {
            tvNo.setSelected(true);
        } else {
            tvNo.setSelected(false);
        }
    }
}
