/*
 * Checks the login screen: a student reaches MainActivity, the picked role type is the one stored,
 * and empty fields or a wrong password are refused without a user or a started screen.
 * UserInfoManager's current user is the stored result that the tests read.
 */
package com.zalbezo.wcyc.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.MainActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * JUnit makes a new instance for each test, so every test gets its own LoginActivity.
     */
    private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // A login that passes the field checks sends a request, so the wait comes before any
        // result is read.
        StandIn.awaitRequests();
    }

    @Test
    public void studentLogsInToTheMainScreen() {
        logIn("student", "123456");
        // With no role tapped, the student logs in under role type "1".
        assertEquals("1", UserInfoManager.getInstance().getNowUser().getCurrentroletype());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenRoleIsTheOneLoggedIn() {
        // Tapping tv_pxb before logging in makes role type "3" the one stored.
        login.findViewById(R.id.tv_pxb).performClick();
        logIn("teacher", "123456");
        assertEquals("3", UserInfoManager.getInstance().getNowUser().getCurrentroletype());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // An account of only a space counts as empty.
        logIn(" ", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        logIn("student", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn("student", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After all three refusals no user is stored.
        assertNull(UserInfoManager.getInstance().getNowUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
