/*
 * Swipe-menu RecyclerView adapter for collected practice questions. Each row shows a bracketed
 * question-type label and the question title. A tap on the row sends the position to the
 * OnCustomListener.
 */
package com.zalbezo.wcyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class CollectPracticeAdapter extends SwipeMenuAdapter<SuperViewHolder> {

    private ArrayList<PracticeQuestionObj> list;

    public CollectPracticeAdapter(ArrayList<PracticeQuestionObj> list) {
        this.list = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_practice, parent, false);
    }

    @Override
    public SuperViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new SuperViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);

        // Type "1" maps to the single-choice label, "2" to multiple-choice and "3" to true/false.
        // Any other value leaves tvType as it was, so a recycled row shows the label it had
        // before.
        switch (list.get(position).getType()) {
            case "1":
                tvType.setText("【单选题】");
                break;
            case "2":
                tvType.setText("【多选题】");
                break;
            case "3":
                tvType.setText("【判断题】");
                break;
            default:

        }
        tvName.setText(list.get(position).getTxttitle());

        // The position is captured at bind time and passed on unchanged, so the listener has to
        // look the question up in the same list.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomListener != null)
                    onCustomListener.onCustomerListener(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnCustomListener onCustomListener;

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
