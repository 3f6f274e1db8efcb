package com.zalbezo.wcyc.utils.Imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideLoader implements ILoader {
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadNet(ImageView imageView, String url, ILoader.Options options) {
        load(getRequestManager(imageView.getContext()).load(url), imageView, options, 0);
    }

    @Override
    public void loadNet(ImageView imageView, String url, ILoader.Options options, int type) {
        load(getRequestManager(imageView.getContext()).load(url), imageView, options, type);
    }

    @Override
    public void loadResource(ImageView imageView, int resId, ILoader.Options options) {
        load(getRequestManager(imageView.getContext()).load(resId), imageView, options, 0);
    }

    @Override
    public void loadResource(ImageView imageView, int resId, ILoader.Options options, int type) {
        load(getRequestManager(imageView.getContext()).load(resId), imageView, options, type);
    }

    @Override
    public void loadAssets(ImageView imageView, String assetName, ILoader.Options options) {
        load(getRequestManager(imageView.getContext()).load("file:///android_asset/" + assetName), imageView, options, 0);
    }

    @Override
    public void loadLocal(ImageView imageView, String localPath, ILoader.Options options) {
        load(getRequestManager(imageView.getContext()).load("file://" + localPath), imageView, options, 0);
    }

    @Override
    public void loadLocal(ImageView imageView, String localPath, ILoader.Options options, int type) {
        load(getRequestManager(imageView.getContext()).load("file://" + localPath), imageView, options, type);
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();//只能在在后台执行
    }

    /**
     * When the view's context is an Activity, the request manager comes from that Activity, which
     * ties loads to its lifecycle.
     */
    private RequestManager getRequestManager(Context context) {
        return context instanceof Activity
                ? Glide.with((Activity) context)
                : Glide.with(context);
    }

    @SuppressWarnings("unchecked")
    private void load(DrawableTypeRequest requestBuilder, ImageView imageView, ILoader.Options options, int type) {
        // Only type -1 skips the placeholder and error images; the null-options fallback also
        // applies only when type is not -1. Because -1 is neither 0 nor 1000, it still reaches the
        // final branch and is passed to GlideRoundTransform.
        if (type != -1) {
            if (options == null) {
                options = ILoader.Options.defaultOptions();
            }
            requestBuilder.placeholder(options.loadingResId);
            requestBuilder.error(options.loadErrorResId);
        }
        // The scale type is set on the view itself, replacing any value from the layout, before
        // the request is bound with into().
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//矩形裁切，固定宽高
//        type 0:源图   1000：圆形   其他：圆角
        if (type == 0)
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
        else if (type == 1000)
            requestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(imageView.getContext())}).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
        else
            requestBuilder.transform(new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), type)}).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
    }

}
