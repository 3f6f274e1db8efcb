/*
 * Binds each WeikeClassObj to an item_second_type row holding its type name, a follow toggle and a
 * FlowLayout of tags for its child types. A follow click passes the row position to one listener,
 * while each child tag passes the row position and the child index to a second listener. Rows with
 * five or more children show only the first four tags until expanded, and a trailing toggle view
 * switches between the two states. That toggle flips the item's isexpand flag and asks the adapter
 * to rebind the row, so the expanded state lives on the model item rather than in the view.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.widgets.flowlayout.FlowLayout;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class SecondTypeAdapter extends SingleAdapter<WeikeClassObj> {

    private OnCustomListener onCustomListener;
    private OnCustomListener1 onCustomListener1;

    public SecondTypeAdapter(Context mContext, ArrayList<WeikeClassObj> list) {
        super(mContext, R.layout.item_second_type);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, final WeikeClassObj item, final int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_attend = (TextView) holder.getView(R.id.tv_attend);
        FlowLayout fl = (FlowLayout) holder.getView(R.id.fl);

        tv_title.setText(item.getTypename());

        if (item.isFollowed()) {
            tv_attend.setSelected(true);
            tv_attend.setText("已关注");
        } else {
            tv_attend.setSelected(false);
            tv_attend.setText("关注");
        }
        // Unlike the label, the follow handler is attached on every bind, so the listener decides
        // what a click means. The position it reports is the one captured at bind time.
        tv_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomListener != null) {
                    onCustomListener.onCustomerListener(v, position);
                }
            }
        });

        // Reused rows still hold the tags from their previous item, so skipping this would stack
        // new tags on top of the old ones.
        fl.removeAllViews();
        // Returning here also skips the expand toggle, so a row with no children shows only its
        // title and follow button.
        if (item.getNextCourseTypes() == null || item.getNextCourseTypes().size() == 0)
            return;

        for (int i = 0; i < item.getNextCourseTypes().size(); i++) {


            // Collapsed rows stop after indices 0 to 3. For example, an item with seven children
            // shows four tags when collapsed and all seven when expanded.
            if (i >= 4 && !item.isexpand()) {
                break;
            }

            final WeikeClassObj obj = item.getNextCourseTypes().get(i);
            View addview = LayoutInflater.from(mContext).inflate(R.layout.view_add_second_type, fl, false);
            TextView tv = (TextView) addview.findViewById(R.id.tv);
            tv.setText(obj.getTypename());
            // Copies i into a final local so the anonymous listener captures this tag's index
            // within getNextCourseTypes.
            final int finalIndex = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomListener1 != null) {
                        onCustomListener1.onCustomerListener1(v, position, finalIndex);
                    }
                }
            });

            fl.addView(addview);
        }

        // The threshold of five matches the break at index 4: with exactly four children nothing
        // is hidden, so no toggle appears. The toggle is added after the tags so it sits last in
        // the flow.
        if (item.getNextCourseTypes().size() >= 5) {
            if (item.isexpand()) {
                View expandview = LayoutInflater.from(mContext).inflate(R.layout.view_add_expand_second_type, fl, false);
                TextView tv = (TextView) expandview.findViewById(R.id.tv);
                ImageView iv = (ImageView) expandview.findViewById(R.id.iv);
                tv.setText("收起");
                iv.setImageResource(R.drawable.ic_second_up);
                fl.addView(expandview);
                expandview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyItemChanged makes the adapter rebind this position, which reruns
                        // bindData with the new flag and rebuilds the tags.
                        item.setIsexpand(false);
                        notifyItemChanged(position);
                    }
                });
            } else {
                View expandview = LayoutInflater.from(mContext).inflate(R.layout.view_add_expand_second_type, fl, false);
                TextView tv = (TextView) expandview.findViewById(R.id.tv);
                ImageView iv = (ImageView) expandview.findViewById(R.id.iv);
                tv.setText("更多");
                iv.setImageResource(R.drawable.ic_second_down);
                fl.addView(expandview);
                expandview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setIsexpand(true);
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    /**
     * The second listener receives the row position and the index of the tapped child, not the
     * child object, so it must look the child up in getNextCourseTypes itself.
     */
    public void setOnCustomListener1(OnCustomListener1 onCustomListener1) {
        this.onCustomListener1 = onCustomListener1;
    }
}
