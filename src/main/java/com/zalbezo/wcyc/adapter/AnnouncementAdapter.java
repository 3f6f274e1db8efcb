/*
 * Shows each announcement as a title and a date using item_announcement. Titles of announcements
 * already read are drawn in a lighter colour. The constructor passes its list to the parent
 * through setData.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class AnnouncementAdapter extends SingleAdapter<AnnounceObj> {

    public AnnouncementAdapter(Context context, ArrayList<AnnounceObj> list) {
        super(context, R.layout.item_announcement);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, AnnounceObj item, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getAdddate());
        // An isread value of "1" selects t787878. Any other value, null included, selects t3c3c3c.
        // The colour is set in both branches so a recycled row never keeps the previous row's
        // colour.
        if ("1".equals(item.getIsread())) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.t787878));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.t3c3c3c));
        }
    }
}
