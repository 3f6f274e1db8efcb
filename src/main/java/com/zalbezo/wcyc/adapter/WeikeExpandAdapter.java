/*
 * Feeds a two-level expandable list: each group is a WeikeClassObj, and its children are that
 * object's getNextCourseTypes entries. A group row shows its type name and sets its arrow image's
 * selected state from expansion. Only the last group shows a bottom image. A child row shows a
 * follow button whose state comes from whether the child is in the attend list. Clicks on that
 * button go out through OnCustomListener1 with the group and child positions. Changes to attend
 * show up only when rows are bound again.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassObj;

import java.util.ArrayList;

public class WeikeExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list by reference, so changes the caller makes to it appear the next time
     * rows are bound.
     */
    private ArrayList<WeikeClassObj> mGroup;
    private Context mConetxt;
    /**
     * Child entries shown as followed. getChildView checks them with contains, so the match
     * depends on WeikeClassObj equality.
     */
    private ArrayList<WeikeClassObj> attend=new ArrayList<>();

    public WeikeExpandAdapter(Context context, ArrayList<WeikeClassObj> groups) {
        mGroup = groups;
        mConetxt = context;
    }

    public ArrayList<WeikeClassObj> getAttend() {
        return attend;
    }

    public void setAttend(ArrayList<WeikeClassObj> attend) {
        this.attend = attend;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, so an adapter built with null shows an empty
        // list.
        return mGroup == null || mGroup.size() == 0 ? 0 : mGroup.size();
    }

    public void setGroupChild(int group, int child) {
        this.child = child;
        this.group = group;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroup.get(groupPosition).getNextCourseTypes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getNextCourseTypes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot use ids to track rows
        // across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Views are inflated and cached in a GroupHolder only the first time a row is created.
        // Recycled rows take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mConetxt).inflate(R.layout.lv_parent_weike, null);
            groupHolder = new GroupHolder();
            groupHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            groupHolder.iv_bottom = (ImageView) convertView.findViewById(R.id.iv_bottom);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The arrow's selected state follows expansion, so its state-based look shows whether the
        // group is open.
        if (isExpanded) {

            groupHolder.iv.setSelected(true);
        } else {
            // 普通情况
            groupHolder.iv.setSelected(false);
        }
        groupHolder.tv_title.setText(mGroup.get(groupPosition).getTypename());
        // Only the last group shows iv_bottom. For example, with 3 groups, position 2 shows it and
        // positions 0 and 1 hide it. Setting visibility in both branches also clears the state of
        // a recycled row.
        if (groupPosition==(mGroup.size()-1)){
            groupHolder.iv_bottom.setVisibility(View.VISIBLE);
        }else {
            groupHolder.iv_bottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mConetxt).inflate(R.layout.lv_child_weike, null);
            childHolder = new ChildHolder();
            childHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            childHolder.tv_attend = (TextView) convertView.findViewById(R.id.tv_attend);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.tv_title.setText(mGroup.get(groupPosition).getNextCourseTypes().get(childPosition).getTypename());
        // Both branches set the text and the selected state, so a recycled row never keeps the
        // follow state of the child it showed before.
        if (attend.contains(mGroup.get(groupPosition).getNextCourseTypes().get(childPosition))){
            childHolder.tv_attend.setSelected(true);
            childHolder.tv_attend.setText("已关注");
        }else {
            childHolder.tv_attend.setSelected(false);
            childHolder.tv_attend.setText("关注");
        }
        // A new listener is attached on every bind, so it captures this child's groupPosition and
        // childPosition, not those of the row it was recycled from.
        childHolder.tv_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlistener!=null){
                    mlistener.onCustomerListener1(view,groupPosition,childPosition);
                }
            }
        });
        return convertView;
    }

    protected OnCustomListener1 mlistener;

    public void setOnCustomListener1(OnCustomListener1 listener) {
        this.mlistener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list reports no child clicks. The follow button's
        // listener is the only action on a child row.
        return false;
    }

    private int group, child;

    class GroupHolder {
        TextView tv_title;
        ImageView iv,iv_bottom;
    }

    class ChildHolder {
        TextView tv_title,tv_attend;
    }
}
