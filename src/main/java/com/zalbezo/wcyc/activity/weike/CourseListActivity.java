/*
 * Shows a paged, pull-to-refresh course list from the comprehensive-search request, filtered by a
 * sort order and a course category. getIntentData reads the incoming category path and picks the
 * deepest non-empty level as the filter. findIds starts the category-tree request, and initViews
 * wires the adapters and PullView before loading page 1. The two drop-down popups change ordertype
 * or coursetype and call refreshView again. Results arrive in onTaskSuccess, which replaces or
 * appends rows depending on page; loadMoreView and onTaskFail move page up and back down.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.SearchListAdapter;
import com.zalbezo.wcyc.adapter.SearchType1Adapter;
import com.zalbezo.wcyc.adapter.SearchType2Adapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseListActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {
    public CourseListActivity() {
        super(R.layout.act_weike_course_list);
    }

    private LinearLayout ll_no_data;
    private ImageView iv_left, iv_right;
    private TextView tv_left, tv_title;

    protected TextView tv_type1, tv_type2;
    protected ImageView iv_line;
    private ImageView iv_shadow;
    protected PullView pullView;
    private SearchListAdapter adapter;
    private ArrayList<WeikeClassListObj> list = new ArrayList<>();
    private PopupWindow popupWindow1, popupWindow2;
    private SearchType1Adapter adapter_type1;
    private SearchType2Adapter type2Adapter1, type2Adapter2, type2Adapter3;
    private ArrayList<WeikeClassObj> type2_list1 = new ArrayList<>();
    private ArrayList<WeikeClassObj> type2_list2 = new ArrayList<>();
    private ArrayList<WeikeClassObj> type2_list3 = new ArrayList<>();
    private ArrayList<String> type1_list = new ArrayList<>();

    private String ordertype = "1";// 排序方式 1.综合排序 2.评价最高 3.热度最高 4.最新上架
    private String coursetype = "";// 课程分类id(一级或二级或三级)
    private int page = 1;
    /**
     * Position of the last tapped row, so onActivityResult for request 111 knows which row to
     * update.
     */
    private int p = -1;
    private String left = "返回";
    /**
     * Ids of the chosen first-, second- and third-level categories, used to restore the
     * highlighted path each time the category popup opens.
     */
    private String first = "", second = "", third = "";

    @Override
    public void getIntentData() {
        // The intent must carry a serializable map under "data"; each key is optional and keeps
        // its default when absent.
        Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("data");
        if (map.get("left") != null)
            left = (String) map.get("left");
        if (map.get("first") != null)
            first = (String) map.get("first");
        if (map.get("second") != null)
            second = (String) map.get("second");
        if (map.get("third") != null)
            third = (String) map.get("third");

        // The deepest non-empty level wins: first="a", second="b", third="" gives coursetype "b".
        // If first is empty, coursetype stays "" even when second or third is set.
        if (!TextUtils.isEmpty(first))
            if (!TextUtils.isEmpty(second))
                if (!TextUtils.isEmpty(third))
                    coursetype = third;
                else
                    coursetype = second;
            else coursetype = first;
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Replaces the top-level category list in place; the popup adapter only sees the new rows
        // when showType2Windows calls notifyDataSetChanged. A null result leaves the list empty.
        if ("rq_get_course_types".equals(result.getRequest_code())) {// 查询课程分类：
            ArrayList<WeikeClassObj> l = (ArrayList<WeikeClassObj>) result.getResult();
            type2_list1.clear();
            if (l != null)
                type2_list1.addAll(l);
        } else if ("rq_get_colligate_search".equals(result.getRequest_code())) {// 综合搜索 课程查询
            ArrayList<WeikeClassListObj> l = (ArrayList<WeikeClassListObj>) result.getResult();
            // refreshView sets page to 1, so page 1 replaces the rows and any later page is
            // appended.
            if (page == 1)
                pullView.refreshData(l);
            else pullView.loadMoreData(l);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_colligate_search".equals(result.getRequest_code())) {
            // Rolls back the increment from loadMoreView so the next pull asks for the same page
            // again: a failed page 3 leaves page at 2, and the retry requests 3.
            if (page > 1) page--;
            pullView.complete(false);
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // list is the same instance given to the adapter and PullView, so its size after any
        // finished task, including the category request, decides the empty-state view.
        if (list != null && list.size() > 0)
            ll_no_data.setVisibility(View.GONE);
        else ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void findIds() {
        // The category tree is requested first; its reply fills type2_list1 through onTaskSuccess.
        ProtocolBill.getInstance().getCourseTypes(this, this, false);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right.setImageResource(R.drawable.ic_search);
        tv_type1 = (TextView) findViewById(R.id.tv_type1);
        tv_type2 = (TextView) findViewById(R.id.tv_type2);
        iv_line = (ImageView) findViewById(R.id.iv_line);
        iv_shadow = (ImageView) findViewById(R.id.iv_shadow);

        tv_title.setText("课程列表");
        // left comes from getIntentData, so that must already have run.
        tv_left.setText(left);
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        // Setting a listener, even null, makes the shadow clickable, so it absorbs taps while a
        // popup is open.
        iv_shadow.setOnClickListener(null);

        // Label order matches the ordertype codes: index i is sent as i + 1.
        type1_list.add("综合排序");
        type1_list.add("评价最高");
        type1_list.add("热度最高");
        type1_list.add("最新上架");
        adapter_type1 = new SearchType1Adapter(this, type1_list);
        type2Adapter1 = new SearchType2Adapter(this, type2_list1);
        type2Adapter2 = new SearchType2Adapter(this, type2_list2);
        type2Adapter3 = new SearchType2Adapter(this, type2_list3);
        adapter = new SearchListAdapter(this, list, "1");
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the row so its take status can be updated when the detail screen
                // returns.
                p = position;
                Map<String, String> map = new HashMap<>();
                map.put("id", list.get(position).getId());
                startActivityForResult(WkLesDetailAty.class, map, 111);
            }
        });
        // PullView calls back into refreshView and loadMoreView through this; the refreshView call
        // below loads the first page.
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
            case R.id.tv_type1:
                showType1Windows();
                break;
            case R.id.tv_type2:
                showType2Windows();
                break;
            case R.id.iv_right:
                // Returning from search with RESULT_OK only passes RESULT_OK on to this screen's
                // caller.
                startActivityForResult(SearchActivity.class, null, 1111);
                break;
        }
    }

    @Override
    public void refreshView() {
        // Resetting to 1 makes onTaskSuccess replace rather than append.
        page = 1;
        ProtocolBill.getInstance().getColligateSearch(this, this, ordertype, coursetype, "", page, false);
    }

    @Override
    public void loadMoreView() {
        // Incremented before the request; onTaskFail decrements it if the request fails.
        page++;
        ProtocolBill.getInstance().getColligateSearch(this, this, ordertype, coursetype, "", page, false);
    }

    private void showType1Windows() {
        tv_type1.setSelected(true);
        // The popup and its item listener are built once and reused on later opens.
        if (popupWindow1 == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.popup_search_type1, null);
            ListView lv = (ListView) layout.findViewById(R.id.lv);
            lv.setAdapter(adapter_type1);
            popupWindow1 = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    popupWindow1.dismiss();
                    adapter_type1.setSelect(i);
                    adapter_type1.notifyDataSetChanged();
                    // Choosing "评价最高" at index 1 sends ordertype "2"; refreshView then reloads
                    // from page 1.
                    ordertype = (i + 1) + "";
                    refreshView();
                    tv_type1.setText(type1_list.get(i));
                }
            });
        }
        // Set on every open; closing hides the shadow and clears the tab's selected look.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_shadow.setVisibility(View.GONE);
                tv_type1.setSelected(false);
            }
        });
        popupWindow1.setOutsideTouchable(true);
        // A background plus outside-touchable lets a tap outside the popup close it.
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow1.showAsDropDown(iv_line, 0, 0);
        iv_shadow.setVisibility(View.VISIBLE);
    }

    private void showType2Windows() {
        tv_type2.setSelected(true);
        // Built once: lv1 shows the top-level categories, lv2 the children of the chosen top
        // level, and lv3 the children of the chosen second level.
        if (popupWindow2 == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.popup_search_type2, null);
            ListView lv1 = (ListView) layout.findViewById(R.id.lv1);
            ListView lv2 = (ListView) layout.findViewById(R.id.lv2);
            ListView lv3 = (ListView) layout.findViewById(R.id.lv3);
            lv1.setAdapter(type2Adapter1);
            lv2.setAdapter(type2Adapter2);
            lv3.setAdapter(type2Adapter3);
            popupWindow2 = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    type2Adapter1.setSelect(i);

                    // A new top-level pick empties both lower lists, fills level two with its
                    // children and clears the lower selections, so no stale child stays
                    // highlighted.
                    type2_list2.clear();
                    type2_list3.clear();
                    type2_list2.addAll(type2_list1.get(i).getNextCourseTypes());

                    type2Adapter2.setSelect(-1);
                    type2Adapter3.setSelect(-1);

                    type2Adapter1.notifyDataSetChanged();
                    type2Adapter2.notifyDataSetChanged();
                    type2Adapter3.notifyDataSetChanged();
                }
            });
            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    type2Adapter2.setSelect(i);

                    // A second-level pick refills only level three and clears its selection.
                    type2_list3.clear();
                    type2_list3.addAll(type2_list2.get(i).getNextCourseTypes());

                    type2Adapter3.setSelect(-1);

                    type2Adapter2.notifyDataSetChanged();
                    type2Adapter3.notifyDataSetChanged();
                }
            });
            lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    type2Adapter3.setSelect(i);
                    type2Adapter3.notifyDataSetChanged();
                    popupWindow2.dismiss();
                    // Only a third-level pick changes the filter and reloads; picks at levels one
                    // and two just drill down.
                    coursetype = type2_list3.get(i).getId();
                    refreshView();

                    // Stores the full path for the next open, using the selections that the
                    // earlier lv1 and lv2 taps set on their adapters.
                    first = type2_list1.get(type2Adapter1.getSelect()).getId();
                    second = type2_list2.get(type2Adapter2.getSelect()).getId();
                    third = type2_list3.get(i).getId();
                }
            });
        }

        // Each open rebuilds the highlight from first, second and third, so a path left unfinished
        // before level three is dropped.
        type2Adapter1.setSelect(-1);
        type2Adapter2.setSelect(-1);
        type2Adapter3.setSelect(-1);
        if (!TextUtils.isEmpty(first)) {
            type2_list2.clear();
            type2_list3.clear();

            // 按已选的一、二、三级分类恢复选中状态
            int index1 = type2_list1.indexOf(new WeikeClassObj(first));
            int index2 = -1;
            int index3 = -1;
            if (index1 != -1) {
                type2Adapter1.setSelect(index1);
                type2_list2.addAll(type2_list1.get(index1).getNextCourseTypes());
                if (!TextUtils.isEmpty(second)) {
                    index2 = type2_list2.indexOf(new WeikeClassObj(second));
                    if (index2 != -1) {
                        type2Adapter2.setSelect(index2);
                        type2_list3.addAll(type2_list2.get(index2).getNextCourseTypes());
                        if (!TextUtils.isEmpty(third)) {
                            index3 = type2_list3.indexOf(new WeikeClassObj(third));
                            type2Adapter3.setSelect(index3);
                        }
                    }
                }
            }

        }

        // Also picks up a category reply that arrived after type2_list1 was last shown.
        type2Adapter1.notifyDataSetChanged();
        type2Adapter2.notifyDataSetChanged();
        type2Adapter3.notifyDataSetChanged();

        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_shadow.setVisibility(View.GONE);
                tv_type2.setSelected(false);
            }
        });
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow2.showAsDropDown(iv_line, 0, 0);
        iv_shadow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK.
        if (-1 == resultCode) {
            if (requestCode == 111) {// 更新条目状态
                boolean isTake = data.getBooleanExtra("isTake", false);
                // Uses p from the last tap; "isTake" defaults to false when the extra is missing.
                // The RESULT_OK below passes the change on to this screen's caller.
                list.get(p).setTakeStatus(isTake);
                pullView.getFrameAdapter().notifyItemChanged(p);
                setResult(RESULT_OK);
            } else if (requestCode == 1111) {
                setResult(RESULT_OK);
            }
        }
    }
}
