/*
 * Renders several kinds of notification message in one item_list_notification layout. The title
 * and a formatted time are always shown, and the message type decides which of four sections is
 * made visible and filled. Type 1 fills the new-class section, type 2 builds one child row per
 * scheduled lesson inside ll2, types 10 and 11 show plain content, and any other type shows the
 * class name and notice content.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.MessageListObj;
import com.zalbezo.wcyc.model.NoticeListObj;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class NotificationListAdapter extends SingleAdapter<MessageListObj> {

    public NotificationListAdapter(Context context) {
        super(context, R.layout.item_list_notification);
    }

    @Override
    protected void bindData(SuperViewHolder holder, MessageListObj obj, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_classname = (TextView) holder.getView(R.id.tv_classname);
        TextView tv_class_content = (TextView) holder.getView(R.id.tv_class_content);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_place = (TextView) holder.getView(R.id.tv_place);
        LinearLayout ll1 = (LinearLayout) holder.getView(R.id.ll1);
        LinearLayout ll2 = (LinearLayout) holder.getView(R.id.ll2);
        LinearLayout ll3 = (LinearLayout) holder.getView(R.id.ll3);
        TextView tv_classname3 = (TextView) holder.getView(R.id.tv_classname3);
        TextView tv_class_content3 = (TextView) holder.getView(R.id.tv_class_content3);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_title.setText(obj.getTitle());
        tv_date.setText(DateUtil.getNoticeTime(obj.getTime()));

        // Every section is hidden first because rows are recycled; without this, a row could keep
        // showing the section of the message it displayed before.
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);

        // ll2's child rows are cleared on each bind; otherwise a recycled row would append a
        // second set of lesson rows after the old ones.
        ll2.removeAllViews();

        // The type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (obj.getType()) {
            case "1"://新班通知
                ll1.setVisibility(View.VISIBLE);
                tv_classname.setText("班级名称：" + obj.getClassname());
                tv_class_content.setText("班级内容：" + obj.getClasscontent());
                String time = obj.getCheckintime();
                // Check-in times of 10 or more characters are cut to the date part and formatted
                // by getDateCh. Shorter values are shown raw, without formatting.
                if (time.length() >= 10) {
                    time = time.substring(0, 10);
                    time = DateUtil.getDateCh(time);
                }
                tv_time.setText("报到时间：" + time);
                tv_place.setText("报到地点：" + obj.getCheckinsite());
                break;
            case "2"://课表更新
                ll2.setVisibility(View.VISIBLE);
                if (obj.getPlans() != null) {
                    for (int i = 0; i < obj.getPlans().size(); i++) {
                        NoticeListObj sub = obj.getPlans().get(i);
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_list_child_notification, null);
                        TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
                        TextView tv_classname_child1 = (TextView) v.findViewById(R.id.tv_classname);
                        TextView tv_time_child1 = (TextView) v.findViewById(R.id.tv_time);
                        TextView tv_place_child1 = (TextView) v.findViewById(R.id.tv_place);
                        // Lesson rows are numbered from 1 in list order. A null plan still gets a
                        // numbered row, with its other texts left as inflated.
                        tv_number.setText((i + 1) + "");
                        if (sub != null) {
                            tv_classname_child1.setText("课程名称：" + sub.getName());
                            String time1 = sub.getTime();
                            // In a yyyy-MM-dd HH:mm timestamp, characters 11 to 15 give the HH:mm
                            // start time; shorter values are shown whole.
                            if (time1.length() >= 16) {
                                time1 = time1.substring(11, 16);
                            }
                            tv_time_child1.setText("上课时间：" + time1);
                            tv_place_child1.setText("上课地点：" + sub.getSite());
                        }
                        ll2.addView(v);
                    }
                }
                break;
//            10考勤提醒 11学习提醒
            case  "10":
            case  "11":
                // Types 10 and 11 share this branch and show only the raw content text.
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(obj.getContent());
                break;
            default:
                ll3.setVisibility(View.VISIBLE);
                tv_classname3.setText("班级名称：" + obj.getClassname());
                tv_class_content3.setText("通知内容：" + obj.getContent());
                break;
        }
    }
}
