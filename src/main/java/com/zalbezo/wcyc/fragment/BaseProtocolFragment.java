/*
 * Gives fragments a default protocol callback: a finished task does nothing, and a failed task
 * shows a toast with the result's message, or its error when the message is empty.
 */
package com.zalbezo.wcyc.fragment;

import android.text.TextUtils;

import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.ProcotolCallBack;

public abstract class BaseProtocolFragment extends BaseFragment implements ProcotolCallBack {

    public BaseProtocolFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onTaskFinished(String resuestCode) {

    }

    @Override
    public void onTaskFail( BaseModel result) {
        // isEmpty treats null and "" alike; the "" + prefix below turns a null error into the text
        // "null".
        if (!TextUtils.isEmpty(result.getMsg())) {
            showToast("" + result.getMsg());
        }
        else {
            showToast("" + result.getError());
        }
    }
}
