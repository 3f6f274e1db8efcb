/*
 * Builds the weike tab from a ViewPager fed by WeiKe2PagerAdapter and a row of text tabs made from
 * its page titles. Tapping a tab moves the pager, and a page change marks the matching tab, so the
 * two stay in step. Activity results that arrive here are passed on to every child page.
 */
package com.zalbezo.wcyc.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.weike.WkSearchActivity;
import com.zalbezo.wcyc.adapter.WeiKe2PagerAdapter;

/**
 * 主页面的微课标签：专题、大厅、讲师、精品四页（WeiKe2PagerAdapter），页标题作页签；右上角进入微课搜索
 */
public class WeiKe2MainFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout tabs;
    private ViewPager pager;

    public static WeiKe2MainFragment newInstance() {
        return new WeiKe2MainFragment();
    }

    public WeiKe2MainFragment() {
        super(R.layout.frag_weike2);
    }

    @Override
    public void findIds(View view) {
        tabs = (LinearLayout) view.findViewById(R.id.wk2_tabs);
        pager = (ViewPager) view.findViewById(R.id.wk2_pager);
        view.findViewById(R.id.wk2_search).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        WeiKe2PagerAdapter adapter = new WeiKe2PagerAdapter(new FragmentManager(getChildFragmentManager()));
        pager.setAdapter(adapter);
        // One tab per page, each with width 0 and weight 1, so all tabs share the row width
        // equally.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getActivity());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            // A colour state list lets setSelected alone change the text colour.
            tab.setTextColor(getResources().getColorStateList(R.color.sl_text_search_type));
            // The index is kept in the tag so onClick can map the tab back to its page.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Swipes also call selectTab, so the marked tab follows the pager however the page
        // changed.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the first tab at start to match the pager's first page.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // At most one tab is selected; a position out of range leaves none selected.
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wk2_search) {
            startActivity(WkSearchActivity.class);
        } else {
            // Any clicked view other than search is a tab, and its tag holds the page index.
            pager.setCurrentItem((Integer) v.getTag());
        }
    }

    /** 课程详情等页面返回的结果交给各页 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment page : new FragmentManager(getChildFragmentManager()).getFragments()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
