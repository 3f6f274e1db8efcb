/*
 * Checks the feedback screen. A non-empty message is sent, accepted and closes the screen, while a
 * blank one is refused with a toast and the screen stays open.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class FeedbackActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private FeedbackActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void submit(String content) {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(content);
        // Waiting after the click lets the reply's toast and the finish call happen before the
        // assertions.
        activity.findViewById(R.id.tv_submit).performClick();
        StandIn.awaitRequests();
    }

    @Test
    public void feedbackSentIsAccepted() {
        submit("课程视频希望能倍速播放");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submission closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Three spaces are refused just like empty text, so the content is checked after trimming
        // whitespace.
        submit("   ");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
