/*
 * Shows a paged list of comments for one course, whose id arrives in the intent, and lets the user
 * delete a comment after confirming in a dialog. PullView triggers refreshView and loadMoreView,
 * which reset or advance the page counter and request comments. onTaskSuccess then routes each
 * returned page into the pull view by request code. A confirmed delete stores the tapped position
 * in p so the success callback can remove that row, and onTaskFinished toggles the empty-state
 * layout after each request.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.CommentListAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.CommentsObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;

import java.util.ArrayList;

public class CourseCommentActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {

    private TextView tv_title;
    private PullView pullView;
    private TextView tv_left;
    private ImageView iv_left;
    /**
     * The same list is handed to both the adapter and PullView.
     */
    private ArrayList<CommentsObj> list = new ArrayList<>();
    private CommentListAdapter adapter;
    /**
     * One-based page of the latest comment request.
     */
    private int page = 1;
    /**
     * Position of the comment whose delete is pending; -1 until a delete is confirmed.
     */
    private int p = -1;
    private String id = "";
    private LinearLayout ll_no_data;

    public CourseCommentActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void getIntentData() {
        id = (String) getIntent().getSerializableExtra("data");
    }


    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_comment".equals(result.getRequest_code())) {
            ArrayList<CommentsObj> l = (ArrayList<CommentsObj>) result.getResult();
            // Page 1 replaces the rows and later pages append, so after one loadMoreView (page 2)
            // the result goes to loadMoreData.
            if (page == 1) {
                pullView.refreshData(l);
            } else {
                pullView.loadMoreData(l);
            }
        } else if ("rq_del_comment_course".equals(result.getRequest_code())) {
            setResult(Activity.RESULT_OK);
            // The adapter is told of the removal before the list shrinks, then every row from p
            // onward is rebound so its listener receives its new position; deleting p=2 of 5 rows
            // rebinds range (2, 2).
            pullView.getFrameAdapter().notifyItemRemoved(p);
            list.remove(p);
            pullView.getFrameAdapter().notifyItemRangeChanged(p, list.size() - p);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Rolls back a failed load-more, so a failed page 3 returns the counter to 2 and the next
        // loadMoreView asks for page 3 again.
        if ("rq_get_course_comment".equals(result.getRequest_code()) && page > 1) {
            page--;
        }
        pullView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after success and failure alike, so the empty view follows the list's current size.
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
    }

    @Override
    public void initViews() {
        tv_title.setText("全部评论");
        tv_left.setText("课程详情");
        adapter = new CommentListAdapter(this, list);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, final int position) {
                DialogUtil.getAlertDialog(CourseCommentActivity.this, "提示", "是否要删除该评论", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Set before the request because onTaskSuccess reads it to know which row
                        // to drop.
                        p = position;
                        ProtocolBill.getInstance().delCommentCourse(CourseCommentActivity.this, CourseCommentActivity.this, list.get(position).getId(), true);
                    }
                }).show();

            }
        });
        pullView = new PullView(this, list, adapter, this);
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        // Called after pullView exists, since the success callback feeds results into it.
        refreshView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
            case R.id.iv_left:
                finish();
                break;

        }
    }

    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getCourseComments(this, this, id, "2", page, false);

    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getCourseComments(this, this, id, "2", page, false);
    }
}
