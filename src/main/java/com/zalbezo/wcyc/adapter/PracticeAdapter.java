/*
 * Shows practice sets in item_found_practice rows with a name, the last question reached, a
 * done/total count, and a progress bar whose width is computed from those counts. Only the first
 * row shows the tv_top header. Taps on the delete icon go to the OnCustomListener with the row
 * position.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbezo.wcyc.BaseApplication;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PracticeListObj;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class PracticeAdapter extends SingleAdapter<PracticeListObj> {

    private OnCustomListener onCustomListener;

    public PracticeAdapter(Context context, ArrayList<PracticeListObj> objs) {
        super(context, R.layout.item_found_practice);
        setData(objs);
    }

    @Override
    protected void bindData(SuperViewHolder holder, PracticeListObj obj, final int position) {
        TextView tv_top = (TextView) holder.getView(R.id.tv_top);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_progress = (TextView) holder.getView(R.id.tv_progress);
        TextView tv_last = (TextView) holder.getView(R.id.tv_last);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);

        // tv_top is hidden explicitly for every other position, because a recycled first-row view
        // could otherwise keep it visible.
        if(position == 0){
            tv_top.setVisibility(View.VISIBLE);
        }else{
            tv_top.setVisibility(View.GONE);
        }

        tv_name.setText(obj.getName());
        // A null or empty lastsort means the user has not started, so no question number is shown.
        if (TextUtils.isEmpty(obj.getLastsort())) {
            tv_last.setText("未开始做题");
        } else {
            tv_last.setText("上次做题" + obj.getLastsort());
        }
        tv_progress.setText(obj.getUserNum() + "/" + obj.getSum());
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        int num1 = StrParseUtil.parseInt(obj.getUserNum());
        int num2 = StrParseUtil.parseInt(obj.getSum());
        // Width is the device width minus dim471, scaled by done/total. Multiplying before
        // dividing keeps integer precision: 600px available with 3 of 10 done gives 600 * 3 / 10 =
        // 180px. A zero total gives width 0 instead of dividing by zero.
        if(num2 != 0){
            lp.width = (BaseApplication.getInstance().getDeviceWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.dim471)) * num1 / num2;
        }else{
            lp.width = 0;
        }
        progressBar.setLayoutParams(lp);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
        // position is captured when the row is bound, and taps do nothing until
        // setOnCustomListener has been called.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomListener != null) {
                    onCustomListener.onCustomerListener(v, position);
                }
            }
        });
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
