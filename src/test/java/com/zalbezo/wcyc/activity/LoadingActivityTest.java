/*
 * Robolectric tests of where the launch screen leads, run against the server started by the
 * StandIn rule. Each test edits that server's version store first, then builds LoadingActivity and
 * drains its requests. It then either advances the main looper's virtual clock or clicks a button
 * on the latest alert dialog, and checks which activity, if any, was started next. The cases are a
 * first start, a stored login, a cancelled update offer, an optional update whose download fails
 * and a forced update whose failed download brings the dialog back.
 */
package com.zalbezo.wcyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Waits for the requests, then moves virtual time 3 seconds ahead so a delayed start has run.
     * It returns the started class name; if nothing was started, the chained call throws.
     */
    private String nextScreen() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        StandIn.awaitRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(loading).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartGoesToTheLogInScreen() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedUserIsLoggedInAgainAndGoesStraightToTheMainScreen() {
        // login keeps the user as the log-in screen does, so the launch screen finds a stored user
        // on start.
        standIn.login("teacher", "123456", "3");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void aNewerVersionIsOfferedAndCancellingGoesToTheLogInScreen() {
        // Setting androidversion to 1.1 makes the screen offer an update. The dialog's title and
        // message are read back from what the store holds.
        standIn.server.store.getAsJsonObject("version").addProperty("androidversion", "1.1");
        standIn.server.store.getAsJsonObject("version").addProperty("androidupdatecontent", "修复已知问题");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        StandIn.awaitRequests();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // Even after 3 seconds nothing is started, so the open dialog holds the screen until it is
        // answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(loading).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the click so that the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOptionalUpdateWhoseDownloadFailsGoesOnToTheLogInScreen() {
        standIn.server.store.getAsJsonObject("version").addProperty("androidversion", "1.1");
        // The test expects a download from this address to fail, which exercises the failure path
        // of an optional update.
        standIn.server.store.getAsJsonObject("version").addProperty("androidupdateurl", "{host}/files/wcyc-1.1.apk");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        StandIn.awaitRequests();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs off the main looper, so the test polls in real time, for up to 20
        // seconds, until a start is queued. peek leaves that start for the next line to take.
        StandIn.await(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsIsOfferedAgain() {
        standIn.server.store.getAsJsonObject("version").addProperty("androidversion", "1.1");
        // With androidisqzupdate set to 1, the test expects a failed download to lead to a new
        // 版本更新 dialog instead of moving on.
        standIn.server.store.getAsJsonObject("version").addProperty("androidisqzupdate", "1");
        standIn.server.store.getAsJsonObject("version").addProperty("androidupdateurl", "{host}/files/wcyc-1.1.apk");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        StandIn.awaitRequests();
        AlertDialog offered = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        offered.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing against the first dialog makes sure the check sees a second dialog, not the
        // one that was just clicked.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != offered
                && "版本更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
