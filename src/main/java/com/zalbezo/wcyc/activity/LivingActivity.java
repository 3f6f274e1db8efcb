/*
 * Hosts a live-stream web page in an embedded XiaoEWeb view, configured from a string map that the
 * launching intent carries under "data". On creation it sets up the title bar, loads the url,
 * attaches a JS bridge listener and requests a login through RequestManager. The login result
 * arrives in onTaskSuccess or onTaskFail, which either sync the returned token into the web view
 * or mark it unsynced. Each resume seeds time from the cached per-course records and posts the
 * LiveTimeRunnable after one second, and each pause removes that post. On destroy it may request a
 * course update, then logs the web user out and destroys the web view.
 */
package com.zalbezo.wcyc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.base.BaseProtocolActivity;
import com.zalbezo.wcyc.model.LiveTimeObj;
import com.zalbezo.wcyc.model.XiaoeLoginObj;
import com.xiaoe.shop.webcore.core.XEToken;
import com.xiaoe.shop.webcore.core.XiaoEWeb;

import app.common.core.callback.LiveJsBridgeListener;
import app.common.core.callback.LiveTimeRunnable;
import app.common.core.request.RequestManager;
import app.common.core.task.TaskResponse;
import app.common.core.util.CacheUtils;
import app.common.core.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

public class LivingActivity
        extends BaseProtocolActivity
        implements View.OnClickListener {

    public RelativeLayout titleLayout;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    /**
     * Returned to the caller as the result extra and used to match cached time records, so it must
     * be non-null whenever the cache holds records.
     */
    public String courseid;
    /**
     * When this label equals "首页", the activity requests a course update on destroy.
     */
    public String left;
    public String url;

    public XiaoEWeb xeWeb;
    //--记录操作
    public String watchpage;//开始计时页
    public String currentPage;//当前页
    /**
     * time is seeded from the cached record for this course. beginTime stays 0 if the intent value
     * is missing or not a number.
     */
    public long time = 0,beginTime = 0;
    public boolean ready = false;
    public Handler handler = new Handler();
    /**
     * Posted on handler. Every scheduling path removes it first, so repeated resumes do not queue
     * extra copies.
     */
    public Runnable runnable = new LiveTimeRunnable(this);

    public LivingActivity() {
        super(R.layout.activity_living,false);
    }

    public void bindViews() {
        titleLayout = findViewById(R.id.rl_center_title);
        leftIcon = findViewById(R.id.iv_left);
        leftText = findViewById(R.id.tv_left);
        titleText = findViewById(R.id.tv_title);

        getIntentData();
        // A missing "data" extra leaves map null, and the get calls below would then throw.
        Map<String,String> map = (Map<String,String>)getIntent().getSerializableExtra("data");

        url = map.get("url");
        left = map.get("left");
        courseid = map.get("courseid");
        watchpage = map.get("watchpage");
        // An absent key or a value like "abc" throws, and the exception is only logged.
        try {
            beginTime = Long.valueOf(map.get("beginTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is set up front, so the caller gets the course id with RESULT_OK however the
        // activity ends.
        Intent intent = new Intent();
        intent.putExtra("courseid",courseid);
        setResult(RESULT_OK,intent);

        StatusBarUtils.setColor(this,Color.parseColor("#3f5fb2"));
        titleLayout.setBackgroundColor(Color.parseColor("#3f5fb2"));
        titleText.setText("直播");
        leftText.setText(left);
        leftIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);

        RelativeLayout webLayout = findViewById(R.id.web_layout);
        xeWeb = XiaoEWeb.with(this)
                .setWebParent(webLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultUI()
                // 使用默认进度条
                .useDefaultTopIndicator(getResources().getColor(R.color.t3c9572))
                .buildWeb()
                .loadUrl(url);
        xeWeb.setJsBridgeListener(new LiveJsBridgeListener(this));


        // The handlers below react to this login under the request code "rq_do_xet_login".
        RequestManager.getInstance()
                .doXetLogin(this,this,true);
    }

    // 取出该课程已记录的时长后，开始计时
    public final void scheduleTimeUpdate() {
        handler.removeCallbacks(runnable);
        // With no watchpage, the timer always starts. Otherwise it starts only when currentPage
        // equals watchpage, so a null currentPage never starts it.
        if (TextUtils.isEmpty(watchpage)) {
            // The first record with a matching course id supplies time. With no match or no cache,
            // time keeps its previous value.
            ArrayList<LiveTimeObj> list = (ArrayList<LiveTimeObj>) CacheUtils.getObject("key_course_time");
            if (list != null && list.size() > 0) {
                for (LiveTimeObj o : list) {
                    if (courseid.equals(o.getCourseid())) {
                        time = o.getTime();
                        break;
                    }
                }
            }
            handler.postDelayed(runnable,1000);
        } else {
            if (watchpage.equals(currentPage)) {
                ArrayList<LiveTimeObj> list = (ArrayList<LiveTimeObj>) CacheUtils.getObject("key_course_time");
                if (list != null && list.size() > 0) {
                    for (LiveTimeObj o : list) {
                        if (courseid.equals(o.getCourseid())) {
                            time = o.getTime();
                            break;
                        }
                    }
                }
                handler.postDelayed(runnable,1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_left:
            case R.id.iv_left:
                // The web view gets the first chance to go back, and the activity closes only when
                // nothing was handled.
                if (!xeWeb.handlerBack()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A course update is requested only when the back label is "首页".
        if ("首页".equals(left)) {
            RequestManager.getInstance()
                    .requestCourseUpdate(this,this,courseid,false);
        }

        // Logs the web user out before destroying the web view.
        XiaoEWeb.userLogout(this);

        xeWeb.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the web view consumes stop here, and all others reach the base activity.
        if (xeWeb.handlerKeyEvent(keyCode,event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        xeWeb.onPause();
        // Pending timer posts are removed while paused. onResume reschedules them and reloads time
        // from the cache.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        xeWeb.onResume();
        scheduleTimeUpdate();
    }

    @Override
    public void onTaskFail(TaskResponse response) {
        // Logout failures are ignored, and a login failure marks the web view unsynced. Other
        // codes fall back to the base handler.
        if ("rq_do_xet_login_out".equals(response.getRequestCode())) {
            //完成登出
        } else if ("rq_do_xet_login".equals(response.getRequestCode())) {
            //登录失败
            xeWeb.syncNot();
        } else {
            super.onTaskFail(response);
        }
    }

    @Override
    public void onTaskSuccess(TaskResponse response) {
        // Only the login response is handled here, and other successful tasks are neither handled
        // nor passed to the base class.
        if ("rq_do_xet_login".equals(response.getRequestCode())) {
            //登录成功
            XiaoeLoginObj o = (XiaoeLoginObj) response.getResult();
            // The token key and value from the login result build the XEToken that is synced into
            // the web view.
            XEToken token = new XEToken(o.getToken_key(),o.getToken_value());
            xeWeb.sync(token);
        }
    }

}
