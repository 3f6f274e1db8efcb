/*
 * Serializable holder of two strings, callmode and onlineurl, each with a plain getter and setter
 * and no checks.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class CallModeObj implements Serializable {
    public String callmode;

    public String getCallmode() {
        return callmode;
    }

    public void setCallmode(String callmode) {
        this.callmode = callmode;
    }

    public String getOnlineurl() {
        return onlineurl;
    }

    public void setOnlineurl(String onlineurl) {
        this.onlineurl = onlineurl;
    }

    public String onlineurl;
}
