/*
 * Checks that a teacher's notice goes to a picked class and then shows in the history list. A
 * missing class is refused before anything is sent.
 */
package com.zalbezo.wcyc.activity.home.notification;

import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendNotificationActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "2");

    @Test
    public void messageSentToAPickedClassIsPublishedAndListed() {
        SendNotificationActivity send = open(SendNotificationActivity.class, null);
        send.findViewById(R.id.tv_class).performClick();
        // Submitting without turning the wheel keeps its first entry, which must be the class
        // shown in tv_class.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("2025年人事考试业务能力提升培训班", ((TextView) send.findViewById(R.id.tv_class)).getText().toString());
        ((EditText) send.findViewById(R.id.et_content)).setText("明早八点集合");

        send.findViewById(R.id.tv_send).performClick();
        // tv_send starts a request, and the toast only appears after it is handled.
        StandIn.awaitRequests();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        RecyclerView history = open(HistoryNotificationActivity.class, null).findViewById(R.id.rv_common);
        // The history now holds three notices, with the new one last at position 2.
        assertEquals(3, history.getAdapter().getItemCount());
        // The row adds the "通知内容：" prefix in front of the sent text.
        assertEquals("通知内容：明早八点集合", text(history, 2, R.id.tv_class_content3));
    }

    @Test
    public void sendingWithNoClassChosenAsksForOne() {
        SendNotificationActivity send = open(SendNotificationActivity.class, null);
        ((EditText) send.findViewById(R.id.et_content)).setText("明早八点集合");
        send.findViewById(R.id.tv_send).performClick();

        // No wait is needed here, because the class check happens before any request is sent.
        assertEquals("请选择培训班", ShadowToast.getTextOfLatestToast());
    }
}
