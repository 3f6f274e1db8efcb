// Stand-in for the Android support library's v7 DefaultItemAnimator: the framework's internal DefaultItemAnimator (the v7 RecyclerView installs one of these).
package android.support.v7.widget;

public class DefaultItemAnimator extends com.android.internal.widget.DefaultItemAnimator {
}
