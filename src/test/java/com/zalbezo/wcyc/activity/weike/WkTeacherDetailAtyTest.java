/*
 * Gives a weike teacher four stars and leaves the screen. It then opens the same teacher again and
 * checks that the reloaded rating counts the new star: two raters and a score of 8. The rating
 * reaches the server only on leaving, so the test waits for requests between the two openings.
 */
package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.map;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.shown;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.widgets.showtv.RatingBar;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A weike teacher, as the teachers' list opens him. */
@RunWith(RobolectricTestRunner.class)
public class WkTeacherDetailAtyTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void starsGivenOnLeavingCountWhenOpenedAgain() {
        WkTeacherDetailAty teacher = open(WkTeacherDetailAty.class, map("id", "k1"));
        RatingBar stars = teacher.findViewById(R.id.wktead_bottom_ratingbar);
        View fourth = stars.getChildAt(3);
        // A single ACTION_UP just inside the fourth star's right edge, in the bar's own
        // coordinates, is meant to pick four stars. No down event is sent first.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fourth.getRight() - 1, 1, 0));
        // the back key ends in finish() when the screen is above the teachers' list
        teacher.finish();
        // Leaving sends the star, and it must be stored before the second opening reads the
        // teacher back.
        StandIn.awaitRequests();

        // A fresh activity, so the count and score are read from the server, not from the first
        // screen's state.
        List<String> shown = shown(open(WkTeacherDetailAty.class, map("id", "k1")));
        assertTrue(shown.toString(), shown.contains("2人已评") && shown.contains("8 分"));
    }
}
