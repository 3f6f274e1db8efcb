// Stand-in for the Android support library's v7 StaggeredGridLayoutManager: approximated by the framework's internal GridLayoutManager (equal-height rows), with findLastVisibleItemPositions() per span.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(null, spanCount, orientation, false);
    }

    /** 每一列（span）中最后一个可见项的位置，没有则为 NO_POSITION */
    public int[] findLastVisibleItemPositions(int[] into) {
        int spanCount = getSpanCount();
        if (into == null) {
            into = new int[spanCount];
        } else if (into.length < spanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                    + spanCount + ", array size:" + into.length);
        }
        for (int i = 0; i < spanCount; i++) {
            into[i] = RecyclerView.NO_POSITION;
        }
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return into;
        }
        for (int pos = first; pos <= last; pos++) {
            into[getSpanSizeLookup().getSpanIndex(pos, spanCount)] = pos;
        }
        return into;
    }
}
