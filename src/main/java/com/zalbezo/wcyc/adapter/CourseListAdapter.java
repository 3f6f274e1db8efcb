/*
 * Fills each ListView row from a course object in the inherited list with its name, a reformatted
 * time, its site and its teacher, reusing recycled rows through a ViewHolder kept in the row's
 * tag.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.TraincoursesObj;
import com.zalbezo.wcyc.utils.DateUtil;

import java.util.ArrayList;

/**
 * 类描述：每次课课程列表适配器
 */

public class CourseListAdapter extends BaseListAdapter{

    public CourseListAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a new row is inflated; reused rows read them back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_list_course, null);
            holder.tv_course_name = (TextView) convertView
                    .findViewById(R.id.tv_course_name);
            holder.tv_course_time = (TextView) convertView
                    .findViewById(R.id.tv_course_time);
            holder.tv_course_place = (TextView) convertView
                    .findViewById(R.id.tv_course_place);
            holder.tv_course_teacher = (TextView) convertView
                    .findViewById(R.id.tv_course_teacher);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TraincoursesObj item = (TraincoursesObj)mList.get(position);
        holder.tv_course_name.setText(item.getTraincoursename());
        String coursetime = item.getCoursetime();
        // Passes the first ten characters to DateUtil.getDateCh and drops everything up to the
        // first 年; with no 年, indexOf gives -1 and the whole result stays. Shorter strings are
        // shown as they are.
        if (coursetime.length() >= 10) {
            coursetime = DateUtil.getDateCh(coursetime.substring(0, 10));
            coursetime = coursetime
                    .substring(coursetime.indexOf("年") + 1, coursetime.length());
        }
        // Only a raw time longer than 16 characters gets its characters 10 to 15 appended; a
        // string of exactly 16 gets no time part.
        if (item.getCoursetime().length() > 16) {
            coursetime += item.getCoursetime().substring(10, 16);
        }
        holder.tv_course_time.setText(coursetime);
        holder.tv_course_place.setText(item.getCoursesite());
        holder.tv_course_teacher.setText(item.getTeacher());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_course_name;
        private TextView tv_course_time;
        private TextView tv_course_place;
        private TextView tv_course_teacher;
    }
}
