/*
 * Answers a questionnaire as a user would. It covers the info page, the answering screen question
 * by question, and the joined list afterwards. It also checks that moving on without choosing an
 * answer is refused.
 */
package com.zalbezo.wcyc.activity.found;

import static com.zalbezo.wcyc.activity.found.FoundScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.center.found.JoinQuestionnaireActivity;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionnaireActivityTest {
    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Opens the questionnaire's page as the found tab does, starts it; the answering screen. */
    private static AnswerQuestionnaireActivity start(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("left", "问卷");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireInfoActivity.class).putExtra("data", map);
        QuestionnaireInfoActivity info = Robolectric.buildActivity(QuestionnaireInfoActivity.class, intent).setup().get();
        StandIn.awaitRequests();
        assertEquals("立即开始", text(info.findViewById(R.id.tv_status)));
        info.findViewById(R.id.tv_status).performClick();
        AnswerQuestionnaireActivity answer = Robolectric.buildActivity(AnswerQuestionnaireActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        StandIn.awaitRequests();
        return answer;
    }

    /** Clicks the answers (by position) of the question shown. */
    private static void choose(AnswerQuestionnaireActivity answer, int... positions) {
        ListView lv = answer.findViewById(R.id.lv_answer);
        for (int position : positions) {
            lv.getAdapter().getView(position, null, lv).performClick();
        }
    }

    @Test
    public void goingOnWithNoAnswerChosenAsksForOne() {
        AnswerQuestionnaireActivity answer = start("q1");
        answer.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // The button still reads "下一题", showing the screen did not move past the first question.
        assertEquals("下一题", text(answer.findViewById(R.id.tv_next)));
    }

    @Test
    public void anAnsweredQuestionnaireShowsAmongTheJoinedOnes() {
        AnswerQuestionnaireActivity answer = start("q1");
        choose(answer, 0);
        answer.findViewById(R.id.tv_next).performClick();
        // The second question takes two choices, positions 0 and 2.
        choose(answer, 0, 2);
        answer.findViewById(R.id.tv_next).performClick();
        ((EditText) answer.findViewById(R.id.et_answer)).setText("多安排案例教学");
        // On the last question, a free-text one, the button's text changes to "提交".
        assertEquals("提交", text(answer.findViewById(R.id.tv_next)));
        answer.findViewById(R.id.tv_next).performClick();
        StandIn.awaitRequests();
        // After the submit reply the button reads "确认".
        assertEquals("确认", text(answer.findViewById(R.id.tv_next)));

        JoinQuestionnaireActivity joined = Robolectric.buildActivity(JoinQuestionnaireActivity.class).setup().get();
        StandIn.awaitRequests();
        RecyclerView rv = joined.findViewById(R.id.rv_common);
        // Exactly one joined questionnaire is listed, the one just submitted.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("培训满意度调查", text(row.findViewById(R.id.tv_name)));
    }
}
