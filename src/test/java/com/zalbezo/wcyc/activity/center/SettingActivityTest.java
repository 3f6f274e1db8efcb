/*
 * Checks logging out from the settings screen. Confirming the dialog must clear the current user
 * held by `UserInfoManager` and start `LoginActivity`.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.login.LoginActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void loggingOutReturnsToTheLogInScreenWithNoStoredUser() {
        SettingActivity setting = Screens.open(SettingActivity.class, null);
        setting.findViewById(R.id.tv_log_out).performClick();
        // Only the dialog's positive button performs the logout; the first click just shows the
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the logout has finished before the assertions.
        ShadowLooper.idleMainLooper();

        assertNull(UserInfoManager.getInstance().getNowUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
