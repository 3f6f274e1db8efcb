/*
 * Envelope for server replies: code decides success, msg and error carry text, result holds the
 * typed payload, and request_code tags the request that produced it.
 */
package com.zalbezo.wcyc.net;

/**
 * 服务器返回的统一结构：{"code":"1","msg":"...","result":...}，code 为 1 时成功
 */
public class BaseModel<T> {
    public static final String CODE_SUCCESS = "1";

    private String code;
    private String msg;
    private String error;
    private T result;
    private String request_code;

    public boolean isSuccess() {
        // The comparison is on strings, so a code of "1" succeeds, while null, "01" or " 1" all
        // fail.
        return CODE_SUCCESS.equals(code);
    }

    public void setTaskSuccess() {
        // Marks the reply successful locally by forcing code to "1". After that, isSuccess returns
        // true whatever code was received.
        code = CODE_SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public String getRequest_code() {
        return request_code;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public void setResponse(String response) {
    }
}
