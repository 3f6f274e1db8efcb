/*
 * Checks that a login sent while the server is stopped still comes back to its caller. The answer
 * must carry the request code rq_login and the app's unknown-error string as its message. The rule
 * here takes no user, so nothing is signed in first.
 */
package com.zalbezo.wcyc.bill;

import static org.junit.Assert.assertEquals;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolBillLoginTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void stoppedServerGivesTheConnectError() {
        StandIn.Caller activity = Robolectric.buildActivity(StandIn.Caller.class).setup().get();
        // Stopped after the activity is set up and before the call, so only the login request
        // meets the closed port.
        standIn.server.stop();
        ProtocolBill.getInstance().login(activity, activity, "student", "123456", "1");
        // The answer arrives through the callback, so the test polls until the activity has stored
        // it.
        StandIn.await(() -> activity.answer != null);
        assertEquals("rq_login", activity.answer.getRequest_code());
        assertEquals(activity.getString(R.string.err_unknow), activity.answer.getMsg());
    }
}
