/*
 * Mutable description of one HTTP request, filled through setters and read back through getters.
 * It holds the address, the method (default "post"), a request code, headers, form fields,
 * attachments, an optional raw body in requestdata, and the classes the reply's result is parsed
 * into.
 */
package com.zalbezo.wcyc.net;

import java.util.Map;

/**
 * 一次请求的配置：地址、请求码、头、表单数据、附件、直接发送的请求体，以及返回结果解析成的类型
 */
public class RequestConfig {
    private String requestCode;
    private String method = "post";
    private String webAddress;
    private Map<String, String> header;
    private Map<String, String> data;
    /**
     * files has a getter but no setter, so it stays null on every instance built here.
     */
    private Map<String, String> files;
    private String requestdata;
    /** 结果解析为该类；为 ArrayList 时元素类型见 element */
    private Class<?> cls;
    /** 结果为列表时的元素类型 */
    private Class<?> element;
    /**
     * Starts true and has no setter, so isNeedParse returns true for every instance.
     */
    private boolean needParse = true;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public String getRequestdata() {
        return requestdata;
    }

    public void setRequestdata(String requestdata) {
        this.requestdata = requestdata;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public Class<?> getElement() {
        return element;
    }

    public void setElement(Class<?> element) {
        this.element = element;
    }

    public boolean isNeedParse() {
        return needParse;
    }
}
