/*
 * Adapts a list of QuestionnaireAnswerObj into rows, each showing an answer title and a selector
 * icon, and records the user's choices in the select list. The type string decides how choosing
 * works. Types "1" and "3" allow one answer at a time, and "2" lets each answer be toggled on or
 * off. Every click changes select and then calls notifyDataSetChanged, so all rows redraw their
 * selected state from that list.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.QuestionnaireAnswerObj;

import java.util.ArrayList;

public class QuestionnaireAnswerAdapter extends BaseListAdapter<QuestionnaireAnswerObj> {

    /**
     * Answers chosen so far, matched against rows with contains/remove and so by the model's
     * equals; getSelect is the only path the adapter reads it through.
     */
    private ArrayList<QuestionnaireAnswerObj> select = new ArrayList<>();
    private String type;

    public QuestionnaireAnswerAdapter(Context mContext, ArrayList<QuestionnaireAnswerObj> mList) {
        super(mContext, mList);
    }

    public ArrayList<QuestionnaireAnswerObj> getSelect() {
        // setSelect accepts null, so an empty list is recreated here before any caller uses it.
        if (select == null) select = new ArrayList<>();
        return select;
    }

    public void setSelect(ArrayList<QuestionnaireAnswerObj> select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Recycled rows reuse their ViewHolder through the view tag; only new rows are
            // inflated and looked up.
            convertView = mInflater.inflate(R.layout.item_questionnaire_answer, null);

            holder.tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.ivSl = (ImageView) convertView.findViewById(R.id.iv_sl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuestionnaireAnswerObj obj = mList.get(position);

        // Only the icon drawable changes with type; the checked look comes from setSelected below.
        switch (type) {
            case "1":
            case "3":
                holder.ivSl.setImageResource(R.drawable.sl_single);
                break;
            case "2":
                holder.ivSl.setImageResource(R.drawable.sl_muti);
                break;

        }

        // The selected state must be set on every bind, or a recycled row would keep the previous
        // answer's mark.
        if (getSelect().contains(obj)) {
            holder.ivSl.setSelected(true);
        } else {
            holder.ivSl.setSelected(false);
        }

        // The listener is re-created on each bind so it captures this row's obj rather than the
        // answer the recycled view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(type) || "3".equals(type)) {
                    // Clearing first keeps at most one entry: picking a second answer replaces the
                    // first.
                    getSelect().clear();
                    getSelect().add(obj);
                } else {
                    if (getSelect().contains(obj)) {
                        getSelect().remove(obj);
                    } else {
                        getSelect().add(obj);
                    }
                }
                notifyDataSetChanged();
            }
        });

        holder.tvAnswer.setText(obj.getTitle());
        return convertView;
    }

    private class ViewHolder {
        TextView tvAnswer;
        ImageView ivSl;
    }
}
