/*
 * Shows a course list screen: a horizontal row of top categories, two drop-down filter popups and
 * a fragment that loads the matching courses. The categories come from a serialized list in the
 * Intent (local mode, used when no "id" extra is given) or from a network request. Either way,
 * handData marks the chosen category, scrolls to it and installs a single WkFilterFragment. The
 * activity holds the four filter values (course type, order, take-part status, extra type) and
 * sends all four to the fragment whenever a title, order or filter choice changes. getIntentData
 * must run before findIds and initViews, because both read isLocal.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.WkTypeActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

// 微课——课程列表（包括筛选、列表展示、列表/矩阵展示切换）
public class WkFilterAty extends BaseProtocolActivity implements View.OnClickListener {
    private RecyclerView recyclerTitle; // 顶部title列表
    private ImageView btnSearch, btnChange; // 去搜索、切换列表与矩阵显示的按钮
    private LinearLayout llLeft, llRight;
    private TextView tvLeft, tvRight;
    private ImageView icLeft, icRight;
    private View lineLeft, lineRight;
    private FilterRightAdapter rStaAdapter, rIncAdapter;
    private FilterTitleAdapter titleAdapter;
    private PopupWindow popLeft, popRight; // 筛选弹窗
    private WkFilterFragment filterFragment;
    private boolean isLocal; // 是否使用Intent传入的本地数据

    /**
     * ARGB colors set in findIds: colorLight marks the header whose popup is open, colorDark is
     * used for the rest.
     */
    private int colorLight, colorDark;
    /**
     * These are the values sent to the fragment; each title click resets the last three to these
     * starting values.
     */
    private String mCourseType = "-1";
    private String mOrderType = "1";
    private String mTakepartInStatus = "-1";
    private String mExtType = "-1";

    public WkFilterAty() {
        super(R.layout.activity_wk_filter);
    }

    @Override
    public void getIntentData() {
        // A missing or empty "id" switches to local mode, where the category list and the selected
        // id come from the extras instead.
        mCourseType = getIntent().getStringExtra("id");
        isLocal = TextUtils.isEmpty(mCourseType);
        if (isLocal) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                // Unchecked cast: the "list" extra must hold an ArrayList of WkLogicAllFirstType,
                // or a ClassCastException is thrown.
                localList = (ArrayList<WkLogicAllFirstType>) bundle.getSerializable("list");
                mCourseType = getIntent().getStringExtra("lvID");
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the category request is handled; results for other request codes are ignored.
        if ("rq_get_all_first_type".equals(result.getRequest_code())) { // 获取课件大类别
            ArrayList<WkLogicAllFirstType> list = (ArrayList<WkLogicAllFirstType>) result.getResult();
            handData(list);
        }
    }

    /**
     * Selects the category whose id equals mCourseType. If none matches, pos stays 0, so the first
     * category's courses are shown but no item is marked selected. For example, with ids [A, B, C]
     * and mCourseType B, pos is 1: B is marked, the row scrolls to index 1 and the fragment is
     * built for B.
     */
    private void handData(ArrayList<WkLogicAllFirstType> list) {
        int pos = 0;
        for (int i = 0; i < list.size(); i++) { // 判断选中了哪项
            if (list.get(i).getId().equals(mCourseType)) {
                list.get(i).setSelected(true);
                pos = i;
                break;
            }
        }
        titleAdapter.setData(list, pos);
        recyclerTitle.scrollToPosition(pos);

        // 见筛选结果展示出来
        filterFragment = WkFilterFragment.newInstance(list.get(pos).getId());
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_frame, filterFragment).commit();
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_all_first_type".equals(result.getRequest_code())) {
            // If the category list cannot be loaded, the fragment is still installed, using the
            // fixed type "10000".
            filterFragment = WkFilterFragment.newInstance("10000");
            getSupportFragmentManager().beginTransaction().replace(R.id.filter_frame, filterFragment).commit();
        }
    }

    @Override
    public void findIds() {
        colorLight = 0xFF74B39A;
        colorDark = 0xFFADADAD;

        findViewById(R.id.iv_left).setOnClickListener(this);
        recyclerTitle = findViewById(R.id.filter_recycler_title);
        btnSearch = findViewById(R.id.filter_btn_search);
        btnChange = findViewById(R.id.filter_btn_change);
        llLeft = findViewById(R.id.filter_ll_left);
        llRight = findViewById(R.id.filter_ll_right);
        tvLeft = findViewById(R.id.filter_tv_left);
        tvRight = findViewById(R.id.filter_tv_right);
        icLeft = findViewById(R.id.filter_iv_left);
        icRight = findViewById(R.id.filter_iv_right);
        lineLeft = findViewById(R.id.filter_line_left);
        lineRight = findViewById(R.id.filter_line_right);

        // Search is hidden in local mode, which needs isLocal to have been set by getIntentData
        // already.
        btnSearch.setVisibility(isLocal ? View.GONE : View.VISIBLE);
    }


    /**
     * Category list from the Intent; it is filled only in local mode.
     */
    ArrayList<WkLogicAllFirstType> localList;



    @Override
    public void initViews() {
        // Both header tabs start unselected and grey, with a down arrow.
        llLeft.setSelected(false);
        llRight.setSelected(false);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnChange.setOnClickListener(this);

        tvLeft.setTextColor(colorDark);
        icLeft.setBackgroundResource(R.drawable.filter_down);
        tvRight.setTextColor(colorDark);
        icRight.setBackgroundResource(R.drawable.filter_down);

        recyclerTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Changing category resets the order and both filters to their starting values and drops
        // both popups. They are then rebuilt with fresh adapters, with no leftover selection, the
        // next time they open.
        titleAdapter = new FilterTitleAdapter(new FilterTitleAdapter.onFilterTitleClickListener() {
            @Override
            public void onFilterTitleClick(String id) {
                mCourseType = id;
                mOrderType = "1";
                mTakepartInStatus = "-1";
                mExtType = "-1";
                popLeft = null;
                popRight = null;
                // filterFragment stays null until handData or onTaskFail has run, so an earlier
                // click only updates the fields.
                if (filterFragment != null)
                    filterFragment.setFilter(mCourseType, mOrderType, mTakepartInStatus, mExtType);
            }
        });
        recyclerTitle.setAdapter(titleAdapter);

        // titleAdapter must exist before this point, because handData fills it.
        if (isLocal){
            handData(localList);
        }else
            ProtocolBill.getInstance().getAllFirstType(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.filter_btn_search:
                startActivity(WkTypeActivity.class);
                break;
            case R.id.filter_ll_left:
                showPopLeft(v);
                break;
            case R.id.filter_ll_right:
                showPopRight(v);
                break;
            case R.id.filter_btn_change: // 改变排列形式
                if (filterFragment != null)
                    filterFragment.changeLayoutManager();
                break;
        }
    }

    private void showPopLeft(View v) {
        // The popup is built on first open and reused after that, until a title click sets it back
        // to null.
        if (popLeft == null) { //创建排序 弹窗
            View view = LayoutInflater.from(this).inflate(R.layout.layout_wk_filter_left, null);
            FilterLeftPopAdapter leftAdapter = new FilterLeftPopAdapter(new FilterListener() {
                @Override
                public void onGetFilterStr(String filter) {
                    // The chosen order replaces mOrderType, and the list reloads with the other
                    // three values unchanged.
                    mOrderType = filter;
                    if (filterFragment != null)
                        filterFragment.setFilter(mCourseType, mOrderType, mTakepartInStatus, mExtType);
                    popLeft.dismiss();
                }
            });
            RecyclerView recycler = (RecyclerView) view.findViewById(R.id.filter_pop_recycler);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(leftAdapter);

            popLeft = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable plus focusable lets a tap outside or the back key close the popup,
            // which fires the dismiss listener.
            popLeft.setOutsideTouchable(true);
            popLeft.setFocusable(true);
            popLeft.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the header to grey with no underline, whichever way the popup was
                    // closed.
                    tvLeft.setTextColor(colorDark);
                    lineLeft.setVisibility(View.GONE);
                }
            });
        }
        popLeft.showAsDropDown(v);

        // The highlight is applied on every show, and the dismiss listener removes it.
        tvLeft.setTextColor(colorLight);
        lineLeft.setVisibility(View.VISIBLE);
    }

    private void showPopRight(View v) {
        if (popRight == null) { //创建筛选弹窗
            View view = LayoutInflater.from(this).inflate(R.layout.layout_wk_filter_right, null);
            GridView gvSta = (GridView) view.findViewById(R.id.pop_gv_state);
            GridView gvInc = (GridView) view.findViewById(R.id.pop_gv_inc);
            TextView tvClear = (TextView) view.findViewById(R.id.filter_btn_clear);
            TextView tvStart = (TextView) view.findViewById(R.id.filter_btn_start);
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear resets the fields and the grid selections but does not reload the
                    // list; the reset values take effect on Start or on the next order change.
                    mTakepartInStatus = "-1";
                    mExtType = "-1";
                    rStaAdapter.clearSelect();
                    rIncAdapter.clearSelect();
                }
            });
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start reads the current choices from both grids and reloads the list with
                    // them.
                    mTakepartInStatus = rStaAdapter.getFilterStr();
                    mExtType = rIncAdapter.getFilterStr();
                    if (filterFragment != null)
                        filterFragment.setFilter(mCourseType, mOrderType, mTakepartInStatus, mExtType);
                    popRight.dismiss();
                }
            });

            // The adapters are created after the listeners above, which only read them on click,
            // once they exist.
            rStaAdapter = new FilterRightAdapter(1);
            rIncAdapter = new FilterRightAdapter(2);
            gvSta.setAdapter(rStaAdapter);
            gvInc.setAdapter(rIncAdapter);

            rStaAdapter.clearSelect();
            rIncAdapter.clearSelect();
            popRight = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popRight.setOutsideTouchable(true);
            popRight.setFocusable(true);
            popRight.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvRight.setTextColor(colorDark);
                    lineRight.setVisibility(View.GONE);
                }
            });
        }
        popRight.showAsDropDown(v);

        tvRight.setTextColor(colorLight);
        lineRight.setVisibility(View.VISIBLE);
    }
}
