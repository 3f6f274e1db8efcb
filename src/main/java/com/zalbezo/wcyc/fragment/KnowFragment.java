/*
 * Shows a horizontal strip of categories above a ViewPager that has one list page per category,
 * and loads each page's items through ProtocolBill requests whose responses come back to the
 * onTask callbacks. initViews builds the strip and the pager, then requests the category list; the
 * response fills headData, adds a page for each extra category and loads the first one. Tapping
 * the strip or swiping changes selItem, which is the shared index into headData, vp_list and the
 * adapter's map_listview. Pull-to-refresh resets a category's page number to 1, load-more
 * increments it, and a failed load steps it back.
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

import org.greenrobot.eventbus.EventBus;

public class KnowFragment extends BaseProtocolFragment implements PullView.PullEventView {
    private LinearLayout ll_no_data;
    private RecyclerView rv_head;
    private NewsHeadAdapter headAdapter;
    private ArrayList<NewsHeadObj> headData = new ArrayList<NewsHeadObj>();
    private ViewPager vp_news_content;
    private ArrayList<NewsVPObj> vp_list = new ArrayList<NewsVPObj>();
    private NewsVPAdapter newsVPAdapter;
    /**
     * Index of the current category, or -1 until the category list arrives; every lookup in
     * headData, vp_list and map_listview goes through it.
     */
    private int selItem = -1;
    /**
     * Category id for the next list request; callers copy it from headData before each load.
     */
    private String typeid;
    /**
     * Position of the item last opened, matched against the id that the detail screen returns.
     */
    private int click_p = -1;
    /**
     * Page and item of the pending praise request, read back when the request succeeds.
     */
    private int praise_p = -1;
    private int praise_c = -1;
    private TextView tv_news;

    /**
     * The cast requires obj to be Serializable, otherwise it throws ClassCastException; nothing in
     * this class reads the "data" argument back.
     */
    public static KnowFragment newInstance(Object obj) {
        KnowFragment fragment = new KnowFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) obj);
        fragment.setArguments(args);
        return fragment;
    }

    public KnowFragment() {
        super(R.layout.frag_know);
    }

    @Override
    public void findIds(View view) {
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        rv_head = (RecyclerView) view.findViewById(R.id.rv_head);
        vp_news_content = (ViewPager) view.findViewById(R.id.vp_news_content);
        tv_news=(TextView)view.findViewById(R.id.tv_news);
    }

    @Override
    public void initViews() {
        initHead();
        initList();

        getKnowType(true);

        tv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(1));
            }
        });
    }

    /**
     * The response arrives in onTaskSuccess under "rq_get_type_list".
     */
    private void getKnowType(boolean should_loading) {
        ProtocolBill.getInstance().getTypeList(mActivity, this, "1", should_loading);
    }

    /**
     * Sends nothing until selItem is valid for headData; the page number comes from the selected
     * NewsHeadObj, so callers set the page and typeid first.
     */
    private void getKnowList() {
        if (selItem != -1) {
            if (headData.size() > selItem) {
                ProtocolBill.getInstance().getKnowList(mActivity, this, typeid, headData.get(selItem).getPage(), false);
            }
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        if (selItem == -1 || newsVPAdapter.map_listview.get(selItem) == null) {
            return;
        }
        if (newsVPAdapter.map_listview.get(selItem).getmList() == null || newsVPAdapter.map_listview.get(selItem).getmList().size() <= 0) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_know_list".equals(result.getRequest_code())) {
            // Undoes the increment made in loadMoreView so the next attempt asks for the same
            // page, for example a failed page 3 goes back to 2; page 1 is never lowered.
            if (headData.get(selItem).getPage() > 1) {
                headData.get(selItem).setPage(headData.get(selItem).getPage() - 1);
            }
            cloaseRefresh();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_type_list".equals(result.getRequest_code())) {
            ArrayList<NewsHeadObj> newsHeadObjs = (ArrayList<NewsHeadObj>) result.getResult();
            headData.clear();
            // selItem becomes 0 even when no categories came back; headData then stays empty, so
            // refreshView reaches its empty branch.
            selItem = 0;
            if (newsHeadObjs != null && newsHeadObjs.size() != 0) {
                typeid = newsHeadObjs.get(0).getId();
                NewsHeadObj newsH = newsHeadObjs.get(0);
                // Marks the first category so the strip highlights it, matching the page the pager
                // shows first.
                newsH.setSel(true);
                newsHeadObjs.set(0, newsH);
                headData.addAll(newsHeadObjs);

                // initList already added the page for the first type
                for (int i = 1; i < newsHeadObjs.size(); i++) {
                    // With 4 categories this adds 3 pages, so vp_list reaches 4 entries, one per
                    // header.
                    NewsVPObj newsVPObj = new NewsVPObj();
                    vp_list.add(newsVPObj);
                }
                headAdapter.notifyDataSetChanged();
                newsVPAdapter.notifyDataSetChanged();
            }

            // Loads the first category only when a type id exists and the first page view has its
            // swipe layout; the spinner is turned on by hand because this load did not start from
            // a pull.
            if (!TextUtil.isEmpty(typeid) && newsVPAdapter.map_listview != null && newsVPAdapter.map_listview.size() != 0 && newsVPAdapter.map_listview.get(0).getSwipe_layout() != null) {
                newsVPAdapter.map_listview.get(0).getSwipe_layout().setRefreshing(true);
                getKnowList();
            }
        } else if ("rq_get_know_list".equals(result.getRequest_code())) {
            ArrayList<NewsObj> newsObjs = (ArrayList<NewsObj>) result.getResult();

            // On page 1 the result replaces the page contents and is also stored in vp_list under
            // typeid, while later pages are appended with loadMoreData; an empty page-1 result
            // leaves vp_list as it was but still refreshes the view with it.
            if (headData.get(selItem).getPage() == 1) {
                if (newsObjs != null && newsObjs.size() != 0) {
                    NewsVPObj obj = new NewsVPObj();
                    obj.setId(typeid);
                    obj.setObjs(newsObjs);
                    if (selItem != -1) {
                        vp_list.set(selItem, obj);
                    }
                }
                newsVPAdapter.map_listview.get(selItem).refreshData(newsObjs);
            } else {
                newsVPAdapter.map_listview.get(selItem).loadMoreData(newsObjs);
            }
        } else if ("rq_do_praise_know_info".equals(result.getRequest_code())) {
            // The bounds checks cover lists that changed since the tap; on success the item is
            // marked praised and its count is raised locally, for example "12" becomes "13",
            // without reloading.
            if (praise_p >= 0 && vp_list.size() > praise_p) {
                if (praise_c >= 0 && getSelList(praise_p).size() > praise_c) {
                    showToast(result.getMsg());
                    getSelList(praise_p).get(praise_c).setIspraise("1");
                    int num = StrParseUtil.parseInt(getSelList(praise_p).get(praise_c).getPraisenum()) + 1;
                    getSelList(praise_p).get(praise_c).setPraisenum(num + "");
                    newsVPAdapter.map_listview.get(praise_p).getFrameAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    private void initHead() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_head.setLayoutManager(layoutManager);
        headAdapter = new NewsHeadAdapter(mActivity);
        rv_head.setAdapter(headAdapter);
        headAdapter.setData(headData);

        headAdapter.setMyItemClickListener(new MyItemClickListener() {
            // Highlights the tapped header and moves the pager; the page change then fires
            // onPageSelected, which handles any loading.
            @Override
            public void onItemClick(View view, int position) {
                scrollRefresh(position);
                vp_news_content.setCurrentItem(position);
            }
        });
    }

    private void initList() {
        // The first page exists before any category is known, so the pager has something to show,
        // and the type-list handler only adds the remaining pages.
        NewsVPObj obj = new NewsVPObj();
        vp_list.add(obj);
        newsVPAdapter = new NewsVPAdapter(vp_list, mActivity, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                click_p = position;
                HashMap<String, String> map = new HashMap<String, String>();
                // The request code 111 is what onActivityResult checks before applying the
                // returned counts.
                map.put("type", "6");
                map.put("id", getSelList(selItem).get(position).getId());
                map.put("left", "\u77e5\u9053");
                startActivityForResult(AnnouncementDetailActivity.class, map, 111);
            }
        }, this);

        newsVPAdapter.setOnCustomListener1(new OnCustomListener1() {
            @Override
            public void onCustomerListener1(View v, int parent, int child) {
                // Items already marked "1" are skipped, so a tap sends no praise request for them;
                // the indices are checked because a page's list can be empty.
                if (vp_list.size() > parent && getSelList(parent).size() > child) {
                    if (!"1".equals(getSelList(parent).get(child).getIspraise())) {
                        praise_p = parent;
                        praise_c = child;
                        ProtocolBill.getInstance().doPraiseKnowInfo(mActivity, KnowFragment.this, getSelList(parent).get(child).getId());
                    }
                }
            }
        });
        vp_news_content.setAdapter(newsVPAdapter);

        vp_news_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the old page's spinner and cancels any list request still running, so a
                // late response is not applied to the new selItem.
                cloaseRefresh();
                BaseHttpUtil.getInstance().cancelTag("rq_get_know_list");
                selItem = position;
                scrollRefresh(position);
                // Only an empty page is loaded, starting from page 1, so pages that already have
                // items keep them when revisited.
                if (getSelList(selItem).size() == 0) {
                    typeid = headData.get(selItem).getId();
                    newsVPAdapter.map_listview.get(selItem).getSwipe_layout().setRefreshing(true);
                    headData.get(selItem).setPage(1);
                    getKnowList();
                }

                // Same empty-data toggle as onTaskFinished, applied immediately for the newly
                // shown page.
                if (newsVPAdapter.map_listview.get(selItem).getmList() == null || newsVPAdapter.map_listview.get(selItem).getmList().size() <= 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps one header selected: it returns when the selected one is already position, otherwise
     * it clears it and selects position; for example, with header 0 selected, passing 2 clears 0,
     * sets 2 and redraws.
     */
    private void scrollRefresh(int position) {
        if (position < 0 || position >= headData.size())
            return;
        rv_head.scrollToPosition(position);

        for (int i = 0; i < headData.size(); i++) {
            if (!headData.get(i).isSel()) {
                continue;
            }

            if (i == position)
                return;

            NewsHeadObj obj = headData.get(i);
            obj.setSel(false);
            headData.set(i, obj);
            break;
        }

        NewsHeadObj obj = headData.get(position);
        obj.setSel(true);
        headData.set(position, obj);

        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        // Nothing can be reloaded before categories exist, so the spinner stops and a toast is
        // shown instead.
        if (selItem == -1 || headData == null || headData.size() == 0) {
            cloaseRefresh();
            showToast("\u6682\u65e0\u6570\u636e");
            return;
        }

        typeid = headData.get(selItem).getId();
        headData.get(selItem).setPage(1);
        getKnowList();
    }

    /**
     * The page is incremented before the request goes out; onTaskFail steps it back if the request
     * fails.
     */
    @Override
    public void loadMoreView() {
        typeid = headData.get(selItem).getId();
        headData.get(selItem).setPage(headData.get(selItem).getPage() + 1);
        getKnowList();
    }

    private void cloaseRefresh() {
        // Stops the refresh or load-more indicator on the current page, and does nothing before
        // any page views exist.
        if (selItem != -1 && newsVPAdapter.map_listview != null && newsVPAdapter.map_listview.size() != 0) {
            newsVPAdapter.map_listview.get(selItem).complete(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to an OK result with code 111 whose id matches the clicked item, so a stale
        // click_p cannot change another item; num and view default to 0, and a zero value leaves
        // that count unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 111) {
                String id = data.getStringExtra("id");
                int num = data.getIntExtra("num", 0);
                int view = data.getIntExtra("view", 0);
                if (!TextUtils.isEmpty(id)) {
                    if (click_p >= 0 && click_p < getSelList(selItem).size()) {
                        if (id.equals(getSelList(selItem).get(click_p).getId())) {
                            if (num > 0) {
                                getSelList(selItem).get(click_p).setPraisenum(num + "");
                                getSelList(selItem).get(click_p).setIspraise("1");
                            }
                            if (view > 0) {
                                getSelList(selItem).get(click_p).setViewnum(view + "");
                            }
                            newsVPAdapter.map_listview.get(selItem).getFrameAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to a new empty list when the page has none, so callers can check size and index
     * safely; when the list is not null, the items edited through it are the page's own objects.
     */
    private ArrayList<NewsObj> getSelList(int p) {
        ArrayList<NewsObj> l = (ArrayList<NewsObj>) newsVPAdapter.map_listview.get(p).getmList();
        if (l == null)
            l = new ArrayList<NewsObj>();
        return l;
    }
}
