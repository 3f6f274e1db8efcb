/*
 * Keeps a list of live activities so that all of them, or all but those of one class, can be
 * finished at once; BaseActivity adds each activity in onCreate and removes it in onDestroy.
 */
package com.zalbezo.wcyc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的 Activity，用于退出全部或只保留某一个页面
 */
public class CustomActivityManager {

    private final List<Activity> activities = new ArrayList<Activity>();

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有页面，cls 不为空时保留该类的页面 */
    public void finishAllExt(Class<?> cls) {
        // The loop walks a copy because finish and remove both change the list during the loop,
        // which would make an iterator over the live list throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (cls == null || !cls.equals(activity.getClass())) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
