/*
 * Lets the user pick course types from a two-level expandable list, then either follow them or
 * skip. initViews requests the type list and wires up the adapter. onTaskSuccess fills the shared
 * list when the types arrive, and closes the screen once the follow request succeeds. The
 * selection lives in the adapter's attend list, which both the child-click callback and the button
 * handler read; the button label tracks whether that list is empty.
 */
package com.zalbezo.wcyc.activity.weike;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener1;
import com.zalbezo.wcyc.adapter.WeikeExpandAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

public class WeikeFristActivity extends BaseProtocolActivity implements View.OnClickListener{
    protected ExpandableListView lv;
    private WeikeExpandAdapter adapter;
    protected TextView tv_button;
    /**
     * Owned here and handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<WeikeClassObj> list = new ArrayList<WeikeClassObj>();
    public WeikeFristActivity() {
        super(R.layout.act_weike_sl_class, false, true);
    }

    @Override
    public void findIds() {
        lv = (ExpandableListView) findViewById(R.id.lv);
        tv_button = (TextView) findViewById(R.id.tv_button);
    }

    @Override
    public void initViews() {
        ProtocolBill.getInstance().getCourseTypes(this,this,true);
        adapter = new WeikeExpandAdapter(this,list);
        adapter.setOnCustomListener1(new OnCustomListener1() {
            @Override
            public void onCustomerListener1(View v, int data1,int data2) {
                // data1 is the group position and data2 the child position; each tap toggles that
                // child type in or out of the selection.
                if (adapter.getAttend().contains(list.get(data1).getNextCourseTypes().get(data2))){
                        adapter.getAttend().remove(list.get(data1).getNextCourseTypes().get(data2));
                }else{
                    adapter.getAttend().add(list.get(data1).getNextCourseTypes().get(data2));
                }
                adapter.notifyDataSetChanged();
                // The button reads 跳过 (skip) while nothing is selected and 确定 (confirm) otherwise.
                if (adapter.getAttend().size()==0){
                    tv_button.setText("跳过");
                }else
                    tv_button.setText("确定");
            }
        });
        lv.setAdapter(adapter);
        tv_button.setOnClickListener(this);
    }

    /**
     * Back is swallowed here, so the screen closes through the button, either by skipping or after
     * a successful follow request.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_types".equals(result.getRequest_code())) {
            ArrayList<WeikeClassObj> l = (ArrayList<WeikeClassObj>) result.getResult();
            list.clear();
            // A null result leaves the list empty after the clear, so no groups are shown.
            if (l != null) {
                list.addAll(l);
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_follow_course_types".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_button:
                // With nothing selected it finishes with RESULT_OK without contacting the server.
                if (adapter.getAttend().size()==0){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // Builds a comma-separated id string: ids 3 and 7 give "3,7,", which the trim
                    // below turns into "3,7".
                    String ids = "";
                    for (int i = 0; i < adapter.getAttend().size(); i++) {
                        ids = ids+adapter.getAttend().get(i).getId()+",";
                    }
                    if (ids.length()!=1){
                        ids = ids.substring(0,ids.length()-1);
                    }
                    ProtocolBill.getInstance().followCourseTypes(this,this,ids,true);
                }
                break;
            default:
        }
    }


}
