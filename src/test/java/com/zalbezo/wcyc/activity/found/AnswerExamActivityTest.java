/*
 * Takes an exam from start to finish. The screen is opened with the data map the found tab passes,
 * and three questions are answered. The exam is then submitted through the answer sheet. The test
 * follows the started screens to the completed page and the per-question grade list. The total of
 * 70 is checked as 40 + 0 + 30 and each row as "number points result".
 */
package com.zalbezo.wcyc.activity.found;

import static com.zalbezo.wcyc.activity.found.FoundScreens.next;
import static com.zalbezo.wcyc.activity.found.FoundScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.adapter.ExamVPAdapter;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerExamActivityTest {
    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Clicks the answers (by position) of the exam's question. */
    private static void choose(AnswerExamActivity exam, int question, int... answers) {
        // Takes the question's page holder from the pager adapter's `map_holder`. Clicking a row
        // view from its list adapter marks that answer, as a tap would.
        ExamVPAdapter.AnswerViewHolder page = ((ExamVPAdapter) ((ViewPager) exam.findViewById(R.id.vp_content)).getAdapter()).map_holder.get(question);
        for (int answer : answers) {
            page.adapter.getView(answer, null, page.lvAnswer).performClick();
        }
    }

    @Test
    public void aSubmittedExamShowsThePointsItsAnswersEarnInItsGrade() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("examid", "x1");
        map.put("totaltime", "30");
        // The map mirrors the found tab's launch data: exam id "x1", a total time of "30" and the
        // left title text.
        map.put("left", "考试");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerExamActivity.class).putExtra("data", map);
        AnswerExamActivity exam = Robolectric.buildActivity(AnswerExamActivity.class, intent).setup().get();
        StandIn.awaitRequests();
        // "1/3" means the exam holds three questions and the first is shown.
        assertEquals("1/3", text(exam.findViewById(R.id.tv_num)));

        choose(exam, 0, 0);          // right: 40
        exam.findViewById(R.id.iv_next).performClick();
        // Choosing answer 0 and 1 leaves out one of the right items, and the question earns 0
        // rather than partial points.
        choose(exam, 1, 0, 1);       // one right item missing: 0
        exam.findViewById(R.id.iv_next).performClick();
        choose(exam, 2, 0);          // right (true): 30
        exam.findViewById(R.id.tv_right).performClick();
        // `tv_right` opens the answer sheet in `ll_gv`, whose confirm button submits. Waiting lets
        // the submit reply start the completed screen before it is read.
        exam.findViewById(R.id.ll_gv).findViewById(R.id.tv_confirm).performClick();
        StandIn.awaitRequests();

        CompletedExamActivity completed = next(exam, CompletedExamActivity.class);
        assertEquals("70", text(completed.findViewById(R.id.tv_grade)));
        completed.findViewById(R.id.tv_right).performClick();
        ExamGradeInfoActivity grade = next(completed, ExamGradeInfoActivity.class);
        assertEquals("70", text(grade.findViewById(R.id.tv_grade)));
        RecyclerView rv = grade.findViewById(R.id.rv);
        // Expected rows, each built from the number, grade and result views joined by single
        // spaces.
        String[] rows = {"第1题 40分 正确", "第2题 0分 错误", "第3题 30分 正确"};
        for (int i = 0; i < rows.length; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i], text(row.findViewById(R.id.tv_no)) + " " + text(row.findViewById(R.id.tv_grade)) + " " + text(row.findViewById(R.id.tv_result)));
        }
    }
}
