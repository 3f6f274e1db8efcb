/*
 * Shows the current user's past messages as a paged list, ten per page, for the user's current
 * role type. initViews creates one list that is handed to both the adapter and PullView, registers
 * this activity as the PullView's event view, and loads page 1. refreshView and loadMoreView set
 * the page and call getDatas. onTaskSuccess replaces or appends rows depending on the page, and
 * onTaskFail rolls the page back. onTaskFinished shows or hides the empty-state layout according
 * to that shared list.
 */
package com.zalbezo.wcyc.activity.home.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.NotificationListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.MessageListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class HistoryNotificationActivity extends BaseProtocolActivity implements View.OnClickListener,
        PullView.PullEventView {

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected LinearLayout ll_no_data;

    private NotificationListAdapter adapter;
    private ArrayList<MessageListObj> list;
    private PullView refreshView;
    /**
     * The page is 1-based; refreshView resets it to 1, loadMoreView raises it before the request
     * is sent, and onTaskFail undoes that raise.
     */
    private int page = 1;

    public HistoryNotificationActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only responses with this request code are handled, so results of other requests from
        // this activity are ignored here.
        if ("rq_get_history_messages".equals(result
                .getRequest_code())) {
            ArrayList<MessageListObj> l = (ArrayList<MessageListObj>) result.getResult();
            // Page 1 means the request came from refreshView, so the rows are replaced; any later
            // page is appended, e.g. after two loadMoreView calls the page is 3 and loadMoreData
            // is used.
            if (page == 1) {
                refreshView.refreshData(l);
            } else {
                refreshView.loadMoreData(l);
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // If loading page 3 fails, the page drops back to 2, so the next loadMoreView asks for
        // page 3 again; a failed refresh stays at page 1.
        if (page > 1) {
            page--;
        }
        refreshView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The null check covers a callback that arrives before initViews has created the list.
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);

        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public void initViews() {

        tvTitle.setText("历史消息");
        tvLeft.setText("消息发布");

        list = new ArrayList<>();
        adapter = new NotificationListAdapter(this);
        adapter.setData(list);
        // The same list instance is shared with the adapter, and this activity is the
        // PullView.PullEventView whose refreshView and loadMoreView it implements.
        refreshView = new PullView(this, list, adapter, this);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        // Must come after refreshView is built, because onTaskSuccess and onTaskFail call methods
        // on it.
        refreshView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        getDatas();
    }

    @Override
    public void loadMoreView() {
        page++;
        getDatas();
    }

    private void getDatas() {

        // Requests ten items for the current page using the current user's role type; the trailing
        // false is passed through unchanged.
        ProtocolBill.getInstance().getHistoryMessage(this, this,
                UserInfoManager.getInstance().getNowUser().getCurrentroletype(), page, 10, false);
    }

}
