/*
 * Binds each WkJpObj lesson to an item view that shows a cover image, the course name and a status
 * badge chosen from takestatus. Glide loads the cover as a bitmap, center-crops it and then passes
 * it through CornerIndexTransform with 14.0F.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;
import com.zalbezo.wcyc.widgets.transform.CornerIndexTransform;

public class FilterLesAdapter extends SingleAdapter<WkJpObj> {

    public FilterLesAdapter(Context context) {
        super(context, R.layout.item_wkfilter_les);
    }

    @Override
    protected void bindData(SuperViewHolder holder, WkJpObj item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.wk_itemf_les_iv);
        TextView tv = (TextView) holder.getView(R.id.wk_itemf_les_tv);
        ImageView label = (ImageView) holder.getView(R.id.wk_itemf_state);

        Context context = holder.itemView.getContext();
        // asBitmap is needed for the bitmap transforms to apply, and dontAnimate shows the image
        // without Glide's default crossfade.
        Glide.with(context).load(item.getImg()).asBitmap()
                .transform(new CenterCrop(context), new CornerIndexTransform(context, 14.0F))
                .dontAnimate().into(iv);
        tv.setText(item.getCourseName());

        String state = item.getTakestatus();
        // Only "1" and "2" show a badge, each with its own drawable; any other value hides it.
        // Visibility is set in every branch because the holder may be reused from a row that
        // showed a badge.
        switch (state) {
            case "1":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(label, R.drawable.wk_topic_learn,
                        new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            case "2":
                label.setVisibility(View.VISIBLE);
                ILFactoryUtil.getLoader().loadResource(label, R.drawable.wk_topic_done,
                        new ILoader.Options(R.drawable.default_news, R.drawable.default_news));
                break;
            default:
                label.setVisibility(View.GONE);
                break;
        }
    }

}
