/*
 * Lists the user's training classes in item_list_training rows, each showing the class name, the
 * labelled training content and a labelled registration date.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.TrainDataObj;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class MyTrainingAdapter extends SingleAdapter<TrainDataObj> {

    public MyTrainingAdapter(Context context) {
        super(context, R.layout.item_list_training);
    }

    @Override
    protected void bindData(SuperViewHolder holder, TrainDataObj obj, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_title.setText(obj.getTrainclassname());
        tv_content.setText("培训内容：" + obj.getTraincontent());
        String time = obj.getRegistertime();
        // Keeps only the first 10 characters, the date part, before DateUtil.getDateCh formats it.
        // A shorter string is passed to getDateCh as it is.
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        tv_time.setText("报到时间：" + DateUtil.getDateCh(time));
    }
}
