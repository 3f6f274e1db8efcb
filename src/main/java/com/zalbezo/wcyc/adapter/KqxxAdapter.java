/*
 * Lists attendance records in item_px_kqxx rows. Each row shows the site, the date taken from
 * begintime, a start-end time range and a coloured signed-in state.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.KqxxObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class KqxxAdapter extends SingleAdapter<KqxxObj> {

    public KqxxAdapter(Context context) {
        super(context, R.layout.item_px_kqxx);
    }

    @Override
    protected void bindData(SuperViewHolder holder, KqxxObj obj, int position) {
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        tv_address.setText(obj.getSite());
        // The date column keeps the first 10 characters of begintime, which is the yyyy-MM-dd part
        // when the value has yyyy-MM-dd HH:mm form; shorter values are shown whole.
        String time = obj.getBegintime();
        if(time.length() > 10){
            time = time.substring(0,10);
        }
        tv_date.setText(time);

        String time1 = obj.getBegintime();
        String time2 = obj.getEndtime();
        // In a yyyy-MM-dd HH:mm timestamp, characters 11 to 15 are the HH:mm part, so the row
        // reads like 08:30-10:00. Values shorter than 16 characters are shown unchanged.
        if(time1.length() >= 16){
            time1 = time1.substring(11,16);
        }
        if(time2.length() >= 16){
            time2 = time2.substring(11,16);
        }
        tv_time.setText(time1 + "-" + time2);

//        1已签到2未签到3补签
        if("2".equals(obj.getIsattendance())){
            // Only status 2 shows as not signed in. Status 1, status 3 and any other value,
            // including null (which equals rejects), show as signed in with colour t007df4.
            tv_state.setText("未签到");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.te10a0a));
        }else{
            tv_state.setText("已签到");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.t007df4));
        }
    }
}
