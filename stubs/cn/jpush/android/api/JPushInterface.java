// Stand-in for JPush's JPushInterface: the push service can't be had here; calls succeed locally, nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static boolean stopped = false;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    // 直接以成功(0)回应，带回所设的别名和标签
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Answers at once with success, unlike JPush, which calls back later after its server
        // replies.
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
