/*
 * Shows the paged comment list of one topic, whose id arrives in the intent, and lets a comment be
 * deleted after confirmation. refreshView and loadMoreView request pages that PullView places,
 * replacing the list on page 1 and appending later pages. A successful delete removes the stored
 * row and marks the result OK for the caller.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.TopicCommentsAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.CommentsObj;
import com.zalbezo.wcyc.model.WkTdCommentObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;

import java.util.ArrayList;

/**
 * Project:Wcyc_android
 * Package:com.zalbezo.wcyc.activity.weike
 * <p>
 * Description: 微课->话题->全部评论
 */
public class TopicCommentsAty extends BaseProtocolActivity implements View.OnClickListener,
    PullView.PullEventView {

  private ImageView iv_left;//左侧按钮
  private TextView tv_left;//左侧返回
  private TextView tv_title;//顶部标题栏
  private PullView pullView;//列表
  private LinearLayout ll_no_data;//暂无数据

  /**
   * Shared with the adapter and PullView; deletes remove rows from this instance directly.
   */
  private ArrayList<WkTdCommentObj> list = new ArrayList<>();

  /**
   * Page of the last request; a failed load-more steps it back.
   */
  private int page = 1;
  private TopicCommentsAdapter adapter;
  /**
   * Position of the comment awaiting deletion, set when the dialog is confirmed and used by the
   * delete reply.
   */
  private int p = -1;//位置
  private String id = "";

  public TopicCommentsAty() {
    super(R.layout.act_title_list);
  }

  @Override public void getIntentData() {
    // Topic id sent with every page request.
    id = (String) getIntent().getSerializableExtra("data");
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_left:
      case R.id.tv_left:
        finish();
        break;
    }
  }

  @Override public void onTaskSuccess(BaseModel result) {
    if ("rq_get_topic_comments".equals(result.getRequest_code())) {
      ArrayList<CommentsObj> commentList = (ArrayList<CommentsObj>) result.getResult();
      if (page == 1) {
        pullView.refreshData(commentList);
      } else {
        pullView.loadMoreData(commentList);
      }
    } else if ("rq_del_topic_comment".equals(result.getRequest_code())) {
      // The removal is notified first, then the rows after it are rebound so their positions
      // shift; for example, deleting position 1 of 5 leaves 4 rows and rebinds 3 rows starting at
      // 1.
      setResult(RESULT_OK);
      pullView.getFrameAdapter().notifyItemRemoved(p);
      list.remove(p);
      pullView.getFrameAdapter().notifyItemRangeChanged(p, list.size() - p);
    }
  }

  @Override public void onTaskFail(BaseModel result) {
    super.onTaskFail(result);
    // Only a failed page load steps page back, while complete(false) is called on every failure,
    // deletes included.
    if ("rq_get_topic_comments".equals(result.getRequest_code()) && page > 1) page--;
    pullView.complete(false);
  }

  @Override public void onTaskFinished(String resuestCode) {
    super.onTaskFinished(resuestCode);
    // Checked after each request, so deleting the last comment shows the no-data view.
    if(list!=null&&list.size()>0){
      ll_no_data.setVisibility(View.GONE);
    }else{
      ll_no_data.setVisibility(View.VISIBLE);
    }
  }

  @Override public void findIds() {
    ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
    iv_left = (ImageView) findViewById(R.id.iv_left);
    tv_left = (TextView) findViewById(R.id.tv_left);
    tv_title = (TextView) findViewById(R.id.tv_title);
  }

  @Override public void initViews() {
    tv_title.setText("全部评论");
    tv_left.setText("返回");
    adapter = new TopicCommentsAdapter(this, list);
    adapter.setOnCustomListener(new OnCustomListener() {
      @Override public void onCustomerListener(View v, final int position) {
        DialogUtil.getAlertDialog(TopicCommentsAty.this, "提示", "是否要删除该评论", "确定", "取消",
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The position is stored only once the user confirms, so cancelling leaves any
                // earlier value untouched.
                p = position;
                ProtocolBill.getInstance().delTopicComment(TopicCommentsAty.this, TopicCommentsAty.this, list.get(position).getId());
              }
            }).show();
      }
    });
    pullView = new PullView(this, list, adapter, this);
    tv_left.setOnClickListener(this);
    iv_left.setOnClickListener(this);
    // The first page is requested as soon as the list is set up.
    refreshView();
  }

  @Override public void refreshView() {
    page = 1;
    ProtocolBill.getInstance().getTopicComments(this, this,page, id);
  }

  @Override public void loadMoreView() {
    page++;
    ProtocolBill.getInstance().getTopicComments(this, this,page, id);
  }
}
