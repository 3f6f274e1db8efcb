/*
 * Lazily creates one shared GlideLoader for all callers. The second null check inside the class
 * lock stops two threads that both saw null from each creating a loader.
 */
package com.zalbezo.wcyc.utils.Imageloader;

/**
 * Image Loader Factory 对外公开的方法
 */
public class ILFactoryUtil {

    private static ILoader loader;

    public static ILoader getLoader() {

        if (loader == null) {
            synchronized (ILFactoryUtil.class) {
                if (loader == null) {
                    loader = new GlideLoader();
                }
            }
        }
        return loader;
    }

}
