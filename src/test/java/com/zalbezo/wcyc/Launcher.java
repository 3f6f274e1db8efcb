package com.zalbezo.wcyc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start under Robolectric, its Android host (not run by the plain test command):
 * starts the server's stand-in, launches the app's launcher activity as Android does, creates each
 * activity the app then starts, and prints every screen that opens with its visible texts, until the
 * app waits for the user. {@code -Daccount=… -Dpassword=…} are what the user types on the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Virtual time the app may take on one screen before it counts as waiting for the user. */
    private static final Duration PATIENCE = Duration.ofSeconds(10);

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("server's stand-in on " + standIn.server.address());
        String account = System.getProperty("account");
        // This holds the screen shown before the current one; it stays null for the first.
        ActivityController<? extends Activity> shown = null;
        while (intent != null) {
            // The next screen is created and started before the previous one pauses and stops, in
            // the order Android uses.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).create().start();
            if (shown != null) {
                shown.pause().stop();
                // Only finishing screens are destroyed. Others stay alive as they would in the
                // back stack.
                if (shown.get().isFinishing()) {
                    shown.destroy();
                }
            }
            shown = controller.postCreate(null).resume().visible();
            Activity activity = shown.get();
            intent = awaitNextScreen();
            print(activity);
            // Log-in is typed only when the log-in screen waits and an account was given.
            if (intent == null && account != null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                type(activity, "et_username", account);
                type(activity, "et_password", System.getProperty("password", ""));
                activity.findViewById(id(activity, "tv_login")).performClick();
                // Clearing the account keeps log-in from being retried if the screen shows again.
                account = null;
                intent = awaitNextScreen();
            }
        }
        System.out.println("-- the app waits for the user");
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app, its requests and its timers, until it starts an activity (its intent) or waits (null). */
    private static Intent awaitNextScreen() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Duration waited = Duration.ZERO;
        while (true) {
            StandIn.awaitRequests();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Duration delay = looper.getNextScheduledTaskTime();
            // The app counts as waiting when the looper is idle and nothing is scheduled, or when
            // PATIENCE of virtual time has passed with only timers left.
            if (looper.isIdle() && (delay.isZero() || waited.compareTo(PATIENCE) >= 0)) {
                return null;
            }
            // When no delay is pending, virtual time moves in 100 ms steps. Otherwise it jumps
            // straight to the next task.
            Duration step = delay.isZero() ? Duration.ofMillis(100) : delay;
            looper.idleFor(step);
            waited = waited.plus(step);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        System.out.println("   " + TextUtils.join(" | ", Screens.shown(activity)));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void type(Activity activity, String field, String text) {
        ((EditText) activity.findViewById(id(activity, field))).setText(text);
    }
}
