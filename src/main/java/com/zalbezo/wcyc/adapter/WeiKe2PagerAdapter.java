/*
 * Supplies four fragment pages and their tab titles to a view pager. Each index in titles is
 * paired with the fragment that getItem creates at the same position.
 */
package com.zalbezo.wcyc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbezo.wcyc.fragment.WkJpListFragment;
import com.zalbezo.wcyc.fragment.WkLogicFragment;
import com.zalbezo.wcyc.fragment.WkTeacherListFragment;
import com.zalbezo.wcyc.fragment.WkTopicFragment;

public class WeiKe2PagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"专题", "大厅", "讲师", "精品"};

    public WeiKe2PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 to 3 create the topic, logic, teacher-list and WkJpListFragment pages, in
        // the same order as titles. getCount keeps requested positions inside that range.
        return i == 0 ? WkTopicFragment.newInstance("")
                : i == 1 ? WkLogicFragment.newInstance()
                : i == 2 ? WkTeacherListFragment.newInstance("")
                : i == 3 ? WkJpListFragment.newInstance("")
                : null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
