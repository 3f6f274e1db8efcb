/*
 * Shows a paged list of messages for the current user's role, ten per page, with the same page
 * bookkeeping as the history screen. The "data" intent extra, read in getIntentData, sets the left
 * label and decides what going back does. initViews registers this activity with BaseApplication
 * as its UpdataUI, so doUpdate reloads page 1 whenever an update is delivered. Both the back arrow
 * and the system back key go through onBack, which may bring MainActivity forward before this
 * screen closes.
 */
package com.zalbezo.wcyc.activity.home.notification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.BaseApplication;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.MainActivity;
import com.zalbezo.wcyc.adapter.NotificationListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.event.JPushMsgEvent;
import com.zalbezo.wcyc.model.MessageListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.receiver.UpdataUI;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class NotificationActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView, UpdataUI {

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected LinearLayout ll_no_data;

    private NotificationListAdapter adapter;
    private ArrayList<MessageListObj> list;
    private PullView refreshView;
    /**
     * Holds the "data" extra. It stays empty when there are no extras, and the value "isAll" also
     * sets isAll, which changes the left label and makes back simply close the screen.
     */
    private String isNotification = "";
    private int page = 1;
    private boolean isAll = false;

    public NotificationActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Any value other than empty or "isAll" makes onBack return the user to MainActivity.
            isNotification = (String) getIntent().getSerializableExtra("data");
            if (isNotification.equals("isAll")) {
                isAll = true;
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only responses to the messages request are routed into the list; page 1 replaces the
        // rows and later pages append.
        if ("rq_get_messages".equals(result
                .getRequest_code())) {
            ArrayList<MessageListObj> l = (ArrayList<MessageListObj>) result.getResult();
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
        // Undo the increment from loadMoreView so a retry asks for the same page again; page never
        // goes below 1.
        if (page > 1) {
            page--;
        }
        refreshView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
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

        tvTitle.setText(R.string.ui_xxtz);
        if (isAll) {
            tvLeft.setText(R.string.ui_home_all);
        } else {
            tvLeft.setText(R.string.ui_menu1);
        }
        // After registration, doUpdate calls refreshView on this activity, reloading from page 1.
        BaseApplication.getInstance().setUpdataUI(this);
        list = new ArrayList<>();
        adapter = new NotificationListAdapter(this);
        adapter.setData(list);
        refreshView = new PullView(this, list, adapter, this);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        refreshView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                onBack();
                break;
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        // Resets to page 1 and requests ten items for the current role type.
        ProtocolBill.getInstance().getMessages(this, this, UserInfoManager.getInstance()
                .getNowUser().getCurrentroletype(), page, 10, false);
    }

    @Override
    public void loadMoreView() {
        // The page is raised before the request, so a failure must roll it back in onTaskFail.
        page++;
        ProtocolBill.getInstance().getMessages(this, this, UserInfoManager.getInstance()
                .getNowUser().getCurrentroletype(), page, 10, false);
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same navigation logic as the back arrow and the left label.
        onBack();
    }

    private void onBack() {
        // The empty branch means an empty extra or "isAll" just falls through to the default back.
        if (TextUtil.isEmpty(isNotification) || isNotification.equals("isAll")) {
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, MainActivity.class.getName());

            // resolveActivity returning null means no activity matches the explicit MainActivity
            // intent, so a fresh MainActivity is started in a new task; otherwise finishAllExt is
            // called with MainActivity and a JPushMsgEvent is posted on the default EventBus.
            if (this.getPackageManager().resolveActivity(intent, 0) == null) {
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                finishAllExt(MainActivity.class);
                EventBus.getDefault().post(new JPushMsgEvent());
            }
        }
        // Runs in every branch, so this activity always performs the default back after any
        // MainActivity handling.
        super.onBackPressed();
    }

    @Override
    public void doUpdate(int types) {
        // The update type is ignored; every update reloads the list from page 1.
        refreshView();
    }

}
