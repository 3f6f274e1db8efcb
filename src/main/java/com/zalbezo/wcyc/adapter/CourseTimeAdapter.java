/*
 * Binds one row per monthly course-hour record: a divider line, a title built from the month
 * number in Chinese numerals, and the hour total split into hours and minutes. Only the last row's
 * divider runs flush to the left edge.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.CourseHourObj;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StringUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 类描述：月度课时统计适配器
 */

public class CourseTimeAdapter extends SingleAdapter<CourseHourObj> {

    public CourseTimeAdapter(Context context) {
        super(context, R.layout.item_list_kstj);
    }
    @Override
    protected void bindData(SuperViewHolder holder, CourseHourObj item, int position) {
        ImageView iv_line = holder.getView(R.id.iv_line);
        // The divider's layout params are cast to LinearLayout.LayoutParams, so the line must sit
        // in a LinearLayout. Both branches set the margin because rows are recycled: the last row
        // gets none, every other row is indented by dim38.
        if(position == mList.size()-1){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_line.getLayoutParams();
            lp.setMargins(0,0,0,0);
            iv_line.setLayoutParams(lp);
        }else{
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_line.getLayoutParams();
            lp.setMargins((int) mContext.getResources().getDimension(R.dimen.dim38),0,0,0);
            iv_line.setLayoutParams(lp);
        }
        TextView tv_course_name = holder.getView(R.id.tv_course_name);
        int month = StringUtil.parseInt(item.getMonth());
        String month_s = "";
        // Only months 1 to 12 map to a numeral; any other value leaves month_s empty and the title
        // blank.
        switch (month) {
            case 1:
                month_s = "一";
                break;
            case 2:
                month_s = "二";
                break;
            case 3:
                month_s = "三";
                break;
            case 4:
                month_s = "四";
                break;
            case 5:
                month_s = "五";
                break;
            case 6:
                month_s = "六";
                break;
            case 7:
                month_s = "七";
                break;
            case 8:
                month_s = "八";
                break;
            case 9:
                month_s = "九";
                break;
            case 10:
                month_s = "十";
                break;
            case 11:
                month_s = "十一";
                break;
            case 12:
                month_s = "十二";
                break;
            default:
                break;
        }
        if (!TextUtil.isEmpty(month_s)) {
            tv_course_name.setText(month_s + "月课时统计");
        } else {
            tv_course_name.setText("");
        }
        TextView tv_course_time = holder.getView(R.id.tv_course_time);
        // Whole hours come from truncating the decimal and minutes from the fractional part times
        // 60, also truncated: 2.5 gives 2小时30分, and 1.99 gives 1小时59分 since 0.99 times 60 is about
        // 59.4.
        Double parseDouble = StringUtil.parseDouble(item.getHours());
        int parseInt = (int) (parseDouble / 1);
        int	ds = (int) ((parseDouble - parseInt) * 60);
        tv_course_time.setText(parseInt + "小时" + ds + "分");
    }
}
