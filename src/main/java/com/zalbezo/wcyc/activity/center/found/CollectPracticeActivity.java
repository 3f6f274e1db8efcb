/*
 * Shows the user's collected practice questions in a pull-to-refresh list whose rows can be swiped
 * to remove them from the collection. refreshView and loadMoreView request a page through
 * ProtocolBill, and the replies come back to onTaskSuccess or onTaskFail, told apart by request
 * code. The field position is shared: a row tap or a swipe-menu tap records it first, and the
 * uncollect reply and onActivityResult later use it as the index of the row to remove or update.
 */
package com.zalbezo.wcyc.activity.center.found;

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
import com.zalbezo.wcyc.activity.found.AnswerPracticeActivity;
import com.zalbezo.wcyc.adapter.CollectPracticeAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.SwipePullView;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.Closeable;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenu;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectPracticeActivity extends BaseProtocolActivity implements View.OnClickListener,SwipePullView.PullEventView{
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private LinearLayout ll_no_data;

    private SwipePullView pullView;
    private CollectPracticeAdapter adapter;
    private ArrayList<PracticeQuestionObj> list = new ArrayList<>();
    /**
     * One-based page number: refreshView resets it to 1, loadMoreView increments it, and a failed
     * load steps it back.
     */
    private int page = 1;
    /**
     * Stays -1 until a row is tapped or swiped, after which it holds that row's adapter index.
     */
    private int position = -1;

    /**
     * Default text for the back label, replaced by the "data" extra when that extra is non-empty.
     */
    private String left = "我的考&练";

    public CollectPracticeActivity(){
        super(R.layout.act_collect);
    }

    @Override
    public void getIntentData() {
        // The cast throws ClassCastException if the extra is present but is not a String.
        String data = (String) getIntent().getSerializableExtra("data");
        if (data != null && !TextUtils.isEmpty(data)){
            left = data;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_user_collect_list".equals(result.getRequest_code())){
            ArrayList<PracticeQuestionObj> itemList = (ArrayList<PracticeQuestionObj>) result.getResult();
            // The first page replaces the displayed items through refreshData, and every later
            // page is appended through loadMoreData.
            if (page == 1){
                pullView.refreshData(itemList);
            }else {
                pullView.loadMoreData(itemList);
            }
            adapter.notifyDataSetChanged();
        }else if ("rq_do_uncollect".equals(result.getRequest_code())){
            showToast(result.getMsg());
            // The removal is announced to both the list adapter and the pull view's wrapping
            // adapter before the item leaves the list. The rows from position to the end are then
            // rebound so their indices shift, e.g. with 5 items and position 1, the size becomes 4
            // and rows 1 to 3 (count 3) are rebound.
            adapter.notifyItemRemoved(position);
            pullView.getFrameAdapter().notifyItemRemoved(position);
            list.remove(position);
            adapter.notifyItemRangeChanged(position,list.size() - position);
            pullView.getFrameAdapter().notifyItemRangeChanged(position,list.size() - position);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_user_collect_list".equals(result.getRequest_code())){
            // Undoes the increment from loadMoreView so the next load retries the same page, while
            // page 1 is never decremented below 1.
            if (page > 1) {
                page--;
            }
            pullView.complete(false);
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after every request, so the empty-data view follows the current list size whether
        // the request succeeded or failed.
        if (list!= null && list.size() > 0){
            ll_no_data.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Uses left, so the intent data must already have been read by this point.
        tv_left.setText(left);
        tv_title.setText("收藏的练习");
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);

        adapter = new CollectPracticeAdapter(list);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position1) {
                // Saved so onActivityResult knows which row the answer screen was opened for, and
                // 1111 is the request code checked there.
                position = position1;
                HashMap<String,Object> objectHashMap = new HashMap<String, Object>();
                objectHashMap.put("obj",list.get(position));
                objectHashMap.put("id",list.get(position).getExerciseid());
                objectHashMap.put("sort","0");
                objectHashMap.put("left","收藏的练习");
                startActivityForResult(AnswerPracticeActivity.class,objectHashMap,1111);
            }
        });
        //swiperecyclerview
        pullView = new SwipePullView(this,list,adapter,this,swipeMenuCreator,menuItemClickListener);
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void refreshView() {
        // A refresh always restarts from the first page, which makes onTaskSuccess replace the
        // list instead of appending.
        page = 1;
        ProtocolBill.getInstance().getUserCollectList(this,this,page,false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getUserCollectList(this,this,page,false);
    }

    /**
     * 侧滑取消收藏菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets a single right-side item that is dim240 wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dim240);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem unCollectItem = new SwipeMenuItem(CollectPracticeActivity.this)
                    .setBackgroundDrawable(R.drawable.bg_shadow1)
                    .setBackgroundColor(Color.parseColor("#e96363"))
                    .setText("删 除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(unCollectItem);
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // -1: right-side menu
            if (direction == -1){
                // Index 0 is the only item swipeMenuCreator adds, and the row is saved in position
                // so the uncollect reply removes that row.
                if (menuPosition == 0){
                    position = adapterPosition;
                    ProtocolBill.getInstance().doUnCollect(CollectPracticeActivity.this,CollectPracticeActivity.this,list.get(adapterPosition).getExerciseid(),list.get(adapterPosition).getId(),true);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 1111){
            if (data != null){
                // A missing extra counts as still collected, so the row is removed only when the
                // answer screen explicitly returns false.
                boolean collect = data.getBooleanExtra("collect",true);
                if (!collect){
                    adapter.notifyItemRemoved(position);
                    pullView.getFrameAdapter().notifyItemRemoved(position);
                    list.remove(position);
                    adapter.notifyItemRangeChanged(position,list.size() - position);
                    pullView.getFrameAdapter().notifyItemRangeChanged(position,list.size() - position);
                }
                String userAnswer = data.getStringExtra("userAnswer");
                // The answer is stored only when the row was kept, because after a removal
                // position would point at a different item, and "1" marks the row as answered.
                if (collect && !TextUtils.isEmpty(userAnswer)){
                    list.get(position).setUserAnswer(userAnswer);
                    list.get(position).setIsanswer("1");
                }
            }
        }
    }

}
