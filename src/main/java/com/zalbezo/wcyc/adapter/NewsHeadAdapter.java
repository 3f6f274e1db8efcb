/*
 * Draws the news category tabs. Each item_news_head cell shows the category name and, only for the
 * selected item, an underline image sized to the text.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.NewsHeadObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class NewsHeadAdapter extends SingleAdapter<NewsHeadObj> {


    public NewsHeadAdapter(Context context) {
        super(context, R.layout.item_news_head);
    }

    @Override
    protected void bindData(SuperViewHolder holder, NewsHeadObj obj, int position) {
        TextView tv_news_type = (TextView) holder.getView(R.id.tv_news_type);
        ImageView iv_sl = (ImageView) holder.getView(R.id.iv_sl);

        tv_news_type.setText(obj.getName());

        // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural width before
        // layout. The underline is that width minus dim30: for example, 200px of text with a 30px
        // dim30 gives a 170px line.
        tv_news_type.measure(0, 0);
        ViewGroup.LayoutParams lp = iv_sl.getLayoutParams();
        lp.width = tv_news_type.getMeasuredWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.dim30);
        iv_sl.setLayoutParams(lp);

        if (obj.isSel()) {
            tv_news_type.setSelected(true);
            iv_sl.setVisibility(View.VISIBLE);
        } else {
            tv_news_type.setSelected(false);
            // INVISIBLE rather than GONE keeps the underline's space, so the cell height stays the
            // same as the selection moves.
            iv_sl.setVisibility(View.INVISIBLE);
        }
    }

}
