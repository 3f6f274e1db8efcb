/*
 * Serializable holder of a status code and two URLs, each with a getter and setter. The status is
 * kept as text, so the codes listed below are the strings "0", "1" and "2", not ints.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ServiceStatusObj implements Serializable {
    //status=0:未启动
    //status=1:直播
    //status=2:点播
    public String status;
    //接口地址
    public String apirequrl;
    //推流地址
    public String notifyurl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApirequrl() {
        return apirequrl;
    }

    public void setApirequrl(String apirequrl) {
        this.apirequrl = apirequrl;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }
}
