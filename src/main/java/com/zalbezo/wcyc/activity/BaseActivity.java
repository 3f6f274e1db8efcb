package com.zalbezo.wcyc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalbezo.wcyc.BaseApplication;

import java.io.Serializable;

/**
 * 页面基类：加载布局，依次调用 getIntentData、findIds、initViews、initEvent；
 * 跳转时附带的数据以 "data" 放入 Intent
 */
public abstract class BaseActivity extends FragmentActivity {
    private static final long EXIT_INTERVAL = 2000;

    private final int layoutResID;
    /** 主页面：按两次返回键退出程序 */
    private final boolean isExit;
    /** 沉浸式状态栏 */
    private final boolean isTranslucent;
    private long lastBackTime;

    public BaseActivity(int layoutResID) {
        this(layoutResID, false, false);
    }

    public BaseActivity(int layoutResID, boolean isExit) {
        this(layoutResID, isExit, false);
    }

    public BaseActivity(int layoutResID, boolean isExit, boolean isTranslucent) {
        this.layoutResID = layoutResID;
        this.isExit = isExit;
        this.isTranslucent = isTranslucent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutResID);
        BaseApplication.getInstance().getActivityManager().pushActivity(this);
        getIntentData();
        findIds();
        initViews();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().getActivityManager().popActivity(this);
        super.onDestroy();
    }

    public void getIntentData() {
    }

    public abstract void findIds();

    public abstract void initViews();

    public void initEvent() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Object data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", (Serializable) data);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Object data, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", (Serializable) data);
        startActivityForResult(intent, requestCode);
    }

    /** 关闭所有页面 */
    public void finishAll() {
        finishAllExt(null);
    }

    /** 关闭除 cls 以外的所有页面 */
    public void finishAllExt(Class<?> cls) {
        BaseApplication.getInstance().getActivityManager().finishAllExt(cls);
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = System.currentTimeMillis();
            showToast("再按一次退出程序");
        } else {
            finishAll();
        }
    }
}
