/*
 * Contract for an image library. It loads into an ImageView from a network URL, resource id, asset
 * or local path, and clears the memory and disk caches. Options supplies the placeholder and error
 * drawables, and the optional int type chooses the image shape in implementations such as
 * GlideLoader.
 */
package com.zalbezo.wcyc.utils.Imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.zalbezo.wcyc.R;

public interface ILoader {
    /**
     * 初始化图片加载框架，配置一些初始化的信息
     * 可以把Application的引用传进来。
     *
     * @param context
     */
    void init(Context context);

    public void loadNet(ImageView imageView, String url, Options options);

    public void loadNet(ImageView imageView, String url, Options options, int type);

    public void loadResource(ImageView imageView, int resId, Options options);

    public void loadResource(ImageView imageView, int resId, Options options, int type);

    public void loadAssets(ImageView imageView, String assetName, Options options);

    public void loadLocal(ImageView imageView, String localPath, Options options);

    public void loadLocal(ImageView imageView, String localPath, Options options, int type);

    public void clearMemoryCache(Context context);

    public void clearDiskCache(Context context);

    /**
     * 配置当前加载图片过程中使用的一些属性，如占位图等
     */
    public class Options {

        /**
         * 默认加载中
         */
        public int loadingResId = R.drawable.im_default_load_image;
        //加载失败的图片
        public int loadErrorResId = R.drawable.im_default_load_image;

        /**
         * This is the only constructor, and it assigns both fields, so the field initializer
         * values are replaced on every construction.
         */
        public Options(int loadingResId, int loadErrorResId) {
            super();
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        /**
         * 默认配置
         */
        public static Options defaultOptions() {
            // Uses default_news for both the loading and the error image. GlideLoader falls back
            // to this when it is passed null options.
            return new Options(R.drawable.default_news, R.drawable.default_news);
        }
    }
}
