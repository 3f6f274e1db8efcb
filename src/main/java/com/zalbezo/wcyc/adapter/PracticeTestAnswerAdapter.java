/*
 * Draws the answer options of one timed test question and records the user's picks, like the
 * untimed practice list but with taps gated. Rows are coloured from select while isanswer is not
 * "1". Once it is "1", they are coloured from answer, with correct options green and wrong picks
 * red. A tap changes the picks only while isanswer is not "1" and time is above zero. Type "1" or
 * "3" then replaces the pick and notifies the listener, and type "2" toggles it and redraws.
 * setType must precede the first getView, as a switch on a null String throws.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PracticeAnswerObj;

import java.util.ArrayList;

public class PracticeTestAnswerAdapter extends BaseListAdapter {

    private String type;
    /**
     * Shared with whoever calls setSelect, since the list reference itself is stored.
     */
    private ArrayList<PracticeAnswerObj> select = new ArrayList<>();
    private ArrayList<PracticeAnswerObj> answer = new ArrayList<>();
    private String isanswer;
    /**
     * Remaining countdown pushed in by the owner. It starts at 0, so taps are ignored until
     * setTime passes a positive value.
     */
    private long time ;

    public PracticeTestAnswerAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setIsanswer(String isanswer) {
        this.isanswer = isanswer;
    }

    public ArrayList<PracticeAnswerObj> getAnswer() {
        if(answer == null){
            answer = new ArrayList<>();
        }
        return answer;
    }

    public void setAnswer(ArrayList<PracticeAnswerObj> answer) {
        this.answer = answer;
    }

    public ArrayList<PracticeAnswerObj> getSelect() {
        if(select == null){
            select = new ArrayList<>();
        }
        return select;
    }

    public void setSelect(ArrayList<PracticeAnswerObj> select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_practice_answer, null);
            viewHolder.tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            viewHolder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PracticeAnswerObj obj = (PracticeAnswerObj) mList.get(i);
        // Writes the row position into the item so a recorded pick can later be shown as a letter,
        // 0 as A and 1 as B.
        obj.setSort(i);

        // Any type other than "1", "2" or "3" leaves the background the layout or recycled row
        // already had.
        switch (type) {
            case "1":
            case "3":
                viewHolder.tvNo.setBackgroundResource(R.drawable.circle_white_red);
                break;
            case "2":
                viewHolder.tvNo.setBackgroundResource(R.drawable.corners_white_dddddd);
                break;
        }

        viewHolder.tvNo.setTextColor(Color.parseColor("#787878"));
        // mutate keeps this row's colour changes off other views using the same drawable. The
        // white fill and grey stroke below undo colours left by recycling.
        GradientDrawable background = (GradientDrawable) viewHolder.tvNo.getBackground().mutate();
        background.setColor(Color.parseColor("#ffffff"));
        background.setStroke(mContext.getResources().getDimensionPixelOffset(R.dimen.dim2), Color.parseColor("#dddddd"));

        if(!"1".equals(isanswer)){
            if (getSelect().contains(obj)) {
                background.setColor(Color.parseColor("#32b16c"));
                viewHolder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }
        }else {
            if ("1".equals(obj.getIsright())){
                background.setColor(Color.parseColor("#32b16c"));
                viewHolder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }
            // Correct picks stay green from the branch above, so red marks only options picked but
            // not correct.
            if (getAnswer().contains(obj) && !"1".equals(obj.getIsright())) {
                background.setColor(Color.parseColor("#f06363"));
                viewHolder.tvNo.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        // Letter from the row index: 65 + 1 gives B.
        viewHolder.tvNo.setText((char)(65+i)+"");
        viewHolder.tvAnswer.setText(obj.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没答过而且倒计时 还没结束，可以答题
                if(!"1".equals(isanswer)&& time>0){
                    // Single-choice types clear the earlier pick and pass the row to the listener
                    // without redrawing here. Type "2" toggles and redraws itself.
                    if("1".equals(type) ||"3".equals(type)){
                        getSelect().clear();
                        getSelect().add(obj);
                        if(listener != null){
                            listener.onCustomerListener(view,i);
                        }
                    }else {
                        if(getSelect().contains(obj)){
                            getSelect().remove(obj);
                        }else {
                            getSelect().add(obj);
                        }
                        notifyDataSetChanged();
                    }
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
