/*
 * Checks that the push switch's state outlives the screen. Every `openSwitch` call builds a new
 * activity, so a second instance reading "off" shows the setting is stored outside the activity.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalbezo.wcyc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagePushActivityTest {

    private View openSwitch() {
        // Builds a fresh `MessagePushActivity` and returns its switch view; this test uses no
        // StandIn rule.
        return Robolectric.buildActivity(MessagePushActivity.class).setup().get().findViewById(R.id.iv_switch);
    }

    @Test
    public void switchTurnsPushOffAndOnAgain() {
        View on = openSwitch();
        assertTrue(on.isSelected());
        on.performClick();
        assertFalse(on.isSelected());

        View off = openSwitch();
        assertFalse(off.isSelected());
        off.performClick();
        // A third instance reads "on" again, so turning the switch back on is stored too.
        assertTrue(openSwitch().isSelected());
    }
}
