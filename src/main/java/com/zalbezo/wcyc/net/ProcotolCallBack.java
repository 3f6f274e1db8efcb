/*
 * Receives a request's outcome: success or fail, then finished, with its request code.
 */
package com.zalbezo.wcyc.net;

public interface ProcotolCallBack {
    public void onTaskSuccess(BaseModel net);

    public void onTaskFail(BaseModel net);

    public void onTaskFinished(String request_code);
}
