/*
 * Builds the common envelope sent with each report call: app key, channel, app version, device and
 * network details, a nonce, a timestamp and a signature. Each public report method calls
 * fillFields with the fixed service "/http/app" and its own action name. toJson then writes every
 * field under lower-case keys. A report method must run before toJson; otherwise only devicetype
 * has a value and org.json drops the null fields.
 */
package com.brivabex.analyticslib.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.brivabex.analyticslib.util.DeviceUtil2;
import com.brivabex.analyticslib.util.SignUtil;
import com.brivabex.analyticslib.config.AnalyticsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest {
    private String appKey;
    private String appVersion;
    private String channelId;
    private String deviceType="android";
    private String deviceModel;
    private String deviceResolution;
    private String netType;
    private String operator;
    private String bundleId;
    private String sys;
    private String sysVersion;
    private String deviceIdentifier;
    private String nonce;
    private String timestamp;
    private String service;
    private String action;
    private String sign;
    private void fillFields(Context context,String _service,String _action){
        // The app key comes from AnalyticsConfig when already cached; otherwise it is read from
        // the manifest meta-data ANALYTICS_APPKEY and cached, so later requests skip the package
        // lookup.
        if (TextUtils.isEmpty(AnalyticsConfig.getAppkey())){
            try {
                ApplicationInfo info = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                appKey = info.metaData.getString("ANALYTICS_APPKEY");
                AnalyticsConfig.setAppkey(appKey);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the app key stays null and is not cached, so the
                // next request tries again.
                e.printStackTrace();
            }
        }else {
            appKey = AnalyticsConfig.getAppkey();
        }
        appVersion = DeviceUtil2.getAppVersion(context);

        // Same cache-or-manifest lookup for the channel, using the ANALYTICS_CHANNEL meta-data
        // key.
        if (TextUtils.isEmpty(AnalyticsConfig.getChannelid())){
            try {
                ApplicationInfo info = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                channelId = info.metaData.getString("ANALYTICS_CHANNEL");
                AnalyticsConfig.setChannelid(channelId);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            channelId = AnalyticsConfig.getChannelid();
        }
        deviceType = "android";
        // devicemodel holds only the "pad" or "phone" class; the actual model name goes into sys.
        deviceModel = DeviceUtil2.isPad(context)?"pad":"phone";
        deviceResolution = DeviceUtil2.getResolution(context);
        netType = DeviceUtil2.getNetType(context);
        operator = DeviceUtil2.getOperator(context);
        bundleId = context.getApplicationContext().getPackageName();
        sys = android.os.Build.MODEL;
        sysVersion = android.os.Build.VERSION.RELEASE;
        deviceIdentifier = DeviceUtil2.getDeviceIdentifier(context);

        nonce = SignUtil.createNonceStr();
        // Milliseconds since the epoch, as a decimal string.
        timestamp = System.currentTimeMillis()+"";
        service = _service;
        action = _action;

        // sign over the sorted nonce, timestamp, app key, service and action
        List list = new ArrayList();
        list.add(nonce);
        list.add(timestamp);
        list.add(appKey);
        list.add(_service);
        list.add(_action);
        // The five strings are sorted in natural String order and joined with no separator, so the
        // server must rebuild the same order to check the signature. Since '/' sorts before digits
        // and digits before letters, "/http/app" comes before the timestamp, and both come before
        // "judgeappstate.action".
        Collections.sort(list);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
        }
        sign = SignUtil.sign(stringBuffer.toString());
    }

    public  JSONObject toJson(){
        JSONObject json = new JSONObject();


        try {
            json.put("appkey", appKey);
            json.put("appversion",appVersion);
            json.put("channelid",channelId);
            json.put("devicetype",deviceType);
            json.put("devicemodel",deviceModel);
            json.put("deviceresolution",deviceResolution);
            json.put("nettype",netType);
            json.put("operator",operator);
            json.put("bundleid",bundleId);
            json.put("sys",sys);
            json.put("sysversion",sysVersion);
            json.put("deviceidentifier",deviceIdentifier);
            json.put("noncestr",nonce);
            json.put("timestamp",timestamp);
            json.put("service",service);
            json.put("action",action);
            json.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        return json;
    }
    /**
     * The action names below go into both the action field and the signature, so renaming one
     * changes the signature.
     */
    public void reportNormalOperation(Context context){
        fillFields(context, "/http/app", "reportnormaloperation.action");
    }
    public void reportPageView(Context context){
        fillFields(context,"/http/app", "reportpageview.action");
    }
    public void reportCountEvent(Context context){
        fillFields(context,"/http/app", "reportcountevent.action");
    }
    public void reportCalculateEvent(Context context){
        fillFields(context,"/http/app", "reportcalculateevent.action");
    }
    public void judgeAppState(Context context){
        fillFields(context,"/http/app", "judgeappstate.action");
    }
    public void reportUserData(Context context){
        fillFields(context,"/http/app", "reportuserdata.action");
    }
}
