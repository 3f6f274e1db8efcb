/*
 * Binds StudentObj records into list rows with name, sex icon, department, user code and ID-card
 * number. Sex "1" picks the female icon, and any other value, null included, picks the male one.
 * Whether the ID-card row shows depends on the signed-in user, not on the student. On each bind
 * the adapter reads the current role type from UserInfoManager.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.StudentObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 学员管理
 */
public class StudentListAdapter extends SingleAdapter<StudentObj> {

    public StudentListAdapter(Context context) {
        super(context, R.layout.item_list_student);
    }

    @Override
    protected void bindData(SuperViewHolder holder, StudentObj item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivSex = (ImageView) holder.getView(R.id.iv_sex);
        TextView tvDept = (TextView) holder.getView(R.id.tv_dept);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        TextView tvIdcard = (TextView) holder.getView(R.id.tv_idcard);
        LinearLayout llIdcard = (LinearLayout) holder.getView(R.id.ll_idcard);

        tvName.setText(item.getName());

        if ("1".equals(item.getSex())) {
            ivSex.setImageResource(R.drawable.ic_list_female);
        } else {
            ivSex.setImageResource(R.drawable.ic_list_male);
        }

        // Only a current role type of "2" reveals the ID-card row. The check runs on every bind,
        // so a role change takes effect the next time rows are bound.
        if ("2".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype())) {
            llIdcard.setVisibility(View.VISIBLE);
        } else {
            llIdcard.setVisibility(View.GONE);
        }
        tvDept.setText(item.getDepartment());
        tvNumber.setText(item.getUsercode());
        // The number is set even when its row is hidden, so it is already in place if the row is
        // shown later.
        tvIdcard.setText(item.getIdcard());
    }
}
