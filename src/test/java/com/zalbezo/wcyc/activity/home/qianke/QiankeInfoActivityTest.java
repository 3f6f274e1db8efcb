/*
 * Checks course order-taking for a teacher with role "3". Taking a free course raises its teacher
 * count and lists it in QiankeHistoryActivity. A course held by another teacher is refused and
 * stays out of that history. Screens.shown reads the visible text of a freshly opened history
 * screen.
 */
package com.zalbezo.wcyc.activity.home.qianke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QiankeInfoActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "3");

    /**
     * Opens the order detail with the course "id" and the "left" extra the screen is given.
     */
    private QiankeInfoActivity order(String id) {
        return Screens.open(QiankeInfoActivity.class, Screens.map("id", id, "left", "抢单授课"));
    }

    @Test
    public void takingAnOrderMovesItToTheHistory() {
        // The course must be absent from the history before it is taken, or the later check proves
        // nothing.
        assertFalse(Screens.shown(Screens.open(QiankeHistoryActivity.class, null)).contains("考务组织实务"));
        QiankeInfoActivity info = order("ct1");
        // tv_opera sends the take request.
        info.findViewById(R.id.tv_opera).performClick();
        StandIn.awaitRequests();
        assertEquals("抢课成功，等待发布方确认", ShadowToast.getTextOfLatestToast());
        // tv_teacher_num rises to "1" on the same screen, without reopening it.
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_teacher_num)).getText().toString());
        assertTrue(Screens.shown(Screens.open(QiankeHistoryActivity.class, null)).contains("考务组织实务"));
    }

    @Test
    public void anOrderAnotherTeacherHoldsIsRefused() {
        // Course "ct2" is already held, so the same tap gets a refusal.
        order("ct2").findViewById(R.id.tv_opera).performClick();
        StandIn.awaitRequests();
        assertEquals("该课程已被其他老师抢单", ShadowToast.getTextOfLatestToast());
        // The refused course must not appear in this teacher's history.
        assertFalse(Screens.shown(Screens.open(QiankeHistoryActivity.class, null)).contains("命题管理与保密"));
    }
}
