/*
 * Runs the lesson search screen by combining three inputs into one search request: a keyword typed
 * or picked from the hot-word grid, an order from the sort popup and a course category from the
 * three-level category popup. Course types and hot words are requested when the screen starts, and
 * onTaskSuccess fills the shared lists behind the popups and the grid. Search results go through
 * PullView, where page 1 replaces the list and later pages append, and after each request the
 * no-data view follows whether the list is empty. Opening a result remembers its position so the
 * detail screen's reply can update that row.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.SearchListAdapter;
import com.zalbezo.wcyc.adapter.SearchType1Adapter;
import com.zalbezo.wcyc.adapter.SearchType2Adapter;
import com.zalbezo.wcyc.adapter.WeikeSearchGVAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DeviceUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseProtocolActivity implements
    View.OnClickListener,PullView.PullEventView {
  protected ImageView iv_line;//分割线
  protected TextView tv_type1;//综合排序
  protected TextView tv_type2;//课程选择
  protected PullView pullView;//列表
  private ImageView iv_shadow;//阴影背景
  protected EditText et_search;//输入框
  protected TextView tv_cancel;//取消
  private ImageView iv_clear;//清除
  protected GridView gv;//搜索词组
  private SearchListAdapter adapter;//列表适配器
  protected LinearLayout ll_list;//主题列表
  protected LinearLayout ll_tags;//搜索词组布局
  protected LinearLayout ll_no_data;//暂无数据
  private PopupWindow popupWindow1;//综合排序弹窗
  private PopupWindow popupWindow2;//课程选择弹窗
  private SearchType1Adapter adapter_type1;//综合排序列表适配器
  private SearchType2Adapter type2Adapter1;//课程选择
  private SearchType2Adapter type2Adapter2;//课程选择
  private SearchType2Adapter type2Adapter3;//课程选择
  private WeikeSearchGVAdapter searchAdapter;
  /**
   * Shared by reference with SearchListAdapter and PullView; the item click, onActivityResult and
   * the no-data check all read this one instance.
   */
  private ArrayList<WeikeClassListObj> list = new ArrayList<>();//列表
  /**
   * Hot words from the server; the grid adapter holds this same list, so it is refilled in place
   * and then notified.
   */
  private ArrayList<String> tags = new ArrayList<>();//词组
  /**
   * Three cascading category levels: level 1 comes from the server, and levels 2 and 3 are rebuilt
   * in place from the children of the item chosen one level above.
   */
  private ArrayList<WeikeClassObj> type2_list1 = new ArrayList<>();
  private ArrayList<WeikeClassObj> type2_list2 = new ArrayList<>();
  private ArrayList<WeikeClassObj> type2_list3 = new ArrayList<>();
  private ArrayList<String> type1_list = new ArrayList<>();

  /**
   * Set from the sort popup as position + 1, so the label order built in initViews must match
   * these codes.
   */
  private String ordertype = "1";//排序方式    1综合排序、2评价最高、3热度最高、4最新上架
  /**
   * Only a third-level category id is ever written here; it stays empty until one is picked.
   */
  private String coursetype = "";   //课程类别
  private String content = "";//内容

  /**
   * Page of the last search request: reset to 1 on refresh, raised before a load-more and stepped
   * back when that load fails.
   */
  private int page = 1;//页数
  /**
   * Position of the result opened for detail, read back in onActivityResult.
   */
  private int p = -1;//位置
  /**
   * Ids of the last full category pick, kept only to re-highlight that path when the category
   * popup reopens.
   */
  private String first = "";//课程类别1
  private String second = "";//课程类别2
  private String third = "";//课程类别3

  public SearchActivity() {
    super(R.layout.act_weike_search);
  }

  @Override public void onTaskSuccess(BaseModel result) {
    // Replaces the level-1 categories, and a null result leaves the list empty. No notify is
    // needed here because the popup notifies all three category adapters each time it opens.
    if ("rq_get_course_types".equals(result.getRequest_code())) {//获取课程分类
      ArrayList<WeikeClassObj> courseTypes = (ArrayList<WeikeClassObj>) result.getResult();
      type2_list1.clear();
      if (courseTypes != null) type2_list1.addAll(courseTypes);
    } else if ("rq_get_hot_words".equals(result.getRequest_code())) {//获取热搜词
      ArrayList<String> hotWords = (ArrayList<String>) result.getResult();
      tags.clear();
      if (hotWords != null) tags.addAll(hotWords);
      searchAdapter.notifyDataSetChanged();
    } else if ("rq_get_colligate_search".equals(result.getRequest_code())) {//获取搜索结果
      ArrayList<WeikeClassListObj> searchList = (ArrayList<WeikeClassListObj>) result.getResult();
      // Page 1 replaces the results and any later page appends, matching what refreshView and
      // loadMoreView set page to.
      if (page == 1) {
        pullView.refreshData(searchList);
      } else {
        pullView.loadMoreData(searchList);
      }
    }
  }

  @Override public void onTaskFail(BaseModel result) {
    super.onTaskFail(result);
    if ("rq_get_colligate_search".equals(result.getRequest_code())) {
      // Steps page back so the next load-more asks for the same page again; for example, a failed
      // page 3 leaves page at 2, and the retry requests 3.
      if (page > 1) page--;
      pullView.complete(false);
    }
  }

  @Override public void onTaskFinished(String resuestCode) {
    super.onTaskFinished(resuestCode);
    // Runs after every request, including course types and hot words, so the no-data view reflects
    // the result list as it stands at that moment.
    if(list!=null&&list.size()>0){
      ll_no_data.setVisibility(View.GONE);
    }else{
      ll_no_data.setVisibility(View.VISIBLE);
    }
  }

  @Override public void findIds() {
    ProtocolBill.getInstance().getCourseTypes(this, this, false);
    ProtocolBill.getInstance().getHotWords(this, this, false);
    ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
    et_search = (EditText) findViewById(R.id.et_search);
    tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    iv_clear = (ImageView) findViewById(R.id.iv_clear);
    gv = (GridView) findViewById(R.id.gv);
    ll_tags = (LinearLayout) findViewById(R.id.ll_tags);
    tv_type1 = (TextView) findViewById(R.id.tv_type1);
    tv_type2 = (TextView) findViewById(R.id.tv_type2);
    iv_line = (ImageView) findViewById(R.id.iv_line);
    ll_list = (LinearLayout) findViewById(R.id.ll_list);
    iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
    // The screen starts in hot-word mode with the keyboard raised; a search switches it to the
    // result list.
    ll_tags.setVisibility(View.VISIBLE);
    et_search.setFocusable(true);
    et_search.requestFocus();
    DeviceUtil.showInputMethodView(this, et_search, 100);
  }

  @Override public void initViews() {
    et_search.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count,
          int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear button appears only while the box has text; INVISIBLE keeps its space in the
        // layout.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
          iv_clear.setVisibility(View.INVISIBLE);
        } else {
          iv_clear.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a query; other actions return false so
        // default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          DeviceUtil.hideKeyboard(SearchActivity.this, et_search);
          et_search.clearFocus();
          ll_tags.setVisibility(View.GONE);
          ll_list.setVisibility(View.VISIBLE);
          // The text is captured into content here, so later sort or category changes reuse this
          // keyword rather than anything typed afterwards.
          content = et_search.getText().toString();
          refreshView();
          return true;
        }
        return false;
      }
    });
    searchAdapter = new WeikeSearchGVAdapter(this, tags);
    searchAdapter.setOnCustomListener(new OnCustomListener() {
      @Override public void onCustomerListener(View v, int position) {
        // Picking a hot word fills the box, switches to results and searches with that word, the
        // same way the keyboard search does.
        et_search.setText(tags.get(position));
        DeviceUtil.hideKeyboard(SearchActivity.this, et_search);
        et_search.clearFocus();
        ll_tags.setVisibility(View.GONE);
        ll_list.setVisibility(View.VISIBLE);
        content = tags.get(position);
        refreshView();
      }
    });
    gv.setAdapter(searchAdapter);
    // The order of these labels defines the sort codes: positions 0 to 3 become ordertype 1 to 4.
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
      @Override public void onItemClick(View view, int position) {
        // The position is saved before opening the detail screen with request code 111, which
        // onActivityResult checks.
        p = position;
        Map<String, String> map = new HashMap<>();
        map.put("id", list.get(position).getId());
        startActivityForResult(WkLesDetailAty.class, map, 111);
      }
    });
    pullView = new PullView(this, list, adapter, this);
    tv_cancel.setOnClickListener(this);
    iv_clear.setOnClickListener(this);
    tv_type1.setOnClickListener(this);
    tv_type2.setOnClickListener(this);
    // setOnClickListener marks the view clickable even with a null listener, so the shadow shown
    // behind a popup absorbs taps instead of passing them to views beneath.
    iv_shadow.setOnClickListener(null);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_type1:
        tv_type1.setSelected(true);
        tv_type2.setSelected(false);
        showType1Windows();
        break;
      case R.id.tv_type2:
        showType2Windows();
        break;
      case R.id.iv_clear:
        et_search.setText("");
        break;
      case R.id.tv_cancel:
        finish();
        break;
    }
  }

  @Override public void refreshView() {
    // Every new query restarts at page 1 with the current sort, category and keyword.
    page = 1;
    ProtocolBill.getInstance()
        .getColligateSearch(this, this, ordertype, coursetype,content, page, false);
  }

  @Override public void loadMoreView() {
    // Page is raised before the request, and onTaskFail undoes this if the request fails.
    page++;
    ProtocolBill.getInstance()
        .getColligateSearch(this, this, ordertype, coursetype,content, page, false);
  }

  private void showType1Windows() {
    tv_type1.setSelected(true);
    // The popup and its item listener are built once and reused; the dismiss listener and display
    // settings are applied again on each show.
    if (popupWindow1 == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.popup_search_type1, null);
      ListView lv = (ListView) view.findViewById(R.id.lv);
      lv.setAdapter(adapter_type1);
      popupWindow1 = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
      lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          popupWindow1.dismiss();
          adapter_type1.setSelect(position);
          adapter_type1.notifyDataSetChanged();
          // Position maps to the sort code; for example, tapping the third row (position 2, 热度最高)
          // sends ordertype 3.
          ordertype = (position + 1) + "";
          refreshView();
          tv_type1.setText(type1_list.get(position));
        }
      });
    }
    popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        iv_shadow.setVisibility(View.GONE);
        tv_type1.setSelected(false);
      }
    });
    popupWindow1.setOutsideTouchable(true);
    // A background drawable is set together with outside-touchable so that taps outside the popup
    // dismiss it.
    popupWindow1.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow1.showAsDropDown(iv_line, 0, 0);
    iv_shadow.setVisibility(View.VISIBLE);
  }

  private void showType2Windows() {
    tv_type2.setSelected(true);
    if (popupWindow2 == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.popup_search_type2, null);
      ListView lv1 = (ListView) view.findViewById(R.id.lv1);
      ListView lv2 = (ListView) view.findViewById(R.id.lv2);
      ListView lv3 = (ListView) view.findViewById(R.id.lv3);
      lv1.setAdapter(type2Adapter1);
      lv2.setAdapter(type2Adapter2);
      lv3.setAdapter(type2Adapter3);
      popupWindow2 =
          new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
      lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          type2Adapter1.setSelect(position);
          type2_list2.clear();
          type2_list3.clear();
          // Choosing a level-1 item replaces level 2 with its children, empties level 3 and drops
          // both lower selections, so no stale path survives.
          type2_list2.addAll(type2_list1.get(position).getNextCourseTypes());
          type2Adapter2.setSelect(-1);
          type2Adapter3.setSelect(-1);
          type2Adapter1.notifyDataSetChanged();
          type2Adapter2.notifyDataSetChanged();
          type2Adapter3.notifyDataSetChanged();
        }
      });
      lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          type2Adapter2.setSelect(position);
          type2_list3.clear();
          // Choosing a level-2 item replaces level 3 with its children and drops the level-3
          // selection.
          type2_list3.addAll(type2_list2.get(position).getNextCourseTypes());
          type2Adapter3.setSelect(-1);
          type2Adapter2.notifyDataSetChanged();
          type2Adapter3.notifyDataSetChanged();
        }
      });
      lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          type2Adapter3.setSelect(position);
          type2Adapter3.notifyDataSetChanged();
          popupWindow2.dismiss();
          // Only a level-3 pick closes the popup and runs a search, with that item's id as the
          // category filter.
          coursetype = type2_list3.get(position).getId();
          refreshView();
          // The full path is saved for re-highlighting, reading the selections that the level-1
          // and level-2 clicks stored in their adapters.
          first = type2_list1.get(type2Adapter1.getSelect()).getId();
          second = type2_list2.get(type2Adapter2.getSelect()).getId();
          third = type2_list3.get(position).getId();
        }
      });
    }
    // Each open clears all highlights, then walks the saved ids down the tree and rebuilds levels
    // 2 and 3 from the matching parents. Matching uses indexOf on a WeikeClassObj built from the
    // id, so it depends on that class's equals. The walk stops at the first id not found, which
    // leaves the lower levels empty and unselected.
    type2Adapter1.setSelect(-1);
    type2Adapter2.setSelect(-1);
    type2Adapter3.setSelect(-1);
    if (!TextUtils.isEmpty(first)) {
      type2_list2.clear();
      type2_list3.clear();
      int index1 = type2_list1.indexOf(new WeikeClassObj(first));
      if (index1 != -1) {
        type2Adapter1.setSelect(index1);
        type2_list2.addAll(type2_list1.get(index1).getNextCourseTypes());
        if (!TextUtils.isEmpty(second)) {
          int index2 = type2_list2.indexOf(new WeikeClassObj(second));
          if (index2 != -1) {
            type2Adapter2.setSelect(index2);
            type2_list3.addAll(type2_list2.get(index2).getNextCourseTypes());
            if (!TextUtils.isEmpty(third)) {
              int index3 = type2_list3.indexOf(new WeikeClassObj(third));
              type2Adapter3.setSelect(index3);
            }
          }
        }
      }
    }
    // The notifies run after the rebuild so the lists show the restored path.
    type2Adapter1.notifyDataSetChanged();
    type2Adapter2.notifyDataSetChanged();
    type2Adapter3.notifyDataSetChanged();
    popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        tv_type2.setSelected(false);
        iv_shadow.setVisibility(View.GONE);
      }
    });
    popupWindow2.setOutsideTouchable(true);
    popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow2.showAsDropDown(iv_line, 0, 0);
    iv_shadow.setVisibility(View.VISIBLE);
  }
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK reply from the detail screen opened from a result row updates that row's take
    // status and passes OK on to this screen's caller.
    if (Activity.RESULT_OK == resultCode&&requestCode==111){
      boolean isTake = data.getBooleanExtra("isTake",false);
      list.get(p).setTakeStatus(isTake);
      pullView.getFrameAdapter().notifyItemChanged(p);
      setResult(Activity.RESULT_OK);
    }
  }
}
