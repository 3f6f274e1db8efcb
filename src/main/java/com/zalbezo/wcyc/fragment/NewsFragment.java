/*
 * Shows news as category tabs in a horizontal RecyclerView above a ViewPager that has one
 * pull-to-refresh list page per category. On start it requests the categories, selects the first
 * and loads its list. After that, tab clicks, page swipes, pull-to-refresh and load-more all load
 * into the page at selItem. selItem is the shared index into headData, vp_list and the adapter's
 * map_listview, and list results are always applied at that index. Praise results and returns from
 * the detail screen update single items in place and redraw that page's list.
 */
package com.zalbezo.wcyc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.home.announcement.AnnouncementDetailActivity;
import com.zalbezo.wcyc.adapter.NewsHeadAdapter;
import com.zalbezo.wcyc.adapter.NewsVPAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener1;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.ChangeToHomeTagEvent;
import com.zalbezo.wcyc.model.NewsHeadObj;
import com.zalbezo.wcyc.model.NewsObj;
import com.zalbezo.wcyc.model.NewsVPObj;
import com.zalbezo.wcyc.net.BaseHttpUtil;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewsFragment extends BaseProtocolFragment implements PullView.PullEventView {

    private ArrayList<NewsHeadObj> headData = new ArrayList<NewsHeadObj>();
    private NewsHeadAdapter headAdapter;

    private RecyclerView rv_head;

    private ViewPager vp_news_content;
    /**
     * Starts with one entry from initList, then gets one more for each category after the first,
     * so there is one entry per ViewPager page.
     */
    private ArrayList<NewsVPObj> vp_list = new ArrayList<NewsVPObj>();
    private NewsVPAdapter newsVPAdapter;

    private LinearLayout ll_no_data;
    private TextView tv_know;

    private String typeid;
    /**
     * Stays -1 until categories arrive; the refresh, finish and close-refresh paths check for -1
     * and do nothing before then.
     */
    private int selItem = -1;
    /**
     * Position of the item opened in the detail screen, used by onActivityResult to find the item
     * to update.
     */
    private int click_p = -1;
    /**
     * Page and item indices of a pending praise request, read back when the praise succeeds.
     */
    private int praise_p = -1, praise_c = -1;

    public NewsFragment() {
        super(R.layout.frag_news);
    }

    public static NewsFragment newInstance(Object param) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable)param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findIds(View v) {
        ll_no_data = (LinearLayout) v.findViewById(R.id.ll_no_data);
        rv_head = (RecyclerView) v.findViewById(R.id.rv_head);
        vp_news_content = (ViewPager) v.findViewById(R.id.vp_news_content);
        tv_know = (TextView) v.findViewById(R.id.tv_know);
    }

    @Override
    public void initViews() {
        initHead();
        initList();
        getNewsType(true);

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a ChangeToHomeTagEvent with 2 through EventBus for another screen to
                // handle; this fragment does nothing more.
                EventBus.getDefault().post(new ChangeToHomeTagEvent(2));
            }
        });
    }

    // 获取资讯分类
    private void getNewsType(boolean isShow) {
        ProtocolBill.getInstance().getNewsType(mActivity, this, isShow);
    }

    // 获取资讯列表
    private void getNewsList() {
        // Without a selected, existing category there is no page number to send, so no request is
        // made.
        if(selItem == -1) return;
        if(headData.size() <= selItem) return;
        // Sends the selected category's own page counter and a page size of 10, so each tab pages
        // on its own.
        ProtocolBill.getInstance().getNewsList(mActivity, this, typeid, headData.get(selItem).getPage(), 10, false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Before categories load there is no page whose list could be checked.
        if(selItem == -1) return;
        // The empty-data panel follows only the visible page's list; a null list counts as empty.
        if(newsVPAdapter.map_listview.get(selItem).getmList() != null && newsVPAdapter.map_listview.get(selItem).getmList().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // 获取资讯列表失败后要关闭刷新
        if("rq_get_news_list".equals(result.getRequest_code())) {
            // Undoes the increment from loadMoreView so a retry asks for the same page, e.g. 3
            // goes to 4, fails and returns to 3. Page 1 is never lowered.
            if(headData.get(selItem).getPage() > 1) {
                headData.get(selItem).setPage(headData.get(selItem).getPage() - 1);
            }
            cloaseRefresh();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if("rq_get_news_type".equals(result.getRequest_code())) {

            ArrayList<NewsHeadObj> newsHeadObjs = (ArrayList<NewsHeadObj>) result.getResult();
            // headData生成，初始值第一个默认
            headData.clear();
            // Resets to the first tab even when no categories come back, so later handlers index
            // page 0.
            selItem = 0;
            if(newsHeadObjs != null && newsHeadObjs.size() != 0) {
                typeid = newsHeadObjs.get(0).getId();
                // 第一个选中
                NewsHeadObj newsH = newsHeadObjs.get(0);
                newsH.setSel(true);
                // Selects the first category so its tab draws as selected before any click.
                newsHeadObjs.set(0, newsH);
                headData.addAll(newsHeadObjs);
                // 生成vplist 从1开始
                for(int i=1;i<newsHeadObjs.size();i++) {
                    NewsVPObj newsVPObj = new NewsVPObj();
                    vp_list.add(newsVPObj);
                }
                headAdapter.notifyDataSetChanged();
                newsVPAdapter.notifyDataSetChanged();
            }
            // 获取资讯列表
            if(!TextUtil.isEmpty(typeid) && newsVPAdapter.map_listview != null && newsVPAdapter.map_listview.size() != 0) {
                // If the first page's view is not built yet, the first list is not loaded here.
                if(newsVPAdapter.map_listview.get(0).getSwipe_layout() == null) return;
                newsVPAdapter.map_listview.get(0).getSwipe_layout().setRefreshing(true);
                // typeid was set above to the first category, so this loads page 1 of the first
                // tab.
                getNewsList();
            }

        } else if("rq_get_news_list".equals(result.getRequest_code())) {

            ArrayList<NewsObj> newsObjs = (ArrayList<NewsObj>)result.getResult();
            // 刷新
            if(headData.get(selItem).getPage() == 1) {
                // 重新赋值
                if(newsObjs != null && newsObjs.size() != 0) {
                    NewsVPObj obj = new NewsVPObj();
                    obj.setId(typeid);
                    obj.setObjs(newsObjs);
                    // vp_list is only replaced when items arrive, but refreshData below gets the
                    // result even if it is null or empty.
                    if(selItem != -1) {
                        vp_list.set(selItem, obj);
                    }
                }
                newsVPAdapter.map_listview.get(selItem).refreshData(newsObjs);

            } else {
                newsVPAdapter.map_listview.get(selItem).loadMoreData(newsObjs);
            }

        } else if("rq_do_praise_news_info".equals(result.getRequest_code())) {
            // These guards drop the result if the stored indices no longer point at an item.
            if(praise_p < 0) return;
            if(vp_list.size() <= praise_p) return;
            if(praise_c < 0) return;
            if(getSelList(praise_p).size() <= praise_c) return;

            showToast(result.getMsg());
            // 设置点赞
            getSelList(praise_p).get(praise_c).setIspraise("1");
            // Counts up by one on the client instead of refetching, e.g. "12" becomes "13".
            int num = StrParseUtil.parseInt(getSelList(praise_p).get(praise_c).getPraisenum());
            num += 1;
            getSelList(praise_p).get(praise_c).setPraisenum(num + "");
            newsVPAdapter.map_listview.get(praise_p).getFrameAdapter().notifyDataSetChanged();
        }
    }

    // 初始化头部
    private void initHead() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_head.setLayoutManager(layoutManager);
        headAdapter = new NewsHeadAdapter(mActivity);
        rv_head.setAdapter(headAdapter);
        headAdapter.setData(headData);

        headAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 滚动
                scrollRefresh(position);
                // viewpager滚动
                vp_news_content.setCurrentItem(position);
            }
        });
    }

    // 初始化列表
    private void initList() {
        vp_list.add(new NewsVPObj());
        newsVPAdapter = new NewsVPAdapter(vp_list, mActivity, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks past the end of the selected page's list.
                if(position >= getSelList(selItem).size()) return;

                click_p = position;
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "2");
                map.put("id", getSelList(selItem).get(position).getId());
                map.put("left", "资讯");
                // Request code 111 is the one onActivityResult checks for.
                startActivityForResult(AnnouncementDetailActivity.class, map, 111);
            }
        }, this);

        newsVPAdapter.setOnCustomListener1(new OnCustomListener1() {
            @Override
            public void onCustomerListener1(View v, int parent, int child) {
                if(vp_list.size() <= parent) return;
                if(getSelList(parent).size() <= child) return;
                // Items already marked "1" send no second praise request.
                if("1".equals(getSelList(parent).get(child).getIspraise())) return;
                // Stored before the request so onTaskSuccess knows which page and item to update.
                praise_p = parent; praise_c = child;
                ProtocolBill.getInstance().doPraiseNewsInfo(mActivity, NewsFragment.this,
                        getSelList(parent).get(child).getId());
            }
        });

        vp_news_content.setAdapter(newsVPAdapter);
        vp_news_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 刷新取消
                cloaseRefresh();
                // Cancels any list request still in flight, because its result would be applied at
                // the new selItem and land on the wrong page.
                BaseHttpUtil.getInstance().cancelTag("rq_get_news_list");

                // Must change before getNewsList below, which reads the page and category at
                // selItem.
                selItem = position;

                // 滚动
                scrollRefresh(position);

                // 如果无内容重新获取
                if(getSelList(position).size() == 0) {
                    typeid = headData.get(selItem).getId();
                    newsVPAdapter.map_listview.get(selItem).getSwipe_layout().setRefreshing(true);
                    // Starting at page 1 makes the result take the refresh branch in
                    // onTaskSuccess.
                    headData.get(selItem).setPage(1);
                    getNewsList();
                }

                // 无数据显示
                if(newsVPAdapter.map_listview.get(selItem).getmList() != null && newsVPAdapter.map_listview.get(selItem).getmList().size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 滚动刷新 责任：第一 设置已选，第二 至中 第三 header刷新
    private void scrollRefresh(int position) {
        // Ignores positions outside the tab list, e.g. a click that arrives before categories
        // load.
        if(position < 0 || position >= headData.size()) return;
        // 至中
        rv_head.scrollToPosition(position);
        // 设置已选
        for(int i=0;i<headData.size();i++) {
            if(headData.get(i).isSel()) {
                // 相同即不需要刷新
                if(i == position) return;
                NewsHeadObj obj = headData.get(i);
                obj.setSel(false);
                headData.set(i, obj);
                // At most one tab is selected, so the search stops at the first one found.
                break;
            }
        }
        NewsHeadObj obj = headData.get(position);
        obj.setSel(true);
        headData.set(position, obj);
        headAdapter.notifyDataSetChanged();
    }

    //-----------------------------------刷新-------------------------------------------//
    @Override
    public void refreshView() {
        // With no categories there is nothing to refresh, so the spinner stops and a toast is
        // shown.
        if(selItem == -1 || headData == null || headData.size() == 0) {
            cloaseRefresh();
            showToast("暂无数据");
            return;
        }
        typeid = headData.get(selItem).getId();
        headData.get(selItem).setPage(1);
        getNewsList();
    }

    @Override
    public void loadMoreView() {
        typeid = headData.get(selItem).getId();
        // Moves the page forward before the request; onTaskFail moves it back if the request
        // fails.
        headData.get(selItem).setPage(headData.get(selItem).getPage() + 1);
        getNewsList();
    }

    private void cloaseRefresh() {
        // Needed because it runs from failure and page-change paths that can come before any page
        // view exists.
        if(selItem == -1 || newsVPAdapter.map_listview == null || newsVPAdapter.map_listview.size() == 0) return;
        newsVPAdapter.map_listview.get(selItem).complete(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK == resultCode) {
            if(requestCode == 111) {

                String id = data.getStringExtra("id");
                int num = data.getIntExtra("num", 0);
                int view = data.getIntExtra("view", 0);
                if(TextUtils.isEmpty(id)) return;
                // The list may have been refreshed while the detail screen was open, so the
                // position is checked again.
                if(click_p < 0 || click_p >= getSelList(selItem).size()) return;
                // Only updates the item if it still has the id that was opened, so a shifted list
                // is not changed.
                if(!id.equals(getSelList(selItem).get(click_p).getId())) return;
                // Any count above 0 from the detail screen marks the item as praised and uses that
                // count.
                if(num > 0) {
                    getSelList(selItem).get(click_p).setPraisenum(num + "");
                    getSelList(selItem).get(click_p).setIspraise("1");
                }
                if(view > 0) getSelList(selItem).get(click_p).setViewnum(view + "");
                newsVPAdapter.map_listview.get(selItem).getFrameAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns an empty list instead of null, so callers can check the size without a null test.
     * Changes to a non-empty result go straight to the page's list.
     */
    private ArrayList<NewsObj> getSelList(int position) {
        ArrayList<NewsObj> list = (ArrayList<NewsObj>)newsVPAdapter.map_listview.get(position).getmList();
        if(list == null) {
            list = new ArrayList<NewsObj>();
        }
        return list;
    }
}
