package com.zalbezo.wcyc.widgets.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.adapter.AnnouncementAdapter;
import com.zalbezo.wcyc.adapter.CollectListAdapter;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.model.CollectClassListObj;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.Closeable;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenu;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PullViewTest {

    /** A list screen of the app's own kind, on the app's common pull-to-refresh layout. */
    public static class ListActivity extends BaseActivity {
        public ListActivity() {
            super(R.layout.common_refreshview);
        }

        @Override
        public void findIds() {
        }

        @Override
        public void initViews() {
        }
    }

    private ListActivity activity;
    private int loadMoreCalls;

    private final PullView.PullEventView events = new PullView.PullEventView() {
        @Override
        public void refreshView() {
        }

        @Override
        public void loadMoreView() {
            loadMoreCalls++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    }

    private static ArrayList<AnnounceObj> page(int from, int size) {
        ArrayList<AnnounceObj> page = new ArrayList<>();
        for (int i = from; i < from + size; i++) {
            page.add(new Gson().fromJson("{\"title\": \"公告" + i + "\"}", AnnounceObj.class));
        }
        return page;
    }

    private static void showLast(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void headerItemsFooterPositionsAndPagingStopOnAShortPage() {
        ArrayList<AnnounceObj> list = new ArrayList<>();
        View header = new View(activity);
        PullView pullView = new PullView(activity, list, new AnnouncementAdapter(activity, list), events, header, null);
        RecyclerView rv = pullView.getRv_common();

        pullView.refreshData(page(0, 10));
        ShadowLooper.idleMainLooper();
        assertEquals(0, loadMoreCalls);
        assertEquals(1 + 10 + 1, rv.getAdapter().getItemCount());
        assertSame(header, rv.findViewHolderForAdapterPosition(0).itemView);
        TextView firstTitle = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("公告0", firstTitle.getText().toString());

        showLast(rv);
        assertSame(pullView.getFooterView(), rv.findViewHolderForAdapterPosition(11).itemView);
        assertEquals(1, loadMoreCalls);

        pullView.loadMoreData(page(10, 3));
        ShadowLooper.idleMainLooper();
        assertEquals(1 + 13, rv.getAdapter().getItemCount());
        showLast(rv);
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void swipeMenuClickReachesItsListenerWithTheRowsPosition() {
        activity.setContentView(R.layout.act_collect);
        SwipeMenuRecyclerView rv = activity.findViewById(R.id.rv_common);

        final int[] clicked = new int[3];
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu left, SwipeMenu right, int viewType) {
                right.addMenuItem(new SwipeMenuItem(activity).setText("删除").setWidth(120).setHeight(-1));
            }
        };
        OnSwipeMenuItemClickListener listener = new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                clicked[0] = adapterPosition;
                clicked[1] = menuPosition;
                clicked[2] = direction;
            }
        };
        ArrayList<CollectClassListObj> list = new ArrayList<>();
        SwipePullView pullView = new SwipePullView(activity, list, new CollectListAdapter(list), null, creator, listener);
        ArrayList<CollectClassListObj> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add(new CollectClassListObj());
        }
        pullView.refreshData(data);
        ShadowLooper.idleMainLooper();
        assertSame(pullView.getFrameAdapter(), rv.getAdapter());

        ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(2).itemView;
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(2, clicked[0]);
        assertEquals(0, clicked[1]);
        assertEquals(SwipeMenuRecyclerView.RIGHT_DIRECTION, clicked[2]);
    }
}
