/*
 * Checks the first run of the weike tab. Two course types are followed in WeikeFristActivity's
 * expandable list and confirmed. AllTypeActivity then shows those types as "已关注" and an untouched
 * one as "关注". The second list is read once for the first category and again after row 1 of
 * rv_first is tapped.
 */
package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import java.io.Serializable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first run of the weike tab: choosing the course types to follow. */
@RunWith(RobolectricTestRunner.class)
public class WeikeFristActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void chosenTypesBecomeTheFollowedTypes() {
        // The explicit null "data" extra is cast to Serializable so one putExtra overload is
        // chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeikeFristActivity.class).putExtra("data", (Serializable) null);
        WeikeFristActivity first = Robolectric.buildActivity(WeikeFristActivity.class, intent).setup().get();
        // The type list is fetched on start, so the views are only filled after this wait.
        StandIn.awaitRequests();
        ExpandableListView lv = first.findViewById(R.id.lv);
        ExpandableListAdapter types = lv.getExpandableListAdapter();
        // getChildView(group, child) builds the row of group 0, child 1 and group 1, child 0, and
        // their tv_attend is tapped.
        types.getChildView(0, 1, false, null, lv).findViewById(R.id.tv_attend).performClick();
        types.getChildView(1, 0, false, null, lv).findViewById(R.id.tv_attend).performClick();
        TextView button = first.findViewById(R.id.tv_button);
        // The button reads "确定" once types are chosen.
        assertEquals("确定", button.getText().toString());
        button.performClick();
        StandIn.awaitRequests();
        // Confirming sends the choice, then sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertTrue(first.isFinishing());

        AllTypeActivity all = Robolectric.buildActivity(AllTypeActivity.class).setup().get();
        StandIn.awaitRequests();
        // Before any tap, rv_second lists the types of the first category.
        String shown = rows(all.findViewById(R.id.rv_second));
        assertTrue(shown, shown.contains("沟通技巧|已关注|"));
        ((RecyclerView) all.findViewById(R.id.rv_first)).findViewHolderForAdapterPosition(1).itemView.performClick();
        shown = rows(all.findViewById(R.id.rv_second));
        // In that category, "人事考试" is followed and "信息技术" is not.
        assertTrue(shown, shown.contains("人事考试|已关注|") && shown.contains("信息技术|关注|"));
    }
}
