package com.zalbezo.wcyc;

import static org.junit.Assert.assertTrue;

import accessportal.AccessPortalServer;

import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseHttpUtil;
import com.zalbezo.wcyc.net.BaseModel;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test rule: starts the server's stand-in on a free loopback port and points the app at it
 * (wcyc.server), logs an account in as the log-in screen keeps it, and waits for the app's requests.
 */
public class StandIn extends ExternalResource {

    /** A screen of the app's own kind that keeps what the request layer hands back. */
    public static class Caller extends BaseProtocolActivity {
        /**
         * Both callbacks set this field, so waiting on it ends on success and on refusal alike.
         */
        public BaseModel answer;

        public Caller() {
            // findIds and initViews do nothing, so a framework layout is enough.
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        public void findIds() {
        }

        @Override
        public void initViews() {
        }

        @Override
        public void onTaskSuccess(BaseModel result) {
            answer = result;
        }

        @Override
        public void onTaskFail(BaseModel result) {
            answer = result;
        }
    }

    private final String account;
    private final String roletype;
    public AccessPortalServer server;

    /** The stand-in with nobody logged in. */
    public StandIn() {
        this(null, null);
    }

    /** The stand-in with the account (password 123456) logged in with the role. */
    public StandIn(String account, String roletype) {
        this.account = account;
        this.roletype = roletype;
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so parallel runs do not clash.
        server = new AccessPortalServer(0).start();
        System.setProperty("wcyc.server", server.address());
        if (account != null) {
            login(account, "123456", roletype);
        }
    }

    @Override
    protected void after() {
        server.stop();
        // The property is cleared so that a later test does not reach this stopped server.
        System.clearProperty("wcyc.server");
    }

    /** Logs in and keeps the user as the log-in screen does; the user, or null when refused. */
    public UserObj login(String account, String password, String roletype) {
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        ProtocolBill.getInstance().login(caller, caller, account, password, roletype);
        // The answer is handled on the main looper, which only runs while await idles it.
        await(() -> caller.answer != null);
        if (!caller.answer.isSuccess()) {
            return null;
        }
        return UserInfoManager.getInstance().setNowUser((UserObj) caller.answer.getResult());
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, because idling the looper does not move the system
        // clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        // The condition is checked once more, so one met right at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper until no request of the app is in flight and their answers are handled. */
    public static void awaitRequests() {
        OkHttpClient client = client();
        int quiet = 0;
        long end = System.currentTimeMillis() + 20000;
        // Three quiet rounds in a row are needed. A single zero could fall between one answer
        // being handled and the next request it starts.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Any running call resets the count.
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            sleep();
        }
        assertTrue("requests still running", quiet >= 3);
    }

    /**
     * This reads BaseHttpUtil's private client. If the field is renamed, the test fails with an
     * AssertionError.
     */
    private static OkHttpClient client() {
        try {
            Field field = BaseHttpUtil.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            return (OkHttpClient) field.get(BaseHttpUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            // The pause lets the network threads make progress between looper runs.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than swallowed.
            Thread.currentThread().interrupt();
        }
    }
}
