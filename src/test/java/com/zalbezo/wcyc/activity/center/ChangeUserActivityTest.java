/*
 * Checks role switching for a teacher account. The test subscribes itself on the default EventBus
 * to count `RoleChangeEvent` posts, opens the switch screen and taps the head-teacher option. It
 * then checks the toast, the role type stored on the current user, the event count and that the
 * screen closes.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.event.RoleChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "3");

    /**
     * Counts `RoleChangeEvent` deliveries to this test instance; JUnit creates a new instance per
     * test, so it starts at 0.
     */
    private int events;
    private ChangeUserActivity activity;

    @Subscribe
    public void onRoleChange(RoleChangeEvent event) {
        events++;
    }

    @Before
    public void setUp() {
        // Registration happens before the activity is built and is undone in `tearDown`, so the
        // default bus keeps no reference to a finished test.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(ChangeUserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void teacherSwitchesToHeadTeacher() {
        // For this account the student option is hidden and the `tv_pxs` option starts selected.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_student).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_pxs).isSelected());

        activity.findViewById(R.id.tv_bzr).performClick();
        StandIn.awaitRequests();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // After the switch, the shared `UserInfoManager` reports role type "2" for the current
        // user.
        assertEquals("2", UserInfoManager.getInstance().getNowUser().getCurrentroletype());
        // Exactly one event is expected, so a repeated post would also fail the test.
        assertEquals(1, events);
        assertTrue(activity.isFinishing());
    }
}
