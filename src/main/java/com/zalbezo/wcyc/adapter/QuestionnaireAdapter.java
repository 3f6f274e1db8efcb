/*
 * Binds each questionnaire item into an item_found_questionnaire row. Each row gets its title and
 * a date range cut to the first ten characters of each date. Unless type is 2, it also gets a
 * status label chosen from agingstatus, with its own text colour. The type given to the
 * constructor applies to every row, and the two-argument constructor passes 1.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

/**
 * 问卷列表  type：1 发现-问卷（显示问卷状态），2 参与的问卷
 */
public class QuestionnaireAdapter extends SingleAdapter<QuestionnaireListObj> {

    /**
     * Read on every bind; any value other than 2 shows the status label.
     */
    private int type = 1;

    public QuestionnaireAdapter(Context context, ArrayList<QuestionnaireListObj> list) {
        this(context, list, 1);
    }

    public QuestionnaireAdapter(Context context, ArrayList<QuestionnaireListObj> list, int type) {
        super(context, R.layout.item_found_questionnaire);
        setData(list);
        this.type = type;
    }

    @Override
    protected void bindData(SuperViewHolder holder, QuestionnaireListObj item, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv_status);

        tvName.setText(item.getTitle());
        // Null dates become empty strings so the length checks and the concatenation below never
        // see null.
        String start = item.getBegindate() == null ? "" : item.getBegindate();
        String end = item.getEnddate() == null ? "" : item.getEnddate();
        // Keeps only the first ten characters, so a 19-character value is cut to 10; shorter
        // values stay whole.
        if (start.length() >= 10) {
            start = start.substring(0, 10);
        }
        if (end.length() >= 10) {
            end = end.substring(0, 10);
        }
        // The time view is hidden only when both dates are empty; if only one is present it still
        // shows, e.g. "start 至 " with an empty end.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(start + " 至 " + end);
        }

        // Returning here skips the status text and colour, so type 2 rows never set them.
        if (type == 2) {
            tvStatus.setVisibility(View.GONE);
            return;
        }
        tvStatus.setVisibility(View.VISIBLE);
        // 1 进行中，3 已参与，其他 已结束
        if ("1".equals(item.getAgingstatus())) {
            tvStatus.setText("进行中");
            tvStatus.setTextColor(Color.parseColor("#3c9572"));
        } else if ("3".equals(item.getAgingstatus())) {
            tvStatus.setText("已参与");
            tvStatus.setTextColor(Color.parseColor("#999999"));
        } else {
            tvStatus.setText("已结束");
            tvStatus.setTextColor(Color.parseColor("#999999"));
        }
    }
}
