/*
 * Date picker that drives three WheelViews found in the given view. The year wheel covers 1900 to
 * 2100, the month wheel has 12 entries, and the day wheel is rebuilt by updateDays for the chosen
 * year and month. Wheel indices map to dates as year minus START_YEAR, the zero-based month, and
 * day minus one. setPicker fills the wheels and installs the listener that rebuilds the days
 * whenever year or month settles, so it has to run before getTime is useful.
 */
package com.zalbezo.wcyc.widgets.pickerview;

import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.zalbezo.wcyc.widgets.pickerview.lib.WheelView;
import com.zalbezo.wcyc.widgets.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日滚轮：view 里含 id 为 year、month、day 的三个 WheelView
 */
public class WheelTime {
    /** 显示哪些滚轮，YEAR：只选年份 */
    public enum Type {
        YEAR
    }

    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;

    public WheelTime(View view, Type type) {
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_day = (WheelView) view.findViewById(R.id.day);
        // In YEAR mode the month and day wheels are hidden, but setPicker still fills them and
        // getTime still includes them.
        if (type == Type.YEAR) {
            wv_month.setVisibility(View.GONE);
            wv_day.setVisibility(View.GONE);
        }
    }

    /** month 从 0 开始，day 从 1 开始 */
    public void setPicker(int year, int month, int day) {
        wv_year.setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        wv_year.setCurrentItem(year - START_YEAR);
        wv_month.setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        wv_month.setCurrentItem(month);
        // updateDays must run before the day is selected because it creates the day adapter; with
        // no adapter yet, the day wheel reads as index 0 during that first build.
        updateDays();
        wv_day.setCurrentItem(day - 1);

        // 年、月变化时，日的天数跟着变
        OnItemSelectedListener listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wv_year.setOnItemSelectedListener(listener);
        wv_month.setOnItemSelectedListener(listener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() resets every field, so only year, zero-based month and day 1 are set; Calendar
        // months are zero-based like the month wheel index.
        c.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wv_day.getCurrentItem();
        wv_day.setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        // Keeps the old day when the new month still has it, otherwise takes the last day: day
        // index 30 on a 28-day month becomes 27.
        wv_day.setCurrentItem(Math.min(current, days - 1));
    }

    /**
     * Both ends are inclusive, so range(1900, 2100) holds 201 years.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    /** 所有滚轮都已停下，可以取值 */
    public boolean isE() {
        // True only when all three wheels have settled, the hidden ones included.
        return wv_year.isStop() && wv_month.isStop() && wv_day.isStop();
    }

    /** 选中的日期，格式 yyyy-MM-dd */
    public String getTime() {
        // Month and day are padded to two digits, and Locale.US keeps the digits ASCII whatever
        // the device language.
        return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
                wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
    }

    public WheelView getWv_day() {
        return wv_day;
    }
}
