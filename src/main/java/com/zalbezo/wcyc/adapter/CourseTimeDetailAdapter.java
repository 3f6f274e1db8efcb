/*
 * Binds each monthly course-hour detail row with its class name, course name and hours shown as
 * hours and minutes.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.CourseHourMonthObj;
import com.zalbezo.wcyc.utils.StringUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 类描述：用户明细适配器
 */

public class CourseTimeDetailAdapter extends SingleAdapter<CourseHourMonthObj>{

    public CourseTimeDetailAdapter(Context context) {
        super(context, R.layout.item_px_ejpg);
    }
    @Override
    protected void bindData(SuperViewHolder holder, CourseHourMonthObj item, int position) {
        TextView tv_pgx = holder.getView(R.id.tv_pgx);
        TextView tv_ksjg = holder.getView(R.id.tv_ksjg);
        TextView tv_zzjg = holder.getView(R.id.tv_zzjg);
        tv_pgx.setText(item.getClassname());
        tv_ksjg.setText(item.getCoursename());

        // Truncates to whole hours, then turns the fractional part into truncated minutes: 3.25
        // gives 3小时15分, and 0.75 gives 0小时45分.
        Double d = StringUtil.parseDouble(item.getHours());
        int h = (int) (d / 1);
        int	m = (int) ((d - h) * 60);
        tv_zzjg.setText(h + "小时" + m + "分");
    }

}
