/*
 * Home-screen list built on SuperAdapter with two layouts, a header and a news item. holderSuper
 * binds a NewsObj into a news row: title, introduction, an image with a default drawable, view and
 * praise counts, and the praise icon state. Taps on the praise icon or the praise count go to one
 * OnCustomListener with the row position. refreshData lets the caller redraw a range of rows after
 * their data has changed.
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
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SuperAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.DataHolder;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class HomeAdapter extends SuperAdapter {

    private OnCustomListener onCustomListener;

    public HomeAdapter(Context context) {
        super(context, new int[]{R.layout.head_list_home, R.layout.item_list_home_news});
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    /**
     * News row binder; position is final so the click handlers below report the row they were
     * bound for.
     */
    public DataHolder<NewsObj> holderSuper = new DataHolder<NewsObj>() {

        @Override
        public void bind(Context context, SuperViewHolder holder, final NewsObj item, final int position) {
            TextView tv_news_title = holder.getView(R.id.tv_news_title);
            TextView tv_news_content = holder.getView(R.id.tv_news_content);
            ImageView iv_img = holder.getView(R.id.iv_img);
            tv_news_title.setText(item.getTitle());
            tv_news_content.setText(item.getIntroduction());

            // The same default_news drawable is passed for both loader options.
            ILFactoryUtil.getLoader().loadNet(iv_img, item.getImgurl(), new ILoader.Options(R.drawable.default_news, R.drawable.default_news));

            ImageView iv_zan = holder.getView(R.id.iv_zan);
            TextView tv_news_view = holder.getView(R.id.tv_news_view);
            TextView tv_news_zan = holder.getView(R.id.tv_news_zan);

            // Only "1" shows the icon as praised; the explicit false resets rows reused from a
            // praised item.
            if ("1".equals(item.getIspraise())) {
                iv_zan.setSelected(true);
            } else {
                iv_zan.setSelected(false);
            }

            // The icon and the count call the same callback, so the listener must tell them apart
            // by the view it receives.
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

            tv_news_view.setText(item.getViewnum());
            tv_news_zan.setText(item.getPraisenum());
        }
    };

    /**
     * Rebinds count items from start, for example refreshData(3, 1) redraws only the fourth item,
     * whose data must already be updated.
     */
    public void refreshData(int start, int count) {
        notifyItemRangeChanged(start, count);
    }
}
