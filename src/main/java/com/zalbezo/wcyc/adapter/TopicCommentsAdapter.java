/*
 * Binds WkTdCommentObj discussion comments into rows with avatar, author name, text and time. A
 * delete control shows only on comments whose author id equals the signed-in user's id from
 * UserInfoManager. Pressing it sends the view and row position to the OnCustomListener, and that
 * listener carries out any actual removal.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.WkTdCommentObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class TopicCommentsAdapter extends SingleAdapter<WkTdCommentObj> {

    /**
     * Read at click time, so a listener set after binding still receives presses on rows already
     * shown.
     */
    private OnCustomListener onCustomListener;

    public TopicCommentsAdapter(Context mContext, ArrayList<WkTdCommentObj> list) {
        super(mContext, R.layout.wkitem_td_comment);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, WkTdCommentObj item, final int position) {
        ImageView iv = (ImageView) holder.getView(R.id.wkitem_tdcom_iv);
        TextView name = (TextView) holder.getView(R.id.wkitem_tdcom_name);
        TextView content = (TextView) holder.getView(R.id.wkitem_tdcom_content);
        TextView date = (TextView) holder.getView(R.id.wkitem_tdcom_date);
        View del = holder.getView(R.id.del);

        // The comment's id is the receiver of equals, so a comment with a null user id throws
        // here, while a null current-user id just hides the control.
        if (item.getUserId().equals(UserInfoManager.getInstance().getNowUser().getUserid())) {
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound, so data must be
                    // rebound after any item is removed or later presses will report stale
                    // indices.
                    if (onCustomListener != null) onCustomListener.onCustomerListener(v, position);
                }
            });
        } else {
            del.setVisibility(View.GONE);
        }
        name.setText(item.getUserName());
        // ic_head_male is passed as both Options arguments when the avatar is loaded from its URL.
        ILFactoryUtil.getLoader().loadNet(iv, item.getAvatar(), new ILoader.Options(R.drawable.ic_head_male, R.drawable.ic_head_male));
        content.setText(item.getCommentdata());
        date.setText(item.getCommenttime());
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
