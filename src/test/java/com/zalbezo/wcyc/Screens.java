package com.zalbezo.wcyc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbezo.wcyc.StandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Opens screens as their callers do and reads what they show. */
public class Screens {

    /** The screen started with the data its caller puts under "data", once its requests are answered. */
    public static <T extends Activity> T open(Class<T> cls, Serializable data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("data", data);
        }
        // setup() runs create, start, postCreate, resume and visible; answering the requests then
        // fills the screen.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StandIn.awaitRequests();
        return activity;
    }

    /** The screen an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent started) {
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        StandIn.awaitRequests();
        return activity;
    }

    public static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        // Keys are at even positions and values at odd ones; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The view of the list row. */
    public static View row(RecyclerView rv, int position, int id) {
        // Pending layout is run first; a row that is not laid out has no holder, and the call
        // fails.
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static void clickRow(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position, id)).getText().toString();
    }

    /** The texts the view shows; an empty input field shows its hint, as "[hint]". */
    public static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks ancestors, so text under a hidden parent is skipped.
        if (view.isShown() && view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!TextUtils.isEmpty(tv.getText())) {
                texts.add(tv.getText().toString());
            } else if (tv instanceof EditText && !TextUtils.isEmpty(tv.getHint())) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        // Children are read in layout order, depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static List<String> shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts of all a list's rows, each followed by "|", the list laid out tall enough to hold them. */
    public static String rows(View list) {
        // A fixed 1080 by 20000 px size lets the list lay out every row. Rows past 20000 px are
        // left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return TextUtils.join("|", shown(list)) + "|";
    }
}
