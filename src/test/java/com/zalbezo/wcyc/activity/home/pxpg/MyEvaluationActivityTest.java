/*
 * Checks that a submitted training evaluation moves from the pending tab to the history tab of
 * MyEvaluationActivity. The form is filled through its ListView adapter and sent from the detail
 * screen. Both lists are then read from the fragments of a reopened screen. The helper page finds
 * a tab's list by fragment class, so tab order does not matter.
 */
package com.zalbezo.wcyc.activity.home.pxpg;

import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.fragment.HistoryEvaluateFragment;
import com.zalbezo.wcyc.fragment.TraingEvaluationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluationActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** The list of the page of the given kind. */
    private static RecyclerView page(MyEvaluationActivity activity, Class<?> kind) {
        // Returns the rv_common of the first attached fragment of that class; if none is attached
        // it throws AssertionError naming the class, so a missing tab fails the test.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_common);
            }
        }
        throw new AssertionError(kind + " not shown");
    }

    @Test
    public void handedInEvaluationMovesFromPendingToHistory() throws Exception {
        MyEvaluationActivity evaluations = open(MyEvaluationActivity.class, null);
        RecyclerView pending = page(evaluations, TraingEvaluationFragment.class);
        // Two evaluations are pending to start with, and the 2025 class is first.
        assertEquals(2, pending.getAdapter().getItemCount());
        assertEquals("2025年人事考试业务能力提升培训班", text(pending, 0, R.id.tv_title));

        clickRow(pending, 0);
        TraingEvaluationDetailActivity detail = open(shadowOf(evaluations).getNextStartedActivity());
        ListView form = detail.findViewById(R.id.lv_pxpg);
        // 第 4 行是文字评价“意见建议”
        ((EditText) form.getAdapter().getView(3, null, form).findViewById(R.id.et_content)).setText("案例再多一些");
        // tv_upload sends the form, and the detail finishes once the reply says "成功".
        detail.findViewById(R.id.tv_upload).performClick();
        StandIn.awaitRequests();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        MyEvaluationActivity again = open(MyEvaluationActivity.class, null);
        pending = page(again, TraingEvaluationFragment.class);
        // Pending drops from 2 to 1, leaving the 2024 class.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("2024年公文写作培训班", text(pending, 0, R.id.tv_title));
        // The history tab loads its list when tapped, so its requests need their own wait.
        again.findViewById(R.id.tv_history_pg).performClick();
        StandIn.awaitRequests();
        RecyclerView history = page(again, HistoryEvaluateFragment.class);
        // History now has two entries, with the one just submitted at the top.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("2025年人事考试业务能力提升培训班", text(history, 0, R.id.tv_title));
    }
}
