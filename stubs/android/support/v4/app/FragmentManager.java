// Stand-in for the Android support library's v4 FragmentManager: wraps a framework android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager mManager;

    /** 包装框架的 FragmentManager（例如 Fragment.getChildFragmentManager() 的结果） */
    public FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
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
