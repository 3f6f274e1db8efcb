/*
 * Lists the user's points history page by page and shows the current points total. findIds
 * requests the total. initViews builds the adapter and pull view over one shared list and loads
 * page 1. The pull view then calls refreshView or loadMoreView, which set page and request that
 * page. Both replies arrive in onTaskSuccess, told apart by request code, and page decides whether
 * the items replace the list or are appended to it.
 */
package com.zalbezo.wcyc.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.IntegralAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.IntegralObj;
import com.zalbezo.wcyc.model.TotalIntegralObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;

import java.util.ArrayList;

/**
 * Description: 我的积分
 */
public class MyIntegralActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected TextView tvIntegral;

    /**
     * Handed to both the adapter and the pull view; this class never adds to it directly, it only
     * passes each loaded page to the pull view.
     */
    private ArrayList<IntegralObj> list = new ArrayList<>();
    /**
     * 1-based number of the last page requested. refreshView resets it to 1 and loadMoreView adds
     * one before asking, so after a refresh, two loads ask for page 3.
     */
    private int page = 1;
    private PullView pullView;
    private IntegralAdapter adapter;

    public MyIntegralActivity() {
        super(R.layout.act_my_integral);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // page still holds the number that was just requested, so a page 1 reply refreshes the
        // whole list and any later page is appended.
        if ("rq_get_integral_list".equals(result.getRequest_code())) {
            ArrayList<IntegralObj> integralList = (ArrayList<IntegralObj>) result.getResult();
            if (page == 1) {
                pullView.refreshData(integralList);
            } else {
                pullView.loadMoreData(integralList);
            }
        } else if("rq_get_user_integral".equals(result.getRequest_code())){
            // The total reply carries a TotalIntegralObj, and its integral value is shown as the
            // text.
            TotalIntegralObj obj = (TotalIntegralObj) result.getResult();
            tvIntegral.setText(obj.getIntegral());
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);

        // The total is requested during view lookup, ahead of initViews, and it is shown only when
        // its reply reaches onTaskSuccess.
        ProtocolBill.getInstance().getUserIntegral(this,this,false);
    }

    @Override
    public void initViews() {
        tvLeft.setText("个人中心");
        tvTitle.setText("我的积分");
        tvRight.setText("积分规则");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        adapter = new IntegralAdapter(this, list);
        // The pull view gets this activity as its event view, so pull-to-refresh and load-more
        // come back to refreshView and loadMoreView.
        pullView = new PullView(this, list, adapter, this);

        refreshView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // The rules label in the title bar opens the points rules screen.
                startActivity(IntegralRuleActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        page = 1;

        ProtocolBill.getInstance().getIntegralDetailList(this, this,page, false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getIntegralDetailList(this, this,page, false);
    }
}
