package com.zalbezo.wcyc.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.model.RolesObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.HttpUtil;
import com.zalbezo.wcyc.net.RequestConfig;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolBillLoginTest {

    @Rule
    public StandIn standIn = new StandIn();

    private StandIn.Caller activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(StandIn.Caller.class).setup().get();
    }

    private void awaitFinished() {
        awaitFinished("rq_login");
    }

    private void awaitFinished(String requestCode) {
        StandIn.await(() -> activity.answer != null);
        assertEquals(requestCode, activity.answer.getRequest_code());
    }

    @Test
    public void goodLoginReachesSuccessWithTheServersUser() {
        ProtocolBill.getInstance().login(activity, activity, "student", "123456", "1");
        awaitFinished();
        assertTrue(activity.answer.isSuccess());
        UserObj user = (UserObj) activity.answer.getResult();
        assertEquals("u0001", user.getUserid());
        assertEquals("1", user.getCurrentroletype());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void savedUsersTokenGoesWithLaterRequests() {
        ProtocolBill.getInstance().login(activity, activity, "teacher", "123456", "3");
        awaitFinished();
        UserInfoManager.getInstance().setNowUser((UserObj) activity.answer.getResult());
        activity.answer = null;
        ProtocolBill.getInstance().getUserInfo(activity, activity, "u0002", false);
        awaitFinished("rq_get_userinfo");
        assertEquals("3", ((UserObj) activity.answer.getResult()).getCurrentroletype());

        UserInfoManager.getInstance().setNowUser(new Gson().fromJson("{\"userid\": \"u0002\", \"token\": \"expired\"}", UserObj.class));
        activity.answer = null;
        ProtocolBill.getInstance().getUserInfo(activity, activity, "u0002", false);
        awaitFinished("rq_get_userinfo");
        assertEquals("登录已失效，请重新登录", activity.answer.getMsg());
    }

    @Test
    public void listAnswersParseIntoTheirElementType() {
        RequestConfig config = new RequestConfig();
        config.setElement(RolesObj.class);
        BaseModel model = new HttpUtil(activity, activity).parseData(config,
                "{\"code\":\"1\",\"result\":[{\"roleid\":\"r1\",\"roletype\":\"2\"}]}");
        assertEquals("2", ((List<RolesObj>) model.getResult()).get(0).getRoletype());
    }

    @Test
    public void wrongPasswordReachesFailWithTheServersMessage() {
        ProtocolBill.getInstance().login(activity, activity, "student", "wrong", "1");
        awaitFinished();
        assertEquals("密码错误", activity.answer.getMsg());
    }

    @Test
    public void stoppedServerGivesTheConnectError() {
        standIn.server.stop();
        ProtocolBill.getInstance().login(activity, activity, "student", "123456", "1");
        awaitFinished();
        assertEquals(activity.getString(R.string.err_unknow), activity.answer.getMsg());
    }
}
