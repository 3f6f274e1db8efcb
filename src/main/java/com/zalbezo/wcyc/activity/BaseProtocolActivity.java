/*
 * Provides a screen base that is its own network callback. Success and finish do nothing unless a
 * subclass overrides them, and a failure shows the server message as a toast, or the error value
 * when the message is empty.
 */
package com.zalbezo.wcyc.activity;

import android.text.TextUtils;

import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.ProcotolCallBack;

/**
 * 发起网络请求的页面基类，请求失败时提示服务器返回的信息
 */
public abstract class BaseProtocolActivity extends BaseActivity implements ProcotolCallBack {

    public BaseProtocolActivity(int layoutResID) {
        super(layoutResID);
    }

    public BaseProtocolActivity(int layoutResID, boolean isExit) {
        super(layoutResID, isExit);
    }

    public BaseProtocolActivity(int layoutResID, boolean isExit, boolean isTranslucent) {
        super(layoutResID, isExit, isTranslucent);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
    }

    @Override
    public void onTaskFail(BaseModel result) {
        if (!TextUtils.isEmpty(result.getMsg())) {
            showToast(result.getMsg());
        } else {
            // Fallback when msg is null or empty; concatenating with an empty string turns the
            // error value into text.
            showToast("" + result.getError());
        }
    }

    @Override
    public void onTaskFinished(String request_code) {
    }
}
