/*
 * Fills the result area with an empty view created from the inflater's context, so the area shows
 * nothing.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 微课搜索：搜索前热词下方的空白结果区
 */
public class WkSearchEmptyFragment extends Fragment {

    public static WkSearchEmptyFragment newInstance() {
        return new WkSearchEmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
