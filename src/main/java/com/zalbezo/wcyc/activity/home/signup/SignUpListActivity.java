/*
 * Shows a paged list of sign-up entries fetched through ProtocolBill, ten per page. PullView,
 * built on the same list as SignUpAdapter, calls refreshView and loadMoreView, which set page and
 * call getData. onTaskSuccess sends page 1 results to refreshData and later pages to loadMoreData,
 * and onTaskFail rolls the page back. Tapping a row opens SignUpDetailActivity for result, and a
 * RESULT_OK reply marks that row's status "1".
 */
package com.zalbezo.wcyc.activity.home.signup;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.SignUpAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.SignUpModel;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;

public class SignUpListActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {


    private PullView pullView;
    private SignUpAdapter adapter;
    private ArrayList<SignUpModel> list = new ArrayList<>();
    private int page = 1;

    protected LinearLayout ll_no_data;
    protected ImageView ivLeft;
    protected TextView tvTitle, tvRight, tvLeft;

    /**
     * Stays -1 until a row is tapped; onActivityResult uses it as a list index.
     */
    private int selectedPosition = -1;

    /**
     * Set when the launching intent carries a non-null "data" extra; it only chooses the back
     * label's text.
     */
    private boolean isAll = false;


    public SignUpListActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void getIntentData() {
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getSerializableExtra("data") != null){
                isAll = true;
            }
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
        tvTitle.setText("我要报名");

        if(isAll){
            tvLeft.setText(R.string.ui_home_all);
        }else{
            tvLeft.setText(R.string.ui_menu1);
        }

        adapter = new SignUpAdapter(SignUpListActivity.this);
        adapter.setData(list);
        // The list instance passed here is the one the adapter was given, and this activity
        // receives the pull events.
        pullView = new PullView(this, list, adapter, this);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembered so that the result from the detail screen updates the same row.
                selectedPosition = position;
                startActivityForResult(SignUpDetailActivity.class, list.get(position), 1);
            }
        });

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        refreshView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
            case R.id.tv_left:
                this.finish();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Responses with other request codes are ignored.
        if ("rq_getCanSignupClassForStudent".equals(result.getRequest_code())) {
            ArrayList<SignUpModel> temp = (ArrayList<SignUpModel>) result.getResult();
            if (page == 1) {
                pullView.refreshData(temp);
            } else {
                pullView.loadMoreData(temp);
            }
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after both success and failure, so the empty-state view always follows the current
        // list size.
        if(list == null || list.size() <= 0){
            ll_no_data.setVisibility(View.VISIBLE);
        }else{
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Undoes the increment from loadMoreView, so the next load-more asks for the same page
        // again. Page 1 is never decremented, so page stays at least 1.
        if (page > 1) {
            page--;
        }
        pullView.complete(false);
    }

    @Override
    public void refreshView() {
        page = 1;
        getData();
    }

    @Override
    public void loadMoreView() {
        page++;
        getData();
    }

    private void getData(){
        ProtocolBill.getInstance().getCanSignupClassForStudent(this, this, page, 10, false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // Request code 1 is the one used by the item click. For example, tapping row 3 and
            // getting RESULT_OK sets list[3] status to "1" and redraws only that row.
            if(requestCode == 1){
                list.get(selectedPosition).setStatus("1");
                pullView.getFrameAdapter().notifyItemChanged(selectedPosition);
            }
        }
    }
}
