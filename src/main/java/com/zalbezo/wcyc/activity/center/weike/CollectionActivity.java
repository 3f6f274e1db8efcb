/*
 * Shows the user's followed courses as a paged, pull-to-refresh list and lets them remove a course
 * either with a right-swipe delete button or by unfollowing it on the detail screen. initViews
 * wraps the shared list in a CollectListAdapter and a SwipePullView, then requests page 1;
 * responses come back through onTaskSuccess and onTaskFail, keyed by request code. The fields page
 * and position are shared state: each is set before a request or screen launch and read again when
 * its response or result arrives. After every finished request, onTaskFinished shows the empty
 * view whenever the list has no rows.
 */
package com.zalbezo.wcyc.activity.center.weike;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.CollectListAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.CollectClassListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.SwipePullView;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.Closeable;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenu;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionActivity extends BaseProtocolActivity implements View.OnClickListener, SwipePullView.PullEventView {

    /**
     * Same list instance is given to the adapter and to pullView, and every removal indexes into
     * it by position.
     */
    private ArrayList<CollectClassListObj> list = new ArrayList<>();

    private SwipePullView pullView;
    private LinearLayout ll_no_data;
    private ImageView iv_left;
    private TextView tv_left, tv_title;
    private CollectListAdapter adapter;

    /**
     * One-based page of the most recent course request; refreshView resets it to 1, loadMoreView
     * increments it, and onTaskFail rolls a failed increment back.
     */
    private int page = 1;
    /**
     * Row last opened or swiped for delete, -1 until one is chosen; the cancel response and the
     * detail result both remove the row at this index.
     */
    private int position = -1;

    private String left = "我的微课";

    public CollectionActivity() {
        super(R.layout.act_collect);
    }

    @Override
    public void getIntentData() {
        // findIds writes left into tv_left, so the extra only appears there if this runs before
        // findIds.
        String data = (String) getIntent().getSerializableExtra("data");
        if (data != null && !TextUtils.isEmpty(data)) {
            left = data;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_my_follow_courses".equals(result.getRequest_code())) {
            ArrayList<CollectClassListObj> l = (ArrayList<CollectClassListObj>) result.getResult();
            // Page 1 comes from a refresh and replaces the rows, while any later page is passed on
            // as more data.
            if (page == 1) {
                pullView.refreshData(l);
            } else {
                pullView.loadMoreData(l);
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_cancel_follow_course".equals(result.getRequest_code())) {
            showToast(result.getMsg());

            // Both adapters are told about the removal before the list shrinks, then the rows
            // after it are rebound. For example, with 5 rows and position 1, the list drops to 4
            // and the range change covers positions 1 to 3, a count of 3.
            adapter.notifyItemRemoved(position);
            pullView.getFrameAdapter().notifyItemRemoved(position);

            list.remove(position);
            adapter.notifyItemRangeChanged(position, list.size() - position);
            pullView.getFrameAdapter().notifyItemRangeChanged(position, list.size() - position);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_my_follow_courses".equals(result.getRequest_code())) {
            // Undoing the increment lets the next load-more ask for the same page again. Page 3
            // failing leaves page 2, so the retry requests 3 again, while page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            pullView.complete(false);
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after success and failure alike, so a failed first load with no rows still shows
        // the empty view.
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left.setText(left);
        tv_title.setText("我的收藏");
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);

        adapter = new CollectListAdapter(list);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int p) {
                // Index kept so onActivityResult can drop this row; request code 11 here must
                // match the check there.
                position = p;
                Map<String, String> map = new HashMap<>();
                map.put("id", list.get(position).getCourseId());
                startActivityForResult(WkLesDetailAty.class, map, 11);
            }
        });

        // Passing this as the pull event view means pull-to-refresh and load-more call back into
        // refreshView and loadMoreView.
        pullView = new SwipePullView(this, list, adapter, this, swipeMenuCreator, menuItemClickListener);
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getMyFollowCourses(this, this, page, false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getMyFollowCourses(this, this, page, false);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Delete button is a fixed width from a dimension resource and fills the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dim240);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(CollectionActivity.this)
                    .setBackgroundDrawable(R.drawable.bg_shadow1)
                    .setBackgroundColor(Color.parseColor("#ea0000"))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right-side menu gets an item, so the left swipe menu stays empty.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition,
                                int menuPosition, int direction) {
            // Menu is closed first, whichever item or direction was tapped.
            closeable.smoothCloseMenu();
            // -1: right-side menu
            if (direction == -1) {
                // Delete is the only item, added at index 0 by swipeMenuCreator.
                if (menuPosition == 0) {
                    // Row is not removed here; onTaskSuccess removes it at this index once the
                    // cancel response arrives.
                    position = adapterPosition;
                    ProtocolBill.getInstance().cancelFollowCourse(CollectionActivity.this,
                            CollectionActivity.this, list.get(adapterPosition).getCourseId(),
                            true);
                }
            }
        }
    };

    /**
     * 课程详情页返回后，若已取消收藏则从列表中移除该项
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode && requestCode == 11) {
            if (data != null) {
                // A missing "collect" extra defaults to false, so a result carrying data but no
                // such extra also removes the row.
                boolean isCollect = data.getBooleanExtra("collect", false);
                if (!isCollect) {
                    adapter.notifyItemRemoved(position);
                    pullView.getFrameAdapter().notifyItemRemoved(position);

                    list.remove(position);
                    adapter.notifyItemRangeChanged(position, list.size() - position);
                    pullView.getFrameAdapter().notifyItemRangeChanged(position, list.size() - position);
                }
            }
        }
    }
}
