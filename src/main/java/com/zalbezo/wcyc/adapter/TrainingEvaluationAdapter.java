/*
 * Binds each training evaluation record into one row of item_list_training_evalua. The row gets a
 * title and three labelled lines for the content, the contact person and the contact phone.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.TrainEvaluationObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class TrainingEvaluationAdapter extends SingleAdapter<TrainEvaluationObj> {
    public TrainingEvaluationAdapter(Context context) {
        super(context, R.layout.item_list_training_evalua);
    }

    @Override
    protected void bindData(SuperViewHolder holder, TrainEvaluationObj item, int position) {
        TextView tv_title=(TextView)holder.getView(R.id.tv_title);
        tv_title.setText(item.getTrainclassname());

        TextView tv_content=(TextView)holder.getView(R.id.tv_content);
        tv_content.setText("培训内容："+item.getTraincontent());

        TextView tv_name=(TextView)holder.getView(R.id.tv_name);
        tv_name.setText("联系人："+item.getLinkman());

        TextView tv_phone=(TextView)holder.getView(R.id.tv_phone);
        tv_phone.setText("联系电话："+item.getLinkmobile());
    }
}
