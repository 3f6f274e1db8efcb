/*
 * Lists ExamListObj entries in the item_found_exam layout, taking the list at construction. For
 * each row, bindData picks a status icon from the isanswer and status flags, then shows the title
 * and total time.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class ExamAdapter extends SingleAdapter<ExamListObj> {
    public ExamAdapter(Context context, ArrayList<ExamListObj> list) {
        super(context, R.layout.item_found_exam);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, ExamListObj item, int position) {
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);

        // A switch on a null String throws NullPointerException, so isanswer must be set; "1"
        // shows the signed icon whatever the status is.
        switch (item.getIsanswer()) {
            case "1"://已完成
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_exam_signed);
                break;
            default:
                if ("0".equals(item.getStatus())){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_exam_end);
                }else {
                    // INVISIBLE keeps the icon's space in the row and also clears an icon left
                    // behind by a recycled holder.
                    ivStatus.setVisibility(View.INVISIBLE);
                }
                break;
        }
        tvName.setText(item.getTitle());
        // A totaltime of 30 reads 30分钟.
        tvTime.setText(item.getTotaltime() + "分钟");

    }
}
