// Stand-in for the Android support library's v7 GridLayoutManager: the framework's internal GridLayoutManager (SpanSizeLookup etc. inherited), a subclass of the v7 LinearLayoutManager as in the support library.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    /**
     * Always vertical here; the support class also accepts an orientation.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount, VERTICAL, false);
    }
}
