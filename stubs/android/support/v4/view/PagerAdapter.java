// Stand-in for the Android support library's v4 PagerAdapter: the framework's internal PagerAdapter, which the v4 ViewPager stand-in takes.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
