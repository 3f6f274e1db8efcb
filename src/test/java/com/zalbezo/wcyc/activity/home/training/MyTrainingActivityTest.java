/*
 * Checks that only a completed training offers "二级评估" and "结业信息" in its detail. Underway and
 * completed trainings are separate tabs of MyTrainingActivity, each with its own rv_common. The
 * helper offers reads the detail list of a started intent and reports both entries at once.
 */
package com.zalbezo.wcyc.activity.home.training;

import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTrainingActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Whether the training's detail offers 二级评估 and 结业信息. */
    private static String offers(Intent started) {
        // Returns the two contains results joined by a space, for example "false false" when
        // neither entry is listed.
        String shown = rows(Screens.open(started).findViewById(R.id.lv_course));
        return shown.contains("二级评估") + " " + shown.contains("结业信息");
    }

    @Test
    public void aCompletedTrainingOffersItsSecondEvaluationAndCertificate() {
        MyTrainingActivity training = open(MyTrainingActivity.class, null);
        // The search for rv_common is scoped to ll_underway, since the completed tab has a list
        // with the same id.
        RecyclerView underway = training.findViewById(R.id.ll_underway).findViewById(R.id.rv_common);
        assertTrue(rows(underway), rows(underway).contains("2025年人事考试业务能力提升培训班|"));
        clickRow(underway, 0);
        assertEquals("false false", offers(shadowOf(training).getNextStartedActivity()));

        training.findViewById(R.id.tv_completed).performClick();
        // The completed tab loads its list when tapped, so its requests are awaited.
        StandIn.awaitRequests();
        RecyclerView completed = training.findViewById(R.id.ll_completed).findViewById(R.id.rv_common);
        String shown = rows(completed);
        assertTrue(shown, shown.contains("2024年公文写作培训班|") && shown.contains("2024年安全生产培训班|"));
        clickRow(completed, 0);
        // A completed training's detail lists both entries.
        assertEquals("true true", offers(shadowOf(training).getNextStartedActivity()));
    }
}
