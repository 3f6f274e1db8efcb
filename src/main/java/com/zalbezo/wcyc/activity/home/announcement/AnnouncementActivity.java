/*
 * Shows a paged list of notices and opens one in the detail screen when tapped. refreshView and
 * loadMoreView ask ProtocolBill for a page of 10, and onTaskSuccess hands the reply to PullView,
 * replacing the data for page 1 and appending otherwise. The same list object is shared with the
 * adapter and PullView, so the empty-state view and the read marking both act on what they
 * display. The tapped position is kept in p until the detail screen returns with request code 11,
 * and then only that row is marked read and redrawn.
 */
package com.zalbezo.wcyc.activity.home.announcement;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.AnnouncementAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通知公告列表
 */
public class AnnouncementActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected PullView pullView;
    protected LinearLayout llNoData;
    /**
     * Built in initViews over the shared list and also passed to PullView, which owns the adapter
     * that is notified on row changes.
     */
    private AnnouncementAdapter adapter;
    /**
     * Current page number, starting at 1. A value of 1 means the next reply replaces the list
     * rather than extending it.
     */
    private int page = 1;
    private ArrayList<AnnounceObj> list = new ArrayList<>();
    /**
     * Position of the last tapped row; -1 until a row is opened, and checked against the list
     * bounds before use.
     */
    private int p = -1;

    public AnnouncementActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Other request codes reaching this callback are ignored here.
        if ("rq_get_notice_list".equals(result.getRequest_code())) {
            ArrayList<AnnounceObj> l = (ArrayList<AnnounceObj>) result.getResult();
            if (page == 1) {
                pullView.refreshData(l);
            } else {
                pullView.loadMoreData(l);
            }
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after every request ends, so the empty-state view also tracks what the shared list
        // holds after a refresh or a load-more.
        if (list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
    }

    @Override
    public void initViews() {
        tvTitle.setText("通知公告");
        tvLeft.setText("首页");

        llNoData.setVisibility(View.VISIBLE);
        adapter = new AnnouncementAdapter(this, list);
        // PullView is created here rather than found by id, so it only exists once initViews has
        // run.
        pullView = new PullView(this, list, adapter, this);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                p = position;
                HashMap<String, String> map = new HashMap<>();
                // Type "1" makes the detail screen request notice info, and the "left" value
                // becomes its back-button label.
                map.put("type", "1");
                map.put("id", list.get(position).getSeqkey());
                map.put("left", "通知公告");
                // Request code 11 is the one onActivityResult matches to mark the row read.
                startActivityForResult(AnnouncementDetailActivity.class, map, 11);
            }
        });

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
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
        // Page size is fixed at 10 for both refresh and load-more.
        ProtocolBill.getInstance().getNoticeList(this, this, page, 10, false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getNoticeList(this, this, page, 10, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 11) {
            // The bounds check covers a list that was refreshed and shrank while the detail screen
            // was open.
            if (p >= 0 && p < list.size()) {
                // A row that is already read is not redrawn.
                if (!"1".equals(list.get(p).getIsread())) {
                    list.get(p).setIsread("1");
                    pullView.getFrameAdapter().notifyItemChanged(p);
                }
            }
        }
    }
}
