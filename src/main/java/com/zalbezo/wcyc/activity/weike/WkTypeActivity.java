/*
 * Shows a two-pane type picker: a vertical list of top-level types on the left and a two-column
 * grid of the selected type's entries on the right. initViews sets up both lists before requesting
 * all types. The reply fills the left list and shows the first type on the right. Tapping a left
 * item swaps the right grid's data. Tapping a right item asks the left adapter for a filter list
 * and opens the filter screen with that list and the item's id.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.filter.WkFilterAty;
import com.zalbezo.wcyc.activity.weike.filter.WkLogicAllFirstType;
import com.zalbezo.wcyc.adapter.WkLeftTypeAdapter;
import com.zalbezo.wcyc.adapter.WkRightTypeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkClassObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

public class WkTypeActivity extends BaseProtocolActivity
        implements WkLeftTypeAdapter.onTypeClickListener, WkRightTypeAdapter.onRightItemClickListener {
    private WkLeftTypeAdapter leftAdapter;
    private WkRightTypeAdapter rightAdapter;

    public WkTypeActivity() {
        super(R.layout.aty_type_list);
    }

    @Override
    public void findIds() {
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("查找");
    }

    @Override
    public void initViews() {
        RecyclerView recyclerLeft = (RecyclerView) findViewById(R.id.type_left_recycler);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new WkLeftTypeAdapter(this);
        recyclerLeft.setAdapter(leftAdapter);

        RecyclerView recyclerRight = (RecyclerView) findViewById(R.id.type_right_recycler);
        // The span lookup reads rightAdapter only when it is called during layout, and
        // rightAdapter is assigned a few lines below, before any layout pass.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 2 take the full row
                return rightAdapter.getItemViewType(position) != 2 ? 1 : 2;
            }
        });
        recyclerRight.setLayoutManager(manager);
        rightAdapter = new WkRightTypeAdapter(this);
        recyclerRight.setAdapter(rightAdapter);

        ProtocolBill.getInstance().getAllTypes(this, this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_types".equals(result.getRequest_code())) {
            ArrayList<WkClassObj> list = (ArrayList<WkClassObj>) result.getResult();
            // With an empty list the loop body never runs, so neither adapter changes and
            // list.get(0) is never reached; otherwise both adapters end up with the full list and
            // its first entry.
            for (int i = 0; i < list.size(); i++) {
                leftAdapter.setDataList(list);
                rightAdapter.setDataList(list.get(0));
            }
        }
    }

    @Override
    public void onTypeClick(WkClassObj obj) {
        rightAdapter.setDataList(obj);
    }

    @Override
    public void onRightItemClick(WkClassObj obj) {
        // The left adapter builds the filter headers for the chosen entry; they are passed as
        // extras under "list", with the entry id under "lvID".
        ArrayList<WkLogicAllFirstType> list = leftAdapter.getIntentList(obj);
        Intent intent = new Intent(this, WkFilterAty.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("lvID", obj.getId());
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
