/*
 * Fills the home banner's looping pages by loading each HomeBannerObj's getBgimg address into the
 * image through the shared image loader with its default options.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalbezo.wcyc.model.HomeBannerObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

import java.util.ArrayList;

/**
 * 首页轮播图适配器
 */
public class AdPageAdapter extends BannerPageAdapter<HomeBannerObj> {

    public AdPageAdapter(ArrayList<HomeBannerObj> list, Context context) {
        super(list, context);
    }

    @Override
    protected void loadImage(ImageView iv, HomeBannerObj banner) {
        ILFactoryUtil.getLoader().loadNet(iv, banner.getBgimg(), ILoader.Options.defaultOptions());
    }
}
