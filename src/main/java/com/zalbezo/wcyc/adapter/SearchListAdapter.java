/*
 * Binds WeikeClassListObj course entries into cards with a cover image, title, learner count,
 * teacher, a row of five stars and either a progress bar or a join marker. The type string, given
 * once in the constructor, picks the bottom area. Type "2" shows the course's rate as both a
 * percentage label and the progress bar value. Type "5" shows neither the progress area nor the
 * marker. Any other type shows the marker only for items whose isTakeStatus is true. The star row
 * is filled from StrParseUtil.showStar on each bind.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

public class SearchListAdapter extends SingleAdapter<WeikeClassListObj> {

    /**
     * Defaults to "1", but the constructor always overwrites it, so a null argument is kept as
     * null. A null type then takes the final branch that checks isTakeStatus.
     */
    private String type = "1";

    public SearchListAdapter(Context context, ArrayList<WeikeClassListObj> list, String type) {
        super(context, R.layout.item_list_weike_course);
        setData(list);
        this.type = type;
    }

    @Override
    protected void bindData(SuperViewHolder holder, WeikeClassListObj item, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        LinearLayout ll_progress = (LinearLayout) holder.getView(R.id.ll_progress);
        TextView tv_percent = (TextView) holder.getView(R.id.tv_percent);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
        ImageView iv_join = (ImageView) holder.getView(R.id.iv_join);
        ImageView iv_star_1 = (ImageView) holder.getView(R.id.iv_star_1);
        ImageView iv_star_2 = (ImageView) holder.getView(R.id.iv_star_2);
        ImageView iv_star_3 = (ImageView) holder.getView(R.id.iv_star_3);
        ImageView iv_star_4 = (ImageView) holder.getView(R.id.iv_star_4);
        ImageView iv_star_5 = (ImageView) holder.getView(R.id.iv_star_5);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_teacher = (TextView) holder.getView(R.id.tv_teacher);
        // All stars are cleared before filling because holders are recycled; a 3-star row reused
        // for a 1-star item would otherwise keep stars 2 and 3 lit.
        iv_star_1.setSelected(false);
        iv_star_2.setSelected(false);
        iv_star_3.setSelected(false);
        iv_star_4.setSelected(false);
        iv_star_5.setSelected(false);
        int star = StrParseUtil.showStar(item.getStar());
        // A value of n from 1 to 5 selects the first n stars. Any other value, such as 0 or 6,
        // leaves all five unselected.
        switch (star) {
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
        // The cover is loaded by URL through the shared loader with its default options.
        ILFactoryUtil.getLoader().loadNet(iv, item.getImg(), ILoader.Options.defaultOptions());
        tv_title.setText(item.getName());
        tv_num.setText(item.getUserCounts() + "人学过");
        tv_teacher.setText("授课老师：" + item.getTeachername());

        if ("2".equals(type)) {
            iv_join.setVisibility(View.GONE);
            ll_progress.setVisibility(View.VISIBLE);
            // The same rate string feeds the label as text (for example "40" becomes "40%") and
            // the bar as the number parsed by StrParseUtil.parseInt.
            tv_percent.setText(item.getRate() + "%");
            progressBar.setProgress(StrParseUtil.parseInt(item.getRate()));
        } else {
            ll_progress.setVisibility(View.GONE);
            // In type "5" the join marker stays hidden whatever isTakeStatus says.
            if ("5".equals(type)) {
                iv_join.setVisibility(View.GONE);
            } else {
                if (item.isTakeStatus()) {
                    iv_join.setVisibility(View.VISIBLE);
                } else {
                    iv_join.setVisibility(View.GONE);
                }
            }
        }

    }
}
