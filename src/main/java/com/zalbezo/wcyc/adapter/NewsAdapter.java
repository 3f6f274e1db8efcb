/*
 * Binds news items into item_list_home_news rows: title, introduction, a network image loaded
 * through ILFactoryUtil with default_news for both Options drawables, view and like counts, and a
 * like icon whose selected state follows ispraise. Taps on the like icon or the like count go,
 * together with the item position, to the OnCustomListener set through setOnCustomListener;
 * NewsVPAdapter uses this to relay them per page.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.NewsObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class NewsAdapter extends SingleAdapter<NewsObj> {

    /**
     * Receives like taps. It is read at click time, so it may be set or replaced after rows are
     * bound, and while it is null taps do nothing.
     */
    private OnCustomListener onCustomListener;

    public NewsAdapter(Context context) {
        super(context, R.layout.item_list_home_news);
    }

    @Override
    protected void bindData(SuperViewHolder holder, NewsObj obj, final int position) {
        TextView tv_news_title = (TextView) holder.getView(R.id.tv_news_title);
        TextView tv_news_content = (TextView) holder.getView(R.id.tv_news_content);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);

        ImageView iv_zan = (ImageView) holder.getView(R.id.iv_zan);
        TextView tv_news_view = (TextView) holder.getView(R.id.tv_news_view);
        TextView tv_news_zan = (TextView) holder.getView(R.id.tv_news_zan);

        tv_news_title.setText(obj.getTitle());
        tv_news_content.setText(obj.getIntroduction());

        ILFactoryUtil.getLoader().loadNet(iv_img,obj.getImgurl(), new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
//        默认是1点赞  否则是2没点赞
        if ("1".equals(obj.getIspraise())) {//点赞
            iv_zan.setSelected(true);
        } else {//没点赞
            iv_zan.setSelected(false);
        }
        // Both views pass the tapped View itself, so the listener can tell the icon from the count
        // by v.getId(). The position is the one captured when the row was bound.
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomListener != null) {
                    onCustomListener.onCustomerListener(v, position);
                }
            }
        });
        tv_news_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomListener != null) {
                    onCustomListener.onCustomerListener(v, position);
                }
            }
        });

        tv_news_view.setText(obj.getViewnum());
        tv_news_zan.setText(obj.getPraisenum());

    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

}
