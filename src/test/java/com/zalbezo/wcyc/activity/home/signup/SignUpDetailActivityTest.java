/*
 * Checks class sign-up for a student with role "1". Signing up removes the class from
 * SignUpListActivity, and a second sign-up to the same class is refused with a dialog. Each helper
 * call builds its screens anew, so two detail screens of the same class can be open at once.
 */
package com.zalbezo.wcyc.activity.home.signup;

import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpDetailActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /** Signs up from the detail: taps 我要报名 and confirms; the dialog that follows. */
    private static AlertDialog signUp(SignUpDetailActivity detail) {
        // tv_sign_up opens a confirm dialog, and its positive button sends the request.
        detail.findViewById(R.id.tv_sign_up).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitRequests();
        // Read after the wait, the latest dialog is the one holding the reply message, not the
        // confirm dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The detail screen's intent for the first class of a newly opened sign-up list. */
    private static Intent detailOfFirstOpenClass() {
        // Opening a new list on every call means each call returns a fresh intent for whatever
        // class is then first.
        SignUpListActivity list = open(SignUpListActivity.class, null);
        clickRow(list.findViewById(R.id.rv_common), 0);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void signingUpMovesTheClassOutOfTheOpenList() throws Exception {
        SignUpListActivity list = open(SignUpListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_common);
        // Two classes are open at first, with the 档案信息化 class at row 0.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2025年档案信息化培训班", text(rv, 0, R.id.tv_title));
        clickRow(rv, 0);

        AlertDialog done = signUp(open(shadowOf(list).getNextStartedActivity()));

        // The message repeats the class title followed by "培训班".
        assertEquals("您已完成2025年档案信息化培训班培训班的报名", shadowOf(done).getMessage().toString());
        RecyclerView again = open(SignUpListActivity.class, null).findViewById(R.id.rv_common);
        // One class remains, the 保密知识 class.
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals("2025年保密知识培训班", text(again, 0, R.id.tv_title));
    }

    @Test
    public void secondSignUpToTheSameClassIsRefused() throws Exception {
        // This screen opens before anyone signs up, so it still offers the sign-up.
        SignUpDetailActivity opened = open(detailOfFirstOpenClass());
        // A second screen of the same class signs up first.
        signUp(open(detailOfFirstOpenClass()));

        // The older screen tries again, and the reply refuses it.
        AlertDialog refusal = signUp(opened);

        assertEquals("您已报名该培训班", shadowOf(refusal).getMessage().toString());
    }
}
