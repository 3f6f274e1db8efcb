/*
 * Hosts five bottom menu tabs that swap fragments inside one content container, creating each
 * fragment lazily on its first visit and then hiding or showing it. Tab two is gated by a per-user
 * preference flag stored under "key_is_show" plus the user id. When the flag is false, another
 * activity is started for a result, and a successful return saves the flag and opens the tab. The
 * reply to the rq_has_do_set request started in initViews also writes this flag. EventBus messages
 * switch tabs or forward refresh calls to fragments that already exist, so registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.zalbezo.wcyc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.weike.WeikeFristActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.event.ChangeToHomeTagEvent;
import com.zalbezo.wcyc.event.DoAllConfigEvent;
import com.zalbezo.wcyc.event.ExamBackRefreshEvent;
import com.zalbezo.wcyc.event.JPushMsgEvent;
import com.zalbezo.wcyc.event.PracticeBackRefreshEvent;
import com.zalbezo.wcyc.event.ReadAnnounceEvent;
import com.zalbezo.wcyc.event.RoleChangeEvent;
import com.zalbezo.wcyc.fragment.FoundFragment;
import com.zalbezo.wcyc.fragment.HomeFragment;
import com.zalbezo.wcyc.fragment.KnowFragment;
import com.zalbezo.wcyc.fragment.MineFragment;
import com.zalbezo.wcyc.fragment.NewsFragment;
import com.zalbezo.wcyc.fragment.WeiKe2MainFragment;
import com.zalbezo.wcyc.fragment.ZhiDaoFragment;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseProtocolActivity implements View.OnClickListener {
    private FrameLayout fl_content;
    private LinearLayout ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5;
    private HomeFragment frag_home;
    private WeiKe2MainFragment frag_weike2;
    private NewsFragment frag_news;
    private KnowFragment frag_know;
    private FoundFragment frag_found;
    private MineFragment frag_mine;
    private ZhiDaoFragment frag_zhidao;
    /**
     * Chooses the fragment tab three shows: true gives NewsFragment, false gives KnowFragment;
     * ChangeToHomeTagEvent types 0x01 and 0x02 set it before tab three is reopened.
     */
    public boolean isNews = true;
    /**
     * Holds the index last passed to the found fragment's select call for event types 0xC1 (1),
     * 0xC2 (0) and 0xC3 (2).
     */
    public int found = 0;

    public MainActivity() {
        super(R.layout.act_main, true);
    }

    @Override
    public void findIds() {
        fl_content = findViewById(R.id.fl_content);
        ll_menu1 = findViewById(R.id.ll_menu1);
        ll_menu2 = findViewById(R.id.ll_menu2);
        ll_menu3 = findViewById(R.id.ll_menu3);
        ll_menu4 = findViewById(R.id.ll_menu4);
        ll_menu5 = findViewById(R.id.ll_menu5);
    }

    @Override
    public void initViews() {
        ll_menu1.setOnClickListener(this);
        ll_menu2.setOnClickListener(this);
        ll_menu3.setOnClickListener(this);
        ll_menu4.setOnClickListener(this);
        ll_menu5.setOnClickListener(this);
        // Opens the home tab first; no menu is selected yet, so the guard in onClick lets it add
        // HomeFragment.
        onClick(ll_menu1);
        // From here on the @Subscribe handlers below receive events, until onDestroy unregisters
        // this instance.
        EventBus.getDefault().register(this);
        boolean isShow = SPUtil.getBoolean("key_is_show" + UserInfoManager.getInstance()
                .getNowUser()
                .getUserid());
        // When the stored flag reads false, the server is asked through hasDoSet, and the reply is
        // handled in onTaskSuccess, which writes the flag.
        if (!isShow) {
            ProtocolBill.getInstance().hasDoSet(this, this, false);
        }
    }

    /**
     * Clearing every item before one is set keeps exactly one menu item selected after each
     * switch.
     */
    private void selectAllMenuFalse() {
        ll_menu1.setSelected(false);
        ll_menu2.setSelected(false);
        ll_menu3.setSelected(false);
        ll_menu4.setSelected(false);
        ll_menu5.setSelected(false);
    }

    /**
     * Hides every fragment the manager holds, not only the fields above; a null or empty list
     * skips the loop. The hides only take effect when the caller commits ft.
     */
    private void HideAllFragmen(FragmentManager fm, FragmentTransaction ft) {
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                ft.hide(fragment);
            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.ll_menu1:
                // The selected check makes tapping the current tab do nothing, so the fragment
                // already shown is not re-added or re-committed.
                if (!ll_menu1.isSelected()) {
                    HideAllFragmen(fm, ft);
                    selectAllMenuFalse();
                    ll_menu1.setSelected(true);
                    // Each fragment is created once and reused; isAdded chooses between add and
                    // show so the same instance keeps its state across tab switches.
                    if (frag_home == null) {
                        frag_home = HomeFragment.newInstance("");
                    }
                    if (!frag_home.isAdded()) {
                        ft.add(R.id.fl_content, frag_home);
                    } else {
                        ft.show(frag_home);
                    }
                    // commitAllowingStateLoss lets a switch be committed even after the activity
                    // state has been saved, for example from an event callback, at the cost that
                    // this change may be missing after a restore.
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.ll_menu2:
                // The flag is read again on every tap because it can change after initViews. While
                // it is false, the tab is not selected, and WeikeFristActivity is started with
                // request code 0X7D1, whose result is handled in onActivityResult.
                boolean isShow = SPUtil.getBoolean("key_is_show" + UserInfoManager.getInstance()
                        .getNowUser()
                        .getUserid());
                if (!isShow) {
                    startActivityForResult(WeikeFristActivity.class, null, 0X7D1);
                } else {
                    if (!ll_menu2.isSelected()) {
                        HideAllFragmen(fm, ft);
                        selectAllMenuFalse();
                        ll_menu2.setSelected(true);
                        if (frag_weike2 == null) {
                            frag_weike2 = WeiKe2MainFragment.newInstance();
                        }
                        if (!frag_weike2.isAdded()) {
                            ft.add(R.id.fl_content, frag_weike2);
                        } else {
                            ft.show(frag_weike2);
                        }
                        ft.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.ll_menu3:
                // Tab three has no isSelected guard, so it rebuilds on every call. If News is
                // already showing, event 0x02 sets isNews to false, and this branch hides all
                // fragments and adds or shows KnowFragment.
                HideAllFragmen(fm, ft);
                selectAllMenuFalse();
                ll_menu3.setSelected(true);
                if (isNews) {
                    if (frag_news == null) {
                        frag_news = NewsFragment.newInstance("");
                    }
                    if (!frag_news.isAdded()) {
                        ft.add(R.id.fl_content, frag_news);
                    } else {
                        ft.show(frag_news);
                    }
                } else {
                    if (frag_know == null) {
                        frag_know = KnowFragment.newInstance("");
                    }
                    if (!frag_know.isAdded()) {
                        ft.add(R.id.fl_content, frag_know);
                    } else {
                        ft.show(frag_know);
                    }
                }
                ft.commitAllowingStateLoss();
                break;
            case R.id.ll_menu4:
                if (!ll_menu4.isSelected()) {
                    HideAllFragmen(fm, ft);
                    selectAllMenuFalse();
                    ll_menu4.setSelected(true);
                    if (frag_found == null) {
                        frag_found = FoundFragment.newInstance("");
                    }
                    if (!frag_found.isAdded()) {
                        ft.add(R.id.fl_content, frag_found);
                    } else {
                        ft.show(frag_found);
                    }
                    ft.commitAllowingStateLoss();
                }
                break;
            case R.id.ll_menu5:
                if (!ll_menu5.isSelected()) {
                    HideAllFragmen(fm, ft);
                    selectAllMenuFalse();
                    ll_menu5.setSelected(true);
                    if (frag_mine == null) {
                        frag_mine = MineFragment.newInstance("");
                    }
                    if (!frag_mine.isAdded()) {
                        ft.add(R.id.fl_content, frag_mine);
                    } else {
                        ft.show(frag_mine);
                    }
                    ft.commitAllowingStateLoss();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RoleChangeEvent event) {
        // Fragments exist only after their tab has been visited, so each handler checks for null
        // and otherwise skips the refresh.
        if (frag_home != null) {
            frag_home.changeRoleAndRefresh();
        }
        if (frag_mine != null) {
            frag_mine.changeRole();
        }
    }

    @Subscribe
    public void onEventMainThread(ReadAnnounceEvent event) {
        if (frag_home != null) {
            frag_home.checkAnnounce(event.getNoticeid());
        }
    }

    @Subscribe
    public void onEventMainThread(JPushMsgEvent event) {
        // A push message event returns the user to the home tab; if home is already selected, the
        // guard in onClick leaves the screen as it is.
        onClick(ll_menu1);
    }

    @Subscribe
    public void onEventMainThread(DoAllConfigEvent event) {
        if (frag_home != null) {
            frag_home.doConfig(event.getList());
        }
    }

    @Subscribe
    public void onEventMainThread(PracticeBackRefreshEvent event) {
        if (frag_found != null) {
            frag_found.change(event);
        }
    }

    @Subscribe
    public void onEventMainThread(ExamBackRefreshEvent event) {
        if (frag_found != null) {
            frag_found.change(event);
        }
    }

    @Subscribe
    public void onEventMainThread(ChangeToHomeTagEvent event) {
        // Maps type codes to tabs. 0x81 opens tab two, still subject to its flag check. 0x01 and
        // 0x02 set isNews and open tab three. 0xC1, 0xC2 and 0xC3 open tab four and pass index 1,
        // 0 or 2 to the found fragment.
        switch (event.getType()) {
            case 0x81:
                onClick(ll_menu2);
                break;
            case 0x01:
                isNews = true;
                onClick(ll_menu3);
                break;
            case 0x02:
                isNews = false;
                onClick(ll_menu3);
                break;
            case 0xC1:
                // onClick(ll_menu4) creates frag_found when it is first needed, so the select call
                // below reaches the fragment whether or not tab four was already selected.
                onClick(ll_menu4);
                found = 1;
                if (frag_found != null) {
                    frag_found.select(1);
                }
                break;
            case 0xC2:
                found = 0;
                onClick(ll_menu4);
                if (frag_found != null) {
                    frag_found.select(0);
                }
                break;
            case 0xC3:
                found = 2;
                onClick(ll_menu4);
                if (frag_found != null) {
                    frag_found.select(2);
                }
                break;
            // Any other type code is ignored.
            default:
        }
    }

    /**
     * Forwards an activity result to the weike fragment; if tab two has never been opened there is
     * no fragment, and the result is dropped.
     */
    public void CourseDetailsBack(int requestCode, int resultCode, Intent data) {
        if (frag_weike2 != null) {
            frag_weike2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 0X7D1 is handled here; other results go only to the
        // superclass.
        if (Activity.RESULT_OK == resultCode && 0X7D1 == requestCode) {
            ProtocolBill.getInstance().doSet(this, this, false);
            // The flag must be saved as true before onClick(ll_menu2); otherwise the gate in
            // onClick would see false and start WeikeFristActivity again instead of opening the
            // tab.
            SPUtil.saveboolean("key_is_show" + UserInfoManager.getInstance()
                    .getNowUser()
                    .getUserid(), true);
            onClick(ll_menu2);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_has_do_set".equals(result.getRequest_code())) {
            // The server value is stored inverted: a reply of false saves true, so later taps on
            // tab two open it directly, while a reply of true saves false and keeps the gate in
            // place.
            Boolean b = (Boolean) result.getResult();
            SPUtil.saveboolean("key_is_show" + UserInfoManager.getInstance()
                    .getNowUser()
                    .getUserid(), !b);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        // Failures of the rq_has_do_set request are handled silently here and not passed to the
        // superclass, so the flag keeps whatever it already held; every other failed request still
        // goes to super.onTaskFail.
        if (!"rq_has_do_set".equals(result.getRequest_code())) {
            super.onTaskFail(result);
        }
    }
}
