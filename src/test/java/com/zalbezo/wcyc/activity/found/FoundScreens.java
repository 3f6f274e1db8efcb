package com.zalbezo.wcyc.activity.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.Screens;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the found screens' tests share. */
final class FoundScreens {
    /**
     * Only static helpers; never instantiated.
     */
    private FoundScreens() {
    }

    /**
     * Throws ClassCastException for a view that is not a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The screen the activity started last (of the class), set up once its requests are answered. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric removes the intent from the queue. A second call returns the next one, and
        // null when none is left, failing at getComponent.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails here when the activity started a screen of another class.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Screens.open(started);
    }

    /** The practice menu of the bank 法律法规 as the found tab opens it. */
    static PracticeTypeActivity practiceMenu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "e1");
        map.put("sort", "");
        map.put("left", "练习");
        map.put("name", "法律法规");
        map.put("totaltime", "30");
        map.put("sum", "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeTypeActivity.class).putExtra("data", map);
        return Robolectric.buildActivity(PracticeTypeActivity.class, intent).setup().get();
    }
}
