/*
 * Drives the weike search screen under Robolectric in two steps. First it clicks the hot word "公文"
 * in the word flow and expects only the matching topic. Then it switches the ordering popup to its
 * quality item, types "职场" and searches, and expects only the matching course. Each step waits for
 * the server's answers before it reads the result frame.
 */
package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weike search, as the weike tab's search box opens it. */
@RunWith(RobolectricTestRunner.class)
public class WkSearchActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void aHotWordFindsTopicsAndATypedWordFindsCourses() {
        WkSearchActivity search = open(WkSearchActivity.class, null);
        ViewGroup words = search.findViewById(R.id.search_flow);
        // Every child of the flow whose text is "公文" gets clicked. The loop does not check that a
        // word was found: if none is, the topic assertions below fail instead.
        for (int i = 0; i < words.getChildCount(); i++) {
            if ("公文".equals(((TextView) words.getChildAt(i)).getText().toString())) {
                words.getChildAt(i).performClick();
            }
        }
        // The click starts requests, so the frame holds the topics only after they are answered.
        StandIn.awaitRequests();
        String topics = rows(search.findViewById(R.id.search_frame));
        assertTrue(topics, topics.contains("公文写作专题|"));
        // The other topic must be absent, so the word filters the topics and does not just list
        // them all.
        assertFalse(topics, topics.contains("人事考试专题|"));

        // getLatestPopupWindow takes the popup shown last, so this click must come before the
        // popup is looked up.
        search.findViewById(R.id.search_show_pop).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_item_quality).performClick();
        // Choosing the ordering sends requests of its own, and these are answered before the
        // search so their results cannot land after it.
        StandIn.awaitRequests();
        ((TextView) search.findViewById(R.id.search_et)).setText("职场");
        search.findViewById(R.id.search_btn).performClick();
        StandIn.awaitRequests();
        String courses = rows(search.findViewById(R.id.search_frame));
        assertTrue(courses, courses.contains("高效职场沟通|"));
        // The course found by the hot word must be gone, so the frame now shows only the typed
        // word's results.
        assertFalse(courses, courses.contains("公文写作基础|"));
    }
}
