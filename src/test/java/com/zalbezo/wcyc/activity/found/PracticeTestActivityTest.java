/*
 * Takes a mock test from the bank's practice menu. It answers three questions and submits through
 * the answer sheet. The grade screen must show 70 as 30 + 40 + 0, with the third row marked as
 * wrong with 0 points. Returning an OK result to the mock test list then shows "70分" on its first
 * row.
 */
package com.zalbezo.wcyc.activity.found;

import static com.zalbezo.wcyc.activity.found.FoundScreens.next;
import static com.zalbezo.wcyc.activity.found.FoundScreens.practiceMenu;
import static com.zalbezo.wcyc.activity.found.FoundScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.adapter.PracticeTestVPAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeTestActivityTest {
    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Clicks the answers (by position) of the mock test's question. */
    private static void choose(AnswerPracticeTestActivity test, int question, int... answers) {
        // Takes the question's page from the adapter's `map_holder`. Clicking each given
        // position's row view marks that answer.
        PracticeTestVPAdapter.AnswerViewHolder page = ((PracticeTestVPAdapter) ((ViewPager) test.findViewById(R.id.vp_content)).getAdapter()).map_holder.get(question);
        for (int answer : answers) {
            page.adapter.getView(answer, null, page.lvAnswer).performClick();
        }
    }

    @Test
    public void aSubmittedMockTestShowsThePointsItsAnswersEarn() {
        PracticeTypeActivity menu = practiceMenu();
        menu.findViewById(R.id.ll_mounk).performClick();
        PracticeTestActivity tests = next(menu, PracticeTestActivity.class);
        // `ll_mounk` opens the mock test list, and its `tv_right` starts a new test.
        tests.findViewById(R.id.tv_right).performClick();
        AnswerPracticeTestActivity test = next(tests, AnswerPracticeTestActivity.class);

        choose(test, 0, 1);          // right: 30
        test.findViewById(R.id.iv_next).performClick();
        // This multiple-choice question needs all three of positions 0, 1 and 3 for its 40 points.
        choose(test, 1, 0, 1, 3);    // right: 40
        test.findViewById(R.id.iv_next).performClick();
        // Answering position 0 on the true-or-false question is wrong and earns 0.
        choose(test, 2, 0);          // "true" is wrong: 0
        test.findViewById(R.id.tv_right).performClick();
        // Confirming in the answer sheet submits; the wait lets the grade screen be started.
        test.findViewById(R.id.ll_gv).findViewById(R.id.tv_confirm).performClick();
        StandIn.awaitRequests();

        PracticeTestGradeInfoActivity grade = next(test, PracticeTestGradeInfoActivity.class);
        assertEquals("70", text(grade.findViewById(R.id.tv_grade)));
        View third = ((RecyclerView) grade.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("0分", text(third.findViewById(R.id.tv_grade)));
        assertEquals("错误", text(third.findViewById(R.id.tv_result)));

        // Hands an OK result back to the list as if the test screen had closed. After waiting for
        // its reload, the list's first row shows the new score.
        shadowOf(tests).receiveResult(test.getIntent(), Activity.RESULT_OK, null);
        StandIn.awaitRequests();
        View row = ((RecyclerView) tests.findViewById(R.id.rv_common)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("70分", text(row.findViewById(R.id.tv_grade)));
    }
}
