/*
 * Checks the teacher's course-hour statistics. A year is picked in a wheel dialog, then the year
 * total and per-month rows are checked. Opening March then shows its own total and course rows.
 * CourseTimeDetailActivity is built from the intent the year screen starts on a row click.
 */
package com.zalbezo.wcyc.activity.home.coursetime;

import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.widgets.pickerview.lib.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseTimeActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "2");

    @Test
    public void yearPickedShowsItsHoursByMonthAndAMonthListsItsCourses() throws Exception {
        CourseTimeActivity year = open(CourseTimeActivity.class, null);
        // tv_right opens the year picker dialog, which becomes the latest dialog.
        year.findViewById(R.id.tv_right).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2025 - 1900);
        // Submitting sends the request for that year, hence the wait before reading totals.
        picker.findViewById(R.id.btnSubmit).performClick();
        StandIn.awaitRequests();

        // After the pick, tv_right shows the chosen year as its label.
        assertEquals("2025年", ((TextView) year.findViewById(R.id.tv_right)).getText().toString());
        assertEquals("8小时30分", ((TextView) year.findViewById(R.id.tv_course_all_time)).getText().toString());
        RecyclerView months = year.findViewById(R.id.rv_common);
        // Two month rows come back for 2025, March first and then May.
        assertEquals(2, months.getAdapter().getItemCount());
        assertEquals("三月课时统计", text(months, 0, R.id.tv_course_name));
        assertEquals("五月课时统计", text(months, 1, R.id.tv_course_name));

        clickRow(months, 0);
        // Row 0 is March, so the detail opens with March's total.
        CourseTimeDetailActivity month = open(shadowOf(year).getNextStartedActivity());
        assertEquals("6小时30分", ((TextView) month.findViewById(R.id.tv_course_all_time)).getText().toString());
        RecyclerView courses = month.findViewById(R.id.rv_common);
        assertEquals(2, courses.getAdapter().getItemCount());
        // In the course rows, tv_ksjg holds the course name and tv_zzjg its duration.
        assertEquals("考务组织实务", text(courses, 0, R.id.tv_ksjg));
        assertEquals("3小时30分", text(courses, 0, R.id.tv_zzjg));
    }
}
