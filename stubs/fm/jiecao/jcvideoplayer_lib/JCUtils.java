// Stand-in for JieCao's JCUtils: the video player library can't be had here; keeps the saved play progress per url.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;

public class JCUtils {
    private static final String PREFS = "JCVD_PROGRESS";

    public static void saveProgress(Context context, String url, int progress) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(url, progress).apply();
    }

    public static int getSavedProgress(Context context, String url) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(url, 0);
    }
}
