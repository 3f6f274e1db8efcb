// Stand-in for the Android support library's v7 StaggeredGridLayoutManager: the app never creates one; its list code only checks for it and asks its span count and last visible positions.
package android.support.v7.widget;

public interface StaggeredGridLayoutManager {

    int getSpanCount();

    int[] findLastVisibleItemPositions(int[] into);
}
