/*
 * Binds each WkJpObj to a row of item_jp_list. The row shows a network image, the course name and
 * content, the click, comment and praise counts, and a status badge picked from the take status.
 * The badge is hidden for any status other than the two handled ones.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class Wk2JpListAdapter extends SingleAdapter<WkJpObj> {

    public Wk2JpListAdapter(Context context) {
        super(context, R.layout.item_jp_list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, WkJpObj item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.wk_jp_item_iv);
        TextView name = (TextView) holder.getView(R.id.wk_jp_item_name);
        TextView content = (TextView) holder.getView(R.id.wk_jp_item_content);
        TextView icEye = (TextView) holder.getView(R.id.wk_jp_item_eye);
        TextView icPop = (TextView) holder.getView(R.id.wk_jp_item_pop);
        TextView icNice = (TextView) holder.getView(R.id.wk_jp_item_nice);
        ImageView label = (ImageView) holder.getView(R.id.item_label);


        // Loads the cover image from the network with default_news as both the placeholder and the
        // error image. The trailing 5 is passed to the loader as is.
        ILFactoryUtil
                .getLoader()
                .loadNet(iv,
                        item.getImg(),
                        new ILoader.Options(R.drawable.default_news, R.drawable.default_news),
                        5);
        name.setText(item.getCourseName());
        content.setText(item.getConttent());
        icEye.setText(item.getClicknum());
        icPop.setText(item.getCommentnum());
        icNice.setText(item.getPraisenum());
        // A status of 1 shows the wk_topic_learn badge, 2 shows wk_topic_done, and any other value
        // hides the badge. Every branch sets visibility, so a recycled row never keeps an old
        // badge. getTakestatus must not return null, because a switch on a null String throws
        // NullPointerException.
        String state = item.getTakestatus();
        switch (state) {
            case "1":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader()
                        .loadResource(label, R.drawable.wk_topic_learn,
                                new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            case "2":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader()
                        .loadResource(label, R.drawable.wk_topic_done,
                                new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            default:
                label.setVisibility(View.GONE);
                break;
        }
    }
}
