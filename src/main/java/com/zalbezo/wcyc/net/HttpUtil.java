/*
 * Runs one HTTP call described by a RequestConfig and is also the OkHttp callback for that call.
 * request() can show a progress dialog, fills result with a default network-error message, and
 * sends the call through BaseHttpUtil. onFailure or onResponse then closes the dialog and fills
 * result, using Gson and parseData when parsing is on. Each outcome goes to the ProcotolCallBack
 * on the Activity's UI thread. config and result are overwritten by every request() call and read
 * later by the callbacks, so request() must run before either callback.
 */
package com.zalbezo.wcyc.net;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.zalbezo.wcyc.BaseApplication;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.MyLogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpUtil implements Callback {
    protected Dialog dialog = null;
    protected RequestConfig config;

    /**
     * One Gson shared by all instances, created by the first constructor that finds it null.
     */
    protected static Gson mGson;

    /**
     * Set up in request() with an error message, so a failed call always has something to report;
     * onResponse may replace it with the parsed model.
     */
    private BaseModel result;

    private Activity activity;
    private ProcotolCallBack procotolCallBack;

    /**
     * 不需要进度框，对话框
     *
     * @param activity
     * @param procotolCallBack
     */
    public HttpUtil(Activity activity, ProcotolCallBack procotolCallBack) {
        this.activity = activity;
        this.procotolCallBack = procotolCallBack;
        if (mGson == null)
            mGson = new Gson();
    }


    /**
     * <需要进度条的处理>
     * <功能详细描述>
     *
     * @param activity
     * @param procotolCallBack
     * @param msg
     */
    public HttpUtil(Activity activity, ProcotolCallBack procotolCallBack, String msg) {
        // A dialog is shown only when msg is non-empty, and it cannot be cancelled.
        this(activity, procotolCallBack, msg, false);
    }

    public HttpUtil(Activity activity, ProcotolCallBack procotolCallBack, String msg, boolean isCancelable) {
        this(activity, procotolCallBack);
        // A null or empty msg leaves dialog null, so this behaves like the two-argument
        // constructor.
        if (!TextUtils.isEmpty(msg)) {
            dialog = DialogUtil.getProgressDialog(activity, msg, isCancelable);
        }
    }


    /**
     * <解析返回的数据并复制给一个BaseModel对象>
     *
     * @param config
     * @param data
     * @return
     * @throws JsonSyntaxException
     */
    public BaseModel parseData(RequestConfig config, String data) throws JsonSyntaxException {
        // Gson first reads the JSON as a raw BaseModel only to check the success flag; the typed
        // parse runs only on success.
        BaseModel base = mGson.fromJson(data, BaseModel.class);

        if (base.isSuccess()) {
            Type type;
            if (config.getCls() != null) {
                // Classes are compared by name. For example, cls=ArrayList with element=Foo builds
                // the type BaseModel<ArrayList<Foo>>.
                if (config.getCls().getName().equals(ArrayList.class.getName())) {
                    type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseModel.class, $Gson$Types.newParameterizedTypeWithOwner(null, config.getCls(), config.getElement()));
                } else {
                    // Any other cls gives BaseModel<cls>, so the payload is read as that class.
                    type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseModel.class, config.getCls());
                }

                base = mGson.fromJson(data, type);
            } else if (config.getElement() != null) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseModel.class, $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, config.getElement()));
                base = mGson.fromJson(data, type);
            }
        }
        return base;
    }

    /**
     * <执行请求>
     *
     * @param config
     */
    public void request(RequestConfig config) {
        // The dialog is shown before dispatch and closed in whichever callback runs.
        if (dialog != null) {
            dialog.show();
        }
        this.config = config;
        // Both msg and error start as err_net. A failure that no later branch relabels still
        // reports a network error.
        result = new BaseModel();
        result.setMsg(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_net));
        result.setError(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_net));

        // The callback code reads call.request().tag() as a String request code, so BaseHttpUtil
        // must tag the call with config.getRequestCode().
        BaseHttpUtil.getInstance().httpRequest(config.getWebAddress(), config.getRequestCode(), config.getHeader(), config.getData(), config.getFiles(), config.getRequestdata(), config.getMethod(), this);

    }

    @Override
    public void onFailure(final Call call, IOException e) {
        dismissDialog();
        // If e is null, the listener is never notified and onTaskFinished does not run.
        if (e != null) {
            e.printStackTrace();
            // Exact class equality is used, so a subclass of either exception falls through to the
            // generic err_net branch.
            if (SocketTimeoutException.class.equals(e.getClass())) {
                e.printStackTrace();
                result.setMsg(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_timeout));
                result.setError(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_timeout));
            } else if (ConnectException.class.equals(e.getClass())) {
                result.setMsg(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_unknow));
                result.setError(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_unknow));
            } else {
                result.setMsg(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_net));
                result.setError(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_net));
            }
            result.setRequest_code((String) call.request().tag());
            // Delivery needs both activity and listener to be non-null, and is posted to the UI
            // thread. onTaskFail always runs before onTaskFinished.
            if (activity != null && procotolCallBack != null) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Exceptions thrown by the listener are caught and printed, so they do not
                        // escape the posted Runnable.
                        try {
                            procotolCallBack.onTaskFail(result);
                            procotolCallBack.onTaskFinished((String) call.request().tag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        dismissDialog();
        // The whole body is read into a string. The HTTP status is not checked here; success or
        // failure comes from result.isSuccess() below.
        String httpresult = response.body().string();
        MyLogUtil.i((String) call.request().tag() + ":" + httpresult);
        try {
            // When parsing is off, the default result from request() is marked as a success
            // through setTaskSuccess().
            if (config.isNeedParse()) {
                result = parseData(config, httpresult);
            } else {
                result.setTaskSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setMsg(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_data));
            result.setError(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.err_data));
        }
        // The raw body and request code are attached on every path, including after a parse error.
        result.setResponse(httpresult);
        result.setRequest_code((String) call.request().tag());
        if (activity != null && procotolCallBack != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // isSuccess() alone decides between onTaskSuccess and onTaskFail.
                        // onTaskFinished follows either way.
                        if (result.isSuccess()) {
                            procotolCallBack.onTaskSuccess(result);
                        } else {
                            procotolCallBack.onTaskFail(result);
                        }
                        procotolCallBack.onTaskFinished((String) call.request().tag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * The dialog is cleared after dismissal, so calling this twice does nothing. A later request()
     * on the same instance shows no dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
