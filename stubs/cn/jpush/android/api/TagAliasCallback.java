// Stand-in for JPush's TagAliasCallback: the push SDK can't be had here; same callback shape.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
