/*
 * Drives the password-change screen under Robolectric. Each test fills the old, new and confirm
 * fields, taps confirm and waits for the StandIn rule's pending requests. It then checks the
 * latest toast and asks `standIn.login` which passwords the account accepts. Those `login` checks
 * prove whether a change actually happened, not only what the screen said.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private ChangePwdActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    }

    /**
     * Sets all three fields before the click so the screen's checks always see a complete form.
     * Waiting after the click lets a toast produced by an asynchronous reply be read.
     */
    private void submit(String oldPwd, String newPwd, String checkPwd) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_check_pwd)).setText(checkPwd);
        activity.findViewById(R.id.tv_sure).performClick();
        StandIn.awaitRequests();
    }

    @Test
    public void newPasswordIsTheOneLogInAccepts() {
        submit("123456", "Abcd1234", "Abcd1234");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // `login` returns non-null for an accepted password and null for a refused one. The new
        // password must now work and the old "123456" must not.
        assertNotNull(standIn.login("student", "Abcd1234", "1"));
        assertNull(standIn.login("student", "123456", "1"));
    }

    @Test
    public void wrongOldPasswordIsRefusedWithTheServersMessage() {
        submit("654321", "Abcd1234", "Abcd1234");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused old password leaves the account unchanged, so "123456" still logs in.
        assertNotNull(standIn.login("student", "123456", "1"));
    }

    @Test
    public void screensChecksRefuseMismatchedAndWeakPasswords() {
        // The confirm value differs from the new one by a single trailing '5', which is enough to
        // be refused as a mismatch.
        submit("123456", "Abcd1234", "Abcd12345");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Eight lowercase letters with no capital and no digit break the rule quoted in the toast.
        submit("123456", "abcdefgh", "abcdefgh");
        assertEquals("密码需8位以上大小写字母和数字", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the account, so the original password still works.
        assertNotNull(standIn.login("student", "123456", "1"));
    }
}
