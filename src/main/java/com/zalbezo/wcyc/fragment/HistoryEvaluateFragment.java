/*
 * Lists the current user's past training evaluations in a paged pull-to-refresh list, and opens a
 * detail screen when a row is tapped. initViews builds the adapter and PullView over the shared
 * listdata and then calls refreshView to load page 1. Results come back through onTaskSuccess,
 * which replaces the list on page 1 and appends on later pages. onTaskFail rolls the page counter
 * back, and onTaskFinished shows or hides the empty placeholder.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.home.pxpg.TraingEvaluationDetailActivity;
import com.zalbezo.wcyc.adapter.TrainingEvaluationAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.TrainEvaluationObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryEvaluateFragment extends BaseProtocolFragment implements PullView.PullEventView{
    protected TrainingEvaluationAdapter adapter;
    private LinearLayout ll_no_data;
    protected ArrayList<TrainEvaluationObj> listdata = new ArrayList<> ();
    private PullView rv_history;
    private View view;
    /**
     * One-based page index: loadMoreView raises it before requesting, and refreshView resets it to
     * 1.
     */
    private int page = 1;
    public HistoryEvaluateFragment() {
        super(R.layout.act_list);
    }


    public static HistoryEvaluateFragment newInstance (Object param) {
        HistoryEvaluateFragment fragment = new HistoryEvaluateFragment();
        Bundle args = new Bundle();
        args.putSerializable ( "data", (Serializable) param );
        fragment.setArguments ( args );
        return fragment;
    }

    @Override
    public void findIds(View v) {
        // Kept because initViews builds the PullView from this root, so findIds must run before
        // initViews.
        this.view = v;
        ll_no_data = (LinearLayout) v.findViewById ( R.id.ll_no_data );
    }

    @Override
    public void initViews() {
        adapter = new TrainingEvaluationAdapter (mActivity);
        adapter.setData (listdata);
        adapter.setMyItemClickListener ( new MyItemClickListener () {
            @Override
            public void onItemClick(View view, int position) {
                Map<String,String> map = new HashMap<> ();
                // The row is read by position from listdata, the same list the adapter and
                // PullView hold, so the position matches the tapped item.
                map.put ("classid",listdata.get ( position ).getTrainid ());
                map.put ("status","2");
                map.put ( "name", listdata.get ( position ).getTrainclassname () );
                map.put ( "isAll", "isAll" );
                startActivity ( TraingEvaluationDetailActivity.class,map );
            }
        } );
        rv_history = new PullView (mActivity,view,listdata,adapter,this);
        refreshView ();
    }

    /**
     * 从后台获取自己的历史评价
     */
    private void  getHistoryEvaluae(){
        // Asks for 10 items of the current page for the logged-in user's id; the reply arrives in
        // onTaskSuccess or onTaskFail.
        ProtocolBill.getInstance ().getHistoryEvaluate ( mActivity, this, UserInfoManager.getInstance ().getNowUser ().getUserid (), page, 10, false );
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_history_evaluate".equals ( result.getRequest_code () )){
           ArrayList<TrainEvaluationObj> temp = (ArrayList<TrainEvaluationObj>) result.getResult ();
           // Page 1 means a refresh, so its data replaces the list; any later page is appended.
           if(page == 1){
               rv_history.refreshData ( temp );
           }else {
               rv_history.loadMoreData ( temp );
           }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail ( result );
        if("rq_get_history_evaluate".equals ( result.getRequest_code () )){
            // If loading page 3 fails, page drops back to 2, so the next loadMoreView asks for
            // page 3 again; page never goes below 1.
            if(page > 1){
                page --;
            }
            rv_history.complete ( false );
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished ( resuestCode );
        // Runs after both success and failure, so the placeholder matches the list as it ends up.
        if(listdata != null && listdata.size ()>0){
            ll_no_data.setVisibility ( View.GONE );
        }else {
            ll_no_data.setVisibility ( View.VISIBLE );
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        getHistoryEvaluae ();
    }

    @Override
    public void loadMoreView() {
        page ++;
        getHistoryEvaluae ();
    }

}
