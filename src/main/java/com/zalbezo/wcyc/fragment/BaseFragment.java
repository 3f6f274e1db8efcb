/*
 * Base for fragments built from one layout id. onCreateView inflates the layout, calls findIds
 * then initViews, and returns the view. The toast and navigation helpers forward to the host
 * BaseActivity.
 */
package com.zalbezo.wcyc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.activity.BaseActivity;

import java.io.Serializable;

/**
 * Fragment 基类：加载布局后调用 findIds、initViews，跳转交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    private final int layoutResId;

    public BaseFragment(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other activity throws ClassCastException here.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResId, container, false);
        // findIds runs first so the view fields are set before initViews uses them.
        findIds(view);
        initViews();
        return view;
    }

    public abstract void findIds(View view);

    public abstract void initViews();

    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    public void startActivity(Class<?> cls) {
        ((BaseActivity) getActivity()).startActivity(cls);
    }

    public void startActivity(Class<?> cls, Object data) {
        ((BaseActivity) getActivity()).startActivity(cls, data);
    }

    public void startActivityForResult(Class<?> cls, Object data, int requestCode) {
        android.content.Intent intent = new android.content.Intent(getActivity(), cls);
        // data must be Serializable or null, otherwise the cast throws; it travels under the
        // "data" extra key.
        intent.putExtra("data", (Serializable) data);
        startActivityForResult(intent, requestCode);
    }
}
