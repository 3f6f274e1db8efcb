/*
 * Shows the user's mock-test records for one exercise category as a paged list, with
 * swipe-to-delete on each row and a button that starts a new test. The caller's intent map
 * supplies the category id and question count, so getIntentData must run before initViews, which
 * loads the first page through refreshView. Server replies come back to onTaskSuccess and are told
 * apart by request code. A list reply replaces or appends rows depending on page, and a delete
 * reply removes the row whose index the swipe menu remembered.
 */
package com.zalbezo.wcyc.activity.found;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.PracticeTestAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.PracticeTestObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.recyclerview.SwipePullView;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.Closeable;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenu;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现——模拟考——列表
 *
 */
public class PracticeTestActivity extends BaseProtocolActivity implements View.OnClickListener, SwipePullView.PullEventView {
	private ImageView ivLeft;
	private TextView tvLeft;
	private TextView tvTitle;
	private TextView tvRight;
	private LinearLayout llNoData;

	private PracticeTestAdapter adapter;
	private SwipePullView pullView;
    /**
     * Page counter: refreshView resets it to 1 and loadMoreView increments it, and onTaskSuccess
     * reads it to decide between replacing and appending rows.
     */
    private int page = 1;// 分页码
    /**
     * Row index set when the delete menu item is tapped and read later by onTaskSuccess when the
     * delete reply arrives; it stays -1 until the first delete tap.
     */
    private int position = -1;// 选中的条目
    private String exerciseid;// 题类id

    private List<PracticeTestObj> list = new ArrayList<PracticeTestObj>();// 列表
    /**
     * The same map is handed on to AnswerPracticeTestActivity when an exam starts.
     */
    private Map<String, Object> intentMap = null;// 跳转数据

    public PracticeTestActivity() {
    	super(R.layout.act_practice_test_list);
    }

    @SuppressWarnings("unchecked")
	@Override
	public void getIntentData() {
    	super.getIntentData();
        intentMap = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        // Overwrites "left" so the answer screen opened with this map shows this label on its back
        // button.
        intentMap.put("left", "模拟考");
        exerciseid = (String) intentMap.get("id");
    }

	/**
	 * 赋值控件id
	 */
	public void findIds() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvRight = (TextView) findViewById(R.id.tv_right);
		llNoData= (LinearLayout) findViewById(R.id.ll_no_data);
	};

	/**
	 * 初始化控件
	 */
	public void initViews() {
		tvLeft.setText("练习");
		tvTitle.setText("模拟考");
		tvRight.setText("开始考试");
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		adapter = new PracticeTestAdapter(list);
		// The callback receives an index into list, and the whole record is passed to the grade
		// screen under "obj".
		adapter.setOnCustomListener(new OnCustomListener() {
			
			@Override
			public void onCustomerListener(View v, int position) {
				// 跳转至得分明细
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("left", "模拟考");
				map.put("obj", list.get(position));
				startActivity(PracticeTestGradeInfoActivity.class, map);
			}
		});
		// SwipePullView is given list and adapter, calls back refreshView or loadMoreView through
		// this PullEventView, and attaches the swipe menu; refreshView then loads page 1.
		pullView = new SwipePullView(this, list, adapter, this, swipeMenuCreator, menuItemClickListener);
		refreshView();
	};

	/**
	 * 点击事件处理
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_right:
			// A missing or blank count is treated as "0", so no exam starts; the count must
			// otherwise be numeric for parseInt.
			String sum=(String) intentMap.get("sum");
			if(sum==null||sum.trim().length()==0){
				sum="0";
			}
			if(Integer.parseInt(sum)<=0){
				showToast("分类下练习题未维护，无法进行模拟考！");
				return;
			}
			// The request code is not checked on return; onActivityResult reloads the list
			// whatever comes back.
			startActivityForResult(AnswerPracticeTestActivity.class, intentMap, 40003);
			break;
		default:
			break;
		}
	}

	/**
	 * 服务器请求成功
	 */
	@SuppressWarnings("unchecked")
	public void onTaskSuccess(BaseModel result) {
		// 请求模拟考列表
		if ("rq_get_user_test_list".equals(result.getRequest_code())) {
			List<PracticeTestObj> l = (List<PracticeTestObj>) result.getResult();
			// Page 1 replaces the contents and later pages append; for example, after two
			// loadMoreView calls page is 3, so the rows are appended.
			if (page == 1) {
				pullView.refreshData(l);
			} else {
				pullView.loadMoreData(l);
			}
			adapter.notifyDataSetChanged();
		}
		// 删除模拟考
		if ("rq_do_del_user_test".equals(result.getRequest_code())) {
			showToast(result.getMsg());
			// Both adapters are told of the removal before the row leaves list, then the rows
			// after it are rebound; for example, deleting index 1 of 5 leaves 4 rows, so the range
			// starts at 1 with count 3 and those rows pick up their new positions.
			adapter.notifyItemRemoved(position);
			pullView.getFrameAdapter().notifyItemRemoved(position);
			list.remove(position);
			adapter.notifyItemRangeChanged(position, list.size()-position);
			pullView.getFrameAdapter().notifyItemRangeChanged(position, list.size()-position);
		}
	}

	/**
	 * 数据请求完成后的回调
	 */
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// Runs once a list request finishes, so the empty placeholder reflects the current list
		// and the pull animation is stopped.
		if("rq_get_user_test_list".equals(resuestCode)){
			if(list.size()==0){
				llNoData.setVisibility(View.VISIBLE);
			}else{
				llNoData.setVisibility(View.GONE);
			}
			pullView.complete(false);
		}
	}

	/**
	 * 下拉刷新
	 */
	public void refreshView() {
		page = 1;
		// 请求模拟考列表
		ProtocolBill.getInstance().getUserTestList(this, this, exerciseid, page, false);
	}

	/**
	 * 加载更多
	 */
	public void loadMoreView() {
		page += 1;
		// 请求模拟考列表
		ProtocolBill.getInstance().getUserTestList(this, this, exerciseid, page, false);
	}

	/**
	 * 页面跳转返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads page 1 on any return, ignoring requestCode and resultCode.
		refreshView();
	}
	
    // 创建菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The menu width comes from a dimension resource and its height fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dim240);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(PracticeTestActivity.this)
                    .setBackgroundDrawable(R.drawable.bg_shadow1)
                    .setBackgroundColor(Color.parseColor("#e96363"))
                    .setText("删 除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // 只添加右侧
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    // 菜单点击监听
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // 先关闭菜单
            closeable.smoothCloseMenu();
            // 右侧菜单
            if (direction == -1) {
                if (menuPosition == 0) {// 删除
                	// The index is kept for onTaskSuccess; the delete request is sent only when
                	// the confirm button is pressed.
                	position = adapterPosition;
                	DialogUtil.getAlertDialog(PracticeTestActivity.this, "提示", "是否进行删除？", "确定", "取消", new DialogInterface.OnClickListener() {
                		@Override
                		public void onClick(DialogInterface dialog, int which) {
                			// 删除模拟考
                			ProtocolBill.getInstance().doDelUserTest(PracticeTestActivity.this, PracticeTestActivity.this, list.get(adapterPosition).getTestid(), true);
                		}
                	}).show();
                }
            }
        }
    };

}
