// Stand-in for the Android support library's v4 ContextCompat: forwards to the framework Context (API 23+).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
