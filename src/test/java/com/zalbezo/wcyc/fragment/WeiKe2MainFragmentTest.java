/*
 * Tests the weike tab and the screens it leads to. The first test hosts the fragment in a bare
 * activity and expects the four tab titles and both topics. It then follows the second topic to
 * its detail and expects only that topic's courses. The second test opens the course hall with
 * type t2 and checks that choosing another type in the filter swaps the listed courses.
 */
package com.zalbezo.wcyc.fragment;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.weike.WkTopicDetailAty;
import com.zalbezo.wcyc.activity.weike.filter.WkFilterAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's weike tab and the screens its pages open. */
@RunWith(RobolectricTestRunner.class)
public class WeiKe2MainFragmentTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void tabShowsTheTopicsAndATopicOpensItsCourses() {
        StandIn.Caller main = Robolectric.buildActivity(StandIn.Caller.class).setup().get();
        // The fragment is added by hand to the content view of a plain activity, so its requests
        // start only after this commit.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WeiKe2MainFragment.newInstance()).commit();
        StandIn.awaitRequests();
        View tab = main.findViewById(R.id.wk2_tabs);
        // The tab strip is read as one row text, so the titles and their order are all checked at
        // once.
        assertEquals("专题|大厅|讲师|精品|", rows(tab));

        RecyclerView topics = main.findViewById(R.id.wk_common_recycler);
        String shown = rows(topics);
        assertTrue(shown, shown.contains("公文写作专题|") && shown.contains("人事考试专题|"));
        // Position 1 is the second topic in the list; the courses checked below are the ones
        // expected under it.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records the start, so the detail is built from this intent to keep the
        // extras the fragment put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WkTopicDetailAty.class.getName(), intent.getComponent().getClassName());

        WkTopicDetailAty topic = Robolectric.buildActivity(WkTopicDetailAty.class, intent).setup().get();
        StandIn.awaitRequests();
        String courses = rows(topic.findViewById(R.id.wk_td_recycler));
        assertTrue(courses, courses.contains("人事考试考务管理|") && courses.contains("高效职场沟通|"));
        // A course expected under the other topic must be missing, so the detail lists only the
        // chosen topic's courses.
        assertFalse(courses, courses.contains("公文写作基础|"));
    }

    @Test
    public void hallFiltersCoursesByAType() {
        // Opened directly, with type t2 passed as the "id" extra; setClassName names the app's
        // package because the intent is built without a context.
        Intent intent = new Intent().setClassName("com.zalbezo.wcyc", WkFilterAty.class.getName()).putExtra("id", "t2");
        WkFilterAty hall = Robolectric.buildActivity(WkFilterAty.class, intent).setup().get();
        StandIn.awaitRequests();
        String courses = rows(hall.findViewById(R.id.wk_common_recycler));
        assertTrue(courses, courses.contains("人事考试考务管理|"));
        // Type t2 is expected to hold the exam course but not the writing course.
        assertFalse(courses, courses.contains("公文写作基础|"));

        RecyclerView types = hall.findViewById(R.id.filter_recycler_title);
        // Choosing the first type in the filter row reloads the hall.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.awaitRequests();
        courses = rows(hall.findViewById(R.id.wk_common_recycler));
        assertTrue(courses, courses.contains("公文写作基础|") && courses.contains("高效职场沟通|"));
        // After the switch the two sets of courses are reversed, so the list is replaced and not
        // added to.
        assertFalse(courses, courses.contains("人事考试考务管理|"));
    }
}
