/*
 * Works through practice on the bank opened by `FoundScreens.practiceMenu`. It covers sequential
 * practice, the wrong-answer collection and the starred-question collection. State set in one
 * practice screen must show up in screens opened afterwards within the same test. A wrong answer
 * appears in the wrong-answer set, and a starred question appears in the collection until it is
 * unstarred.
 */
package com.zalbezo.wcyc.activity.found;

import static com.zalbezo.wcyc.activity.found.FoundScreens.next;
import static com.zalbezo.wcyc.activity.found.FoundScreens.practiceMenu;
import static com.zalbezo.wcyc.activity.found.FoundScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.center.found.CollectPracticeActivity;
import com.zalbezo.wcyc.adapter.PracticeVPAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnswerPracticeActivityTest {
    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Opens the bank's practice menu as the found tab does and picks the entry; the practice screen it starts. */
    private static AnswerPracticeActivity practise(int entry) {
        PracticeTypeActivity menu = practiceMenu();
        menu.findViewById(entry).performClick();
        return next(menu, AnswerPracticeActivity.class);
    }

    private static PracticeVPAdapter.AnswerViewHolder page(AnswerPracticeActivity practice, int position) {
        // Looks up the page holder for a pager position in the adapter's `map_holder`.
        return ((PracticeVPAdapter) ((ViewPager) practice.findViewById(R.id.vp_content)).getAdapter()).map_holder.get(position);
    }

    @Test
    public void aWrongAnswerShowsInTheWrongAnswers() {
        AnswerPracticeActivity practice = practise(R.id.ll_all_sx);
        assertEquals("1/3", text(practice.findViewById(R.id.tv_num)));
        PracticeVPAdapter.AnswerViewHolder first = page(practice, 0);
        // A single click answers the first question with option 0. The wait lets the request
        // recording that answer complete.
        first.adapter.getView(0, null, first.lvAnswer).performClick();
        StandIn.awaitRequests();

        AnswerPracticeActivity faults = practise(R.id.ll_cuotj_all);
        assertEquals("错题集", text(faults.findViewById(R.id.tv_title)));
        // "1/1" shows only the question just answered wrongly was recorded. Option 0 appears as
        // "A" in the answer line.
        assertEquals("1/1", text(faults.findViewById(R.id.tv_num)));
        assertEquals("您的答案：A", page(faults, 0).tvErrorAnswer.getText().toString());
    }

    @Test
    public void collectingListsTheQuestionAndUncollectingRemovesIt() {
        AnswerPracticeActivity practice = practise(R.id.ll_all_sx);
        // `iv_right` stars the shown question, and the reply's toast is checked.
        practice.findViewById(R.id.iv_right).performClick();
        StandIn.awaitRequests();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        CollectPracticeActivity collected = Robolectric.buildActivity(CollectPracticeActivity.class).setup().get();
        StandIn.awaitRequests();
        RecyclerView rv = collected.findViewById(R.id.rv_common);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("《中华人民共和国公务员法》修订后自哪一年起施行？", text(row.findViewById(R.id.tv_name)));

        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
        StandIn.awaitRequests();
        CollectPracticeActivity after = Robolectric.buildActivity(CollectPracticeActivity.class).setup().get();
        StandIn.awaitRequests();
        // A freshly built collection screen shows the no-data view, so the unstar reached the
        // stored state.
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void uncollectingInTheCollectionShowsTheRemainingQuestion() {
        AnswerPracticeActivity practice = practise(R.id.ll_all_sx);
        practice.findViewById(R.id.iv_right).performClick();
        StandIn.awaitRequests();
        practice.findViewById(R.id.iv_next).performClick();
        // Moves to the second question and stars it as well, so two questions are collected.
        practice.findViewById(R.id.iv_right).performClick();
        StandIn.awaitRequests();

        AnswerPracticeActivity collection = practise(R.id.ll_my_collect);
        assertEquals("1/2", text(collection.findViewById(R.id.tv_num)));
        collection.findViewById(R.id.iv_right).performClick();
        StandIn.awaitRequests();
        // Unstarring in the collection screen drops the count from "1/2" to "1/1".
        assertEquals("1/1", text(collection.findViewById(R.id.tv_num)));
        PracticeVPAdapter.AnswerViewHolder shown = page(collection, 0);
        View option = shown.adapter.getView(0, null, shown.lvAnswer);
        // The first option of the remaining page is checked to confirm the pager was rebuilt
        // around the question still collected.
        assertEquals("忠于宪法", text(option.findViewById(R.id.tv_answer)));
    }
}
