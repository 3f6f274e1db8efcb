/*
 * Binds each WkTeacherObj to a teacher row of item_teacher_list. The row shows a network photo,
 * the name, the description and up to three label chips taken from a comma-separated label string.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkTeacherObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

public class Wk2TeacherListAdapter extends SingleAdapter<WkTeacherObj> {

    public Wk2TeacherListAdapter(Context context) {
        super(context, R.layout.item_teacher_list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, WkTeacherObj item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.wk_titem_iv);
        TextView name = (TextView) holder.getView(R.id.wk_titem_name);
        TextView content = (TextView) holder.getView(R.id.wk_titem_content);
        TextView label1 = (TextView) holder.getView(R.id.wk_titem_label1);
        TextView label2 = (TextView) holder.getView(R.id.wk_titem_label2);
        TextView label3 = (TextView) holder.getView(R.id.wk_titem_label3);

        // Loads the photo from the network with default_news as both the placeholder and the error
        // image. The trailing 5 is passed to the loader unchanged.
        ILFactoryUtil
                .getLoader()
                .loadNet(iv,
                        item.getPhoto(),
                        new ILoader.Options(R.drawable.default_news, R.drawable.default_news),
                        5);

        name.setText(item.getName());
        content.setText(item.getDesrc());
        // All three chips are hidden first, so a recycled row drops its previous labels. An empty
        // or null label string leaves all three chips hidden.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLabel())) {
            // Only the first three labels are shown. For example, "a,b,c,d" fills three chips with
            // a, b and c, and "a" fills one. split drops trailing empty strings, so "a,b," shows
            // two chips, while "a,,b" shows an empty middle chip.
            String labels[] = item.getLabel().split(",");
            TextView[] tvs = new TextView[]{label1, label2, label3};
            int count = labels.length > 3 ? 3 : labels.length;
            for (int i = 0; i < count; i++) {
                tvs[i].setVisibility(View.VISIBLE);
                tvs[i].setText(labels[i]);
            }
        }


    }
}
