/*
 * Presents course categories in two columns: the first holds top-level types, the second the child
 * types of whichever top-level type is selected, and each child can be followed or unfollowed.
 * findIds sends the type request whose reply fills list and list2, initViews builds the adapters
 * over those two lists, and onTaskSuccess refreshes them, so replies must arrive after initViews
 * has created the adapters. Follow changes set RESULT_OK for the caller, and tapping a third-level
 * entry opens CourseListActivity with the three ids.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.FirstTypeAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.OnCustomListener1;
import com.zalbezo.wcyc.adapter.SecondTypeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllTypeActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private RecyclerView rv_first;
    private RecyclerView rv_second;
    private FirstTypeAdapter adapter1;
    private SecondTypeAdapter adapter2;
    /**
     * Position in list2 of the last follow toggle tapped; the follow replies update that row, and
     * it stays -1 until the first tap.
     */
    private int p = -1;
    private ArrayList<WeikeClassObj> list = new ArrayList<>();
    /**
     * Children of the selected top-level type; it is cleared and refilled in place and adapter2
     * notified, never replaced, since adapter2 was built with this instance.
     */
    private ArrayList<WeikeClassObj> list2 = new ArrayList<>();

    public AllTypeActivity() {
        super(R.layout.act_weike_all_type);
    }


    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_types".equals(result.getRequest_code())) {
            ArrayList<WeikeClassObj> l = (ArrayList<WeikeClassObj>) result.getResult();
            // Both lists are emptied first, so a null result leaves both columns empty; otherwise
            // the first top-level type is shown with its children, if it has any.
            list.clear();
            list2.clear();
            if (l != null) {
                list.addAll(l);
                if (list.size() != 0 && list.get(0).getNextCourseTypes() != null) {
                    list2.addAll(list.get(0).getNextCourseTypes());
                }
            }
            // Selection resets to row 0 on every load, matching the children just copied into
            // list2.
            adapter1.setSelect(0);
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        } else if ("rq_follow_course_types".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            // The reply carries no position, so p decides which row is marked; if another toggle
            // was tapped before this reply, the most recent tap's row is the one changed.
            list2.get(p).setFollowed(true);
            // RESULT_OK tells the launching screen that follows changed.
            setResult(Activity.RESULT_OK);
            adapter2.notifyItemChanged(p);
        } else if ("rq_cancel_follow_course_types".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            list2.get(p).setFollowed(false);
            setResult(Activity.RESULT_OK);
            adapter2.notifyItemChanged(p);
        }
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_first = (RecyclerView) findViewById(R.id.rv_first);
        rv_second = (RecyclerView) findViewById(R.id.rv_second);
        rv_first.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_second.setLayoutManager(new WrapContentLinearLayoutManager(this));

        tv_left.setText("微课");
        tv_title.setText("全部分类");
        // Requested here, before initViews creates the adapters that the reply handler notifies.
        ProtocolBill.getInstance().getCourseTypes(this, this, false);
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        adapter1 = new FirstTypeAdapter(this, list);
        adapter2 = new SecondTypeAdapter(this, list2);
        adapter1.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps as a load, for the tapped row: mark it selected, rebuild list2 from
                // its children (empty when it has none), then redraw both columns.
                adapter1.setSelect(position);
                list2.clear();
                if (list.get(position).getNextCourseTypes() != null) {
                    list2.addAll(list.get(position).getNextCourseTypes());
                }
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
            }
        });
        adapter2.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                p = position;
                // The current followed flag picks the request, so each tap toggles; the reply then
                // flips the flag stored at p.
                if (list2.get(position).isFollowed()) {
                    ProtocolBill.getInstance().cancelFollowCourseTypes(AllTypeActivity.this, AllTypeActivity.this, list2.get(position).getId(), true);
                } else {
                    ProtocolBill.getInstance().followCourseTypes(AllTypeActivity.this, AllTypeActivity.this, list2.get(position).getId(), true);
                }

            }
        });
        adapter2.setOnCustomListener1(new OnCustomListener1() {
            @Override
            public void onCustomerListener1(View v, int parent, int child) {
                Map<String, Object> map = new HashMap<>();
                map.put("left", "全部分类");
                // The top-level id is turned into a String, while the second and third ids are put
                // as getId returns them.
                map.put("first", list.get(adapter1.getSelect()).getId() + "");
                map.put("second", list2.get(parent).getId());
                // child indexes the children of the list2 row at parent, so that row's
                // getNextCourseTypes must be non-null when this fires.
                map.put("third", list2.get(parent).getNextCourseTypes().get(child).getId());
                startActivity(CourseListActivity.class, map);
            }
        });
        rv_first.setAdapter(adapter1);
        rv_second.setAdapter(adapter2);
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
}
