// Stand-in for the Android support library's v4 FragmentManager: wraps a framework android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager mManager;

    /** 包装框架的 FragmentManager（例如 Fragment.getChildFragmentManager() 的结果） */
    public FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    /** Fragments added by tag without a view (Glide's lifecycle fragment): kept here, not attached to the framework, and given their activity's start, stop and destroy */
    final Map<String, Fragment> mTagged = new HashMap<>();

    /** The activity is started: a fragment added by tag now starts at once */
    boolean mStarted;

    void dispatchStarted(boolean started) {
        mStarted = started;
        for (Fragment f : new ArrayList<>(mTagged.values())) {
            if (started) {
                f.onStart();
            } else {
                f.onStop();
            }
        }
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(mTagged.values())) {
            f.onDestroy();
        }
        mTagged.clear();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction(), this);
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment f = mManager.findFragmentByTag(tag);
        return f instanceof Fragment ? (Fragment) f : mTagged.get(tag);
    }

    /** 已添加的 v4 Fragment */
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        for (android.app.Fragment f : mManager.getFragments()) {
            if (f instanceof Fragment) {
                list.add((Fragment) f);
            }
        }
        return list;
    }
}
