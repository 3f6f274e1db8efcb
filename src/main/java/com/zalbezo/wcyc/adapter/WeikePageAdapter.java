/*
 * Feeds BannerObj items to the banner pager and supplies only the image step. That step sets the
 * same local drawable for every banner.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.BannerObj;

import java.util.ArrayList;

/**
 * 微课轮播图适配器
 */
public class WeikePageAdapter extends BannerPageAdapter<BannerObj> {

    public WeikePageAdapter(ArrayList<BannerObj> list, Context context) {
        super(list, context);
    }

    // 微课轮播数据（BannerObj）不含图片地址，显示默认图
    @Override
    protected void loadImage(ImageView iv, BannerObj banner) {
        iv.setImageResource(R.drawable.default_news);
    }
}
