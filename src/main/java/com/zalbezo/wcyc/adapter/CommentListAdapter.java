/*
 * Renders comments with an avatar chosen by sex, a five-star rating, a relative time and the
 * comment text. A delete icon appears only on the logged-in user's own comments, and a tap on it
 * sends the position to the OnCustomListener.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.CommentsObj;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class CommentListAdapter extends SingleAdapter<CommentsObj> {
    private OnCustomListener onCustomListener;

    public CommentListAdapter(Context context, ArrayList<CommentsObj> list) {
        super(context, R.layout.item_weike_comment);
        setData(list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, CommentsObj item, final int position) {
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ImageView iv_star_1 = (ImageView) holder.getView(R.id.iv_star_1);
        ImageView iv_star_2 = (ImageView) holder.getView(R.id.iv_star_2);
        ImageView iv_star_3 = (ImageView) holder.getView(R.id.iv_star_3);
        ImageView iv_star_4 = (ImageView) holder.getView(R.id.iv_star_4);
        ImageView iv_star_5 = (ImageView) holder.getView(R.id.iv_star_5);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);

        // All five stars are cleared first, because the switch below only turns stars on. Without
        // this, a recycled row would keep the previous rating.
        iv_star_1.setSelected(false);
        iv_star_2.setSelected(false);
        iv_star_3.setSelected(false);
        iv_star_4.setSelected(false);
        iv_star_5.setSelected(false);

        // showStar's result lights that many stars from the left. For example, 3 selects stars 1–3
        // and leaves 4 and 5 off. Any result outside 1–5 leaves all five off.
        switch (StrParseUtil.showStar(item.getStar())) {
            case 1:
                iv_star_1.setSelected(true);
                break;
            case 2:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                break;
            case 3:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                break;
            case 4:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                break;
            case 5:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                iv_star_5.setSelected(true);
                break;
        }

        // UserSex "1" picks the female avatar. Every other value, null included, picks the male
        // one.
        if ("1".equals(item.getUserSex())) {
            iv_head.setImageResource(R.drawable.ic_head_female);
        } else {
            iv_head.setImageResource(R.drawable.ic_head_male);
        }
        tv_name.setText(item.getUserName());
        tv_time.setText(DateUtil.getNoticeTime(item.getCommenttime()));
        tv_content.setText(item.getCommentdata());

        // The comment's author id is compared with the logged-in user from UserInfoManager.
        // getUserId is called on the item, so it must not return null.
        if (item.getUserId().equals(UserInfoManager.getInstance().getNowUser().getUserid())) {
            iv_del.setVisibility(View.VISIBLE);
            tv_content.setText(item.getCommentdata() + "    ");
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCustomListener != null)
                        onCustomListener.onCustomerListener(view, position);
                }
            });
        } else {
            // A GONE icon takes no taps, so the listener left from an earlier bind never fires for
            // other users' comments.
            iv_del.setVisibility(View.GONE);
        }
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }
}
