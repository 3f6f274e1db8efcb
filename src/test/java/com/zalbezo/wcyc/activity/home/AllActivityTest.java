/*
 * Checks that reordering the home modules in AllActivity is stored for a student with role "1".
 * The screen is opened with three module codes, and tv_right is tapped before and after a row
 * move. The stored order is then read back through ProtocolBill.getFunctionList rather than from
 * the screen.
 */
package com.zalbezo.wcyc.activity.home;

import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.ProcotolCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void savedModuleOrderComesBackInThatOrder() {
        // 首页“全部”带上已配置模块的编号
        AllActivity all = open(AllActivity.class, new ArrayList<>(Arrays.asList("0101", "0102", "0103")));
        RecyclerView rv = all.findViewById(R.id.rv_all);
        // Before any move, row 1 shows "我要报名".
        assertEquals("我要报名", text(rv, 1, R.id.tv));

        // Only the second tap is followed by waiting for requests and a "成功" toast, so that tap is
        // the one whose reply the test depends on.
        all.findViewById(R.id.tv_right).performClick();
        // Rows 1 to 3 line up with the three codes, so moving row 3 to row 1 turns 0101,0102,0103
        // into 0103,0101,0102.
        all.adapter.onMove(3, 1);
        all.findViewById(R.id.tv_right).performClick();
        StandIn.awaitRequests();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我要签到", text(rv, 1, R.id.tv));

        // The anonymous callback captures this list and fills it in the order the reply gives.
        final List<String> codes = new ArrayList<>();
        ProtocolBill.getInstance().getFunctionList(all, new ProcotolCallBack() {
            @Override
            public void onTaskSuccess(BaseModel net) {
                for (ModularObj m : (List<ModularObj>) net.getResult()) {
                    codes.add(m.getCode());
                }
            }

            @Override
            public void onTaskFail(BaseModel net) {
            }

            @Override
            public void onTaskFinished(String request_code) {
            }
        }, "1", false);
        // The callback only runs once the request has been handled, so codes is empty until this
        // wait returns.
        StandIn.awaitRequests();
        assertEquals(Arrays.asList("0103", "0101", "0102"), codes);
    }
}
