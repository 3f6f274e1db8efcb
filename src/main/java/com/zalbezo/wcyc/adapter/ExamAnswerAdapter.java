/*
 * Renders one exam question's options as lettered rows and records the user's picks. For types "1"
 * and "3", a click replaces the selection with that option and notifies the listener; for "2",
 * clicks toggle options in and out of the selection. Before the question is answered, picked
 * options turn green; afterwards, options marked right turn green and the user's wrong picks turn
 * red. Clicks change anything only while not answered and time is above zero, and each change
 * redraws the list.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExamAnswerObj;

import java.util.ArrayList;

public class ExamAnswerAdapter extends BaseListAdapter {
    private String type;//题目类型
    private String isanswer;//是否已答过
    private ArrayList<ExamAnswerObj> select = new ArrayList<>();
    private ArrayList<ExamAnswerObj> answer = new ArrayList<>();
    /**
     * Option clicks take effect only while this is above zero.
     */
    private long time;

    public void setIsanswer(String isanswer) {
        this.isanswer = isanswer;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Recreates the list if setSelect was given null, so callers never get null.
     */
    public ArrayList<ExamAnswerObj> getSelect() {
        if (select == null) {
            select = new ArrayList<>();
        }
        return select;
    }

    public ArrayList<ExamAnswerObj> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<ExamAnswerObj> answer) {
        this.answer = answer;
    }

    public void setSelect(ArrayList<ExamAnswerObj> select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ExamAnswerAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_practice_answer, null);
            holder.tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExamAnswerObj obj = (ExamAnswerObj) mList.get(position);
        // The row index is stored on the option; ExamVPAdapter turns each answered option's sort
        // value back into a letter.
        obj.setSort(position);

        // A String switch throws NullPointerException on null, so setType must be called before
        // the list draws. Types other than "1", "2" and "3" keep the layout's own background.
        switch (type) {
            case "1":
            case "3":
                holder.tvNo.setBackgroundResource(R.drawable.circle_white_red);
                break;
            case "2":
                holder.tvNo.setBackgroundResource(R.drawable.corners_white_dddddd);
                break;
        }
        // Colours are reset on every bind because a recycled row keeps the look of its last
        // option. mutate() keeps this row's fill and stroke from leaking into other rows that
        // share the drawable, and the cast requires the background to be a GradientDrawable.
        holder.tvNo.setTextColor(Color.parseColor("#787878"));
        GradientDrawable gradientDrawable = (GradientDrawable) holder.tvNo.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setStroke(mContext.getResources().getDimensionPixelOffset(R.dimen.dim2), Color.parseColor("#dddddd"));

        if (!"1".equals(isanswer)) {
            if (getSelect().contains(obj)) {
                gradientDrawable.setColor(Color.parseColor("#32b16c"));
                holder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // In answered mode, a right option is green whether or not it was picked; only picked
            // options that are not right turn red.
            if ("1".equals(obj.getIsright())) {
                gradientDrawable.setColor(Color.parseColor("#32b16c"));
                holder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }

            if (getAnswer().contains(obj) && !"1".equals(obj.getIsright())) {
                gradientDrawable.setColor(Color.parseColor("#f06363"));
                holder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        // Letters follow row order, for example position 2 shows "C".
        holder.tvNo.setText((char) ('A' + position) + "");
        holder.tvAnswer.setText(obj.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-choice click also tells the listener, which ExamVPAdapter forwards with
                // the page position; multi-choice clicks only toggle.
                if (!"1".equals(isanswer) && time > 0) {
                    if ("1".equals(type) || "3".equals(type)) {
                        getSelect().clear();
                        getSelect().add(obj);
                        if (listener != null) listener.onCustomerListener(v, position);
                    } else {
                        if (getSelect().contains(obj))
                            getSelect().remove(obj);
                        else getSelect().add(obj);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView tvAnswer;
        TextView tvNo;
    }
}
