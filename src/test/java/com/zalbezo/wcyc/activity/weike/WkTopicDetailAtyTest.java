/*
 * Posts comments on topic p2 through the topic screen's text box and reads the comment list back.
 * One comment must show with the signed-in user's name. One of exactly five characters must be
 * refused with a toast and never listed.
 */
package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Commenting on a topic, as the topics page opens it. */
@RunWith(RobolectricTestRunner.class)
public class WkTopicDetailAtyTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /**
     * Built on the first send; JUnit makes a new test object for each test, so each test opens its
     * own screen.
     */
    private WkTopicDetailAty topic;

    /**
     * Opens the topic once, types the comment, sends it with the keyboard's send action, waits for
     * the server and returns the comment list as text.
     */
    private String send(String comment) {
        if (topic == null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "p2");
            map.put("subcounts", "0");
            // The cast makes putExtra store the HashMap as a Serializable under "data", with the
            // topic id and a sub-topic count of "0".
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WkTopicDetailAty.class).putExtra("data", (Serializable) map);
            topic = Robolectric.buildActivity(WkTopicDetailAty.class, intent).setup().get();
            StandIn.awaitRequests();
        }
        EditText et = topic.findViewById(R.id.wk_td_et);
        et.setText(comment);
        // Sending goes through the editor action, as the keyboard's send key does, not through a
        // button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.awaitRequests();
        return rows(topic.findViewById(R.id.wk_td_recycler));
    }

    @Test
    public void commentShowsUnderTheTopic() {
        String shown = send("这个专题非常实用");
        // "张三" is the name expected for the user the rule signs in as, so the comment is shown
        // signed by its author.
        assertTrue(shown, shown.contains("这个专题非常实用|") && shown.contains("张三|"));
    }

    @Test
    public void commentOfFiveCharactersIsRefused() {
        // "很好很好啊" has exactly five characters; the toast asks for more than 5, so five is refused.
        String shown = send("很好很好啊");
        assertEquals("评论长度需大于5", ShadowToast.getTextOfLatestToast());
        // A refused comment must not reach the list either, not just raise the toast.
        assertFalse(shown, shown.contains("很好很好啊|"));
    }
}
