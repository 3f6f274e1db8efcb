/*
 * Binds SignUpModel entries into training rows showing the name, content, check-in date and a
 * two-state enrolment label. Status "1" gets the enrolled text in one colour. Every other value,
 * null included, gets the not-enrolled text in a second colour.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.SignUpModel;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class SignUpAdapter extends SingleAdapter<SignUpModel> {

    public SignUpAdapter(Context context) {
        super(context, R.layout.item_list_training);
    }

    @Override
    protected void bindData(SuperViewHolder holder, SignUpModel item, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);

        tv_title.setText(item.getName());
        tv_content.setText("培训内容：" + item.getContent());
        String time = item.getCheckdate();
        // Keeps the first ten characters of checkdate before DateUtil.getDateCh formats it; a
        // shorter string is passed to it whole.
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        tv_time.setText("报到时间：" + DateUtil.getDateCh(time));
        // Comparing from the literal side makes a null status fall into the not-enrolled branch
        // instead of failing.
        if ("1".equals(item.getStatus())) {
            tv_status.setText("已报名");
            tv_status.setTextColor(Color.parseColor("#007df4"));
        } else {
            tv_status.setText("未报名");
            tv_status.setTextColor(Color.parseColor("#e10a0a"));
        }
    }


}
