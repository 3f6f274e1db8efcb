/*
 * Robolectric tests of the main screen for a student account that the StandIn rule logs in with
 * role 1 and password 123456. Each test opens MainActivity, waits for its requests and switches
 * tabs by clicking their menu views. It reads the visible texts through Screens.shown and matches
 * them against what the rule's server holds. The cases cover the home modules, each tab's content,
 * the first-time type choice on the weike tab, removing a followed bank and praising a news item.
 */
package com.zalbezo.wcyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.weike.WeikeFristActivity;
import com.zalbezo.wcyc.fragment.NewsFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.awaitRequests();
        return main;
    }

    /**
     * Waiting after the click ensures anything the tab requested has been answered before the
     * screen is read.
     */
    private void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        StandIn.awaitRequests();
    }

    @Test
    public void homeTabShowsTheStudentsModulesNoticesAndClass() {
        List<String> home = Screens.shown(open());
        assertTrue(home.containsAll(List.of("我要报名", "我要报到", "我要签到", "我的评估", "我的培训", "岗位评测", "全部")));
        assertTrue(home.contains("培训班报到须知"));
        assertTrue(home.contains("2025年人事考试业务能力提升培训班"));
    }

    @Test
    public void eachTabOpensItsFragmentWithWhatTheServerHolds() {
        MainActivity main = open();
        tab(main, R.id.ll_menu3);
        assertTrue(Screens.shown(main).contains("全省人事考试工作会议召开"));
        // tv_know switches the news tab to its second list, which loads separately and needs its
        // own wait.
        main.findViewById(R.id.tv_know).performClick();
        StandIn.awaitRequests();
        assertTrue(Screens.shown(main).contains("如何办理考试报名"));
        tab(main, R.id.ll_menu4);
        assertTrue(Screens.shown(main).contains("法律法规"));
        tab(main, R.id.ll_menu5);
        assertTrue(Screens.shown(main).contains("张三"));

        // the weike tab: the first time, the course types to follow are chosen first
        tab(main, R.id.ll_menu2);
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(WeikeFristActivity.class.getName(), first.getComponent().getClassName());
        // Handing RESULT_OK back to main, as the picker would, is what the test expects to make
        // the weike list appear.
        shadowOf(main).receiveResult(first, Activity.RESULT_OK, null);
        StandIn.awaitRequests();
        assertTrue(Screens.shown(main).contains("公文写作专题"));
    }

    @Test
    public void removingAFollowedBankTakesItOffTheFoundTab() {
        MainActivity main = open();
        tab(main, R.id.ll_menu4);
        main.findViewById(R.id.iv_del).performClick();
        // Removal asks for confirmation first, and only the positive button goes on to send it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitRequests();

        // A fresh MainActivity reloads from the server, so the check shows the removal was stored
        // and not only hidden on screen.
        MainActivity again = open();
        tab(again, R.id.ll_menu4);
        assertFalse(Screens.shown(again).contains("法律法规"));
    }

    @Test
    public void praisingANewsItemRaisesItsCountOnce() {
        MainActivity main = open();
        tab(main, R.id.ll_menu3);
        View news = null;
        // Keeps the view of the last NewsFragment in the manager's list. If there is none it stays
        // null and the next line throws.
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            news = f instanceof NewsFragment ? f.getView() : news;
        }
        RecyclerView rv = news.findViewById(R.id.rv_common);
        TextView praise = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_news_zan);
        assertEquals("8", praise.getText().toString());

        praise.performClick();
        StandIn.awaitRequests();
        // Row 0 is looked up again so the check reads the holder bound now, not the reference
        // taken before the request.
        praise = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_news_zan);
        assertEquals("9", praise.getText().toString());
        praise.performClick();
        StandIn.awaitRequests();
        // A second praise leaves the count at 9 and only shows the 成功 toast, so one user raises
        // the count once.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_news_zan)).getText().toString());
    }
}
