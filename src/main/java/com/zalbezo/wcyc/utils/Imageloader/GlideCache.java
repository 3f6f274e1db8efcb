/*
 * Glide module that sets decoding to RGB_565 and puts Glide's disk LRU cache in a folder under
 * ProjectConfig.DIR_IMG. It registers no extra components.
 */
package com.zalbezo.wcyc.utils.Imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.zalbezo.wcyc.finals.ProjectConfig;

public class GlideCache implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);//设置图片格式 , 图片质量不一样 , 会节约内存
        // This is plain string concatenation, so DIR_IMG must end with a path separator for
        // GlideCache to be a subfolder.
        String downloadDirectoryPath = ProjectConfig.DIR_IMG + "GlideCache";//自定义glide磁盘缓存位置
        // 100 * 1000 * 1000 = 100,000,000 bytes, decimal, which is about 95 MiB; the LRU cache
        // evicts beyond that.
        int cacheSize = 100 * 1000 * 1000;
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, cacheSize));//设置glide适配器磁盘缓存
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
