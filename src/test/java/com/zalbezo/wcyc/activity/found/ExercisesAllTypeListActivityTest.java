/*
 * Checks the bank category list. Three banks load, and saving with none selected shows a toast and
 * leaves the screen open.
 */
package com.zalbezo.wcyc.activity.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExercisesAllTypeListActivityTest {
    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void savingWithNoBankChosenAsksForOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesAllTypeListActivity.class);
        ExercisesAllTypeListActivity banks = Robolectric.buildActivity(ExercisesAllTypeListActivity.class, intent).setup().get();
        StandIn.awaitRequests();
        // Waiting first lets the list fill; three banks are expected.
        assertEquals(3, ((RecyclerView) banks.findViewById(R.id.rv_common)).getAdapter().getItemCount());
        banks.findViewById(R.id.tv_right).performClick();
        assertEquals("请选分类", ShadowToast.getTextOfLatestToast());
        // A refused save does not close the screen.
        assertFalse(banks.isFinishing());
    }
}
