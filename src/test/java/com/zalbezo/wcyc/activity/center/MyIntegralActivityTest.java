/*
 * Checks the points screen: the user's total, the history rows' title, change and date, growth of
 * the list to 12 rows after scrolling to its end, and the rules screen opened from the title bar.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private MyIntegralActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        // Waits for the initial load so the total and the first rows exist before any test reads
        // them.
        StandIn.awaitRequests();
    }

    /**
     * Scrolls first so the row is bound, then waits in case the scroll started another request.
     * `findViewHolderForAdapterPosition` returns null for unbound rows, which would end this in a
     * `NullPointerException`.
     */
    private String row(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        StandIn.awaitRequests();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersPointsAndPagesTheirHistory() {
        assertEquals("34", ((TextView) activity.findViewById(R.id.tv_integral)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rv_common);
        assertEquals("每日登录", row(rv, 0, R.id.tv_title));
        assertEquals("+1", row(rv, 0, R.id.tv_integral));
        assertEquals("2026-11-01", row(rv, 0, R.id.tv_time));
        // Row 5 is a deduction, shown with a minus sign as "-5".
        assertEquals("-5", row(rv, 5, R.id.tv_integral));

        // Scrolls to the current last row and waits; afterwards the list holds 12 rows and the
        // 12th (index 11) is checked.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        StandIn.awaitRequests();
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("完成一份问卷", row(rv, 11, R.id.tv_title));
    }

    @Test
    public void rulesOpenFromThePointsScreen() {
        activity.findViewById(R.id.tv_right).performClick();
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("积分规则", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
    }
}
