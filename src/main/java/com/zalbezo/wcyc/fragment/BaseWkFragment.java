/*
 * Restores the fragment's own shown or hidden state when it is recreated from a saved bundle.
 */
package com.zalbezo.wcyc.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalbezo.wcyc.finals.ProjectConstant;

/**
 * 微课列表 Fragment 基类：页面被回收重建时恢复显示/隐藏状态（子类在 onSaveInstanceState 中保存 KEY_FRAGMENT_INVISIBLE）
 */
public abstract class BaseWkFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and visibility is left alone.
        if (savedInstanceState != null) {
            // A missing key reads as false, so the fragment is shown.
            boolean isHidden = savedInstanceState.getBoolean(ProjectConstant.KEY_FRAGMENT_INVISIBLE);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }
}
