/*
 * Lists course-taking entries with name, date, place and the number of takers. bindData hides the
 * action button on history lists (type 2) and for items whose status is "2"; otherwise it labels
 * the button 撤单 or 抢单 depending on istake and passes taps with the position to the listener. What
 * a tap does is left to the listener, which can check the item at that position.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.CourseTakeObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 抢单授课列表  type：1 抢单列表（可抢单/撤单），2 历史抢单（只显示）
 */
public class QiankeAdapter extends SingleAdapter<CourseTakeObj> {

    /**
     * 1 by default; only the value 2 changes behaviour, hiding the action button on every row.
     */
    private int type = 1;
    private OnCustomListener onCustomListener;

    public QiankeAdapter(Context context) {
        this(context, 1);
    }

    public QiankeAdapter(Context context, int type) {
        super(context, R.layout.item_list_qianke);
        this.type = type;
    }

    @Override
    protected void bindData(SuperViewHolder holder, CourseTakeObj item, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_place = holder.getView(R.id.tv_place);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_opera = holder.getView(R.id.tv_opera);

        tv_name.setText(item.getCoursename());
        String date = item.getCoursedate() == null ? "" : item.getCoursedate();
        // A null date shows as empty text, and longer values are cut to 16 characters; e.g. a
        // 19-character yyyy-MM-dd HH:mm:ss value loses its seconds.
        if (date.length() > 16) {
            date = date.substring(0, 16);
        }
        tv_time.setText(date);
        tv_place.setText(item.getAddress());
        tv_num.setText(item.getHastakenum() + "人已抢单");

        if (type == 2 || "2".equals(item.getStatus())) {
            // 历史抢单或已结束：不能再抢单/撤单
            tv_opera.setVisibility(View.GONE);
        } else {
            tv_opera.setVisibility(View.VISIBLE);
            // Only "1" counts as already taken; null or any other value shows 抢单.
            if ("1".equals(item.getIstake())) {//已抢单
                tv_opera.setText("撤单");
                tv_opera.setBackgroundResource(R.drawable.btn_chedan);
            } else {//未抢单
                tv_opera.setText("抢单");
                tv_opera.setBackgroundResource(R.drawable.btn_qiandan);
            }
            tv_opera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomListener != null) {
                        onCustomListener.onCustomerListener(v, position);
                    }
                }
            });
        }
    }

    /**
     * The listener is read when a click happens, so it can be set after the rows are bound.
     */
    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
