/*
 * Static entry point that records activity visits, page visits, plain events and valued events as
 * model objects. Each record carries a formatted time and a session id and is handed to
 * LocalStore. Start calls (onResume, onPageStart) create a pending record in a static field, and
 * end calls (onPause, onPageEnd) fill in its end time and save it, so a start must come before its
 * end. Four static marker ids remember the session for which each EventUploader call was last
 * fired. onResume, onPageStart and uploadEventData compare these markers with the current session
 * so that each upload fires once per session change.
 */
package com.brivabex.analyticslib;

import android.content.Context;
import android.text.TextUtils;

import com.brivabex.analyticslib.model.ActivityInfo;
import com.brivabex.analyticslib.model.EventInfo;
import com.brivabex.analyticslib.model.PageInfo;
import com.brivabex.analyticslib.model.UserInfo;
import com.brivabex.analyticslib.upload.EventUploader;
import com.brivabex.analyticslib.upload.RemoteControl;
import com.brivabex.analyticslib.util.TimeUtil;
import com.brivabex.analyticslib.util.SessionManager;
import com.brivabex.analyticslib.util.LocalStore;
import com.brivabex.analyticslib.config.AnalyticsConfig;

import java.util.Map;

public class Analyticslib {



	/**
	 * Pending activity record created by onResume and completed by onPause; it stays set after
	 * saving, so a later onPause without a new onResume saves it again with a fresh end time.
	 */
	private static  ActivityInfo activityInfo;
	private static  EventInfo eventInfo;
	/**
	 * Pending valued-event record, replaced on every onEventValue call.
	 */
	private static  EventInfo eventCountInfo;
	/**
	 * Pending page record created by onPageStart and completed by onPageEnd; it is null until the
	 * first onPageStart, so earlier onPageEnd calls save nothing.
	 */
	private static  PageInfo pageInfo;

	/**
	 * Session id for which uploadEvents was last fired; null until the first onResume.
	 */
	private static String nowActivitySeddionid=null;
	/**
	 * Session id for which uploadSessions was last fired; null until the first onPageStart.
	 */
	private static String nowPageSeddionid=null;
	/**
	 * Session id for which uploadLogs was last fired; it is also written into each plain event as
	 * its session id.
	 */
	private static String nowEventSeddionid=null;
	/**
	 * Session id for which uploadReports was last fired; it is also written into each valued event
	 * as its session id.
	 */
	private static String nowCountSeddionid=null;

    /**
     * Unlike the other records, this one is not put in LocalStore; the UserInfo is built with lmk
     * as its tag and passed straight to RemoteControl.sendSingleEvent.
     */
    public static void doInfo(Context context,String lmk,Map attr){
        UserInfo userinfo=new UserInfo();
        userinfo.setUserTag(lmk);
        userinfo.setAttributes(attr);
        RemoteControl.sendSingleEvent(context,userinfo);
    }
    public static void init(Context context){
        RemoteControl.activate(context);
    }

	/**
	 * 记录自定义单事件
	 * @param context
	 * @param eventId
	 */
	public static void onEvent(Context context,String eventId){
		// A null attribute map ends up as an empty attributes object in the event JSON.
		onEvent(context, eventId, null);
	}

	/**
	 * 记录自定义单事件
	 * @param context
	 * @param eventId
	 * @param attributes
	 */
	public static void onEvent(Context context,String eventId , Map attributes){

		// Runs first, so any upload fired by a session change is requested, and nowEventSeddionid
		// updated, before this event takes its session id.
		uploadEventData(context);

		//记录事件
		eventInfo=new EventInfo();
		// Uses the marker that uploadEventData just set, not SessionManager directly, so the id
		// may come from the activity or page marker.
		eventInfo.setSessionId(nowEventSeddionid);
		eventInfo.setRecordTime(TimeUtil.formatTime(System.currentTimeMillis()));
		eventInfo.setEventId(eventId);
		eventInfo.setAttributes(attributes);
		LocalStore.saveEventInfo(context,eventInfo);
	}

	/**
	 * 记录自定义变量事件
	 * @param context
	 * @param eventId
	 * @param value
	 */
	public static void onEventValue(Context context,String eventId,int value){
		onEventValue(context, eventId, null, value);
	}

	/**
	 * 记录自定义变量事件
	 * @param context
	 * @param eventId
	 * @param attributes
	 * @param value
	 */
	public static void onEventValue(Context context,String eventId , Map attributes, int value){
		uploadEventData(context);

		//记录事件
		eventCountInfo=new EventInfo();
		eventCountInfo.setSessionId(nowCountSeddionid);
		eventCountInfo.setRecordTime(TimeUtil.formatTime(System.currentTimeMillis()));
		eventCountInfo.setEventId(eventId);
		// The int is stored as its decimal string, e.g. 42 becomes "42", which EventInfo.toJson
		// emits as eventvalue.
		eventCountInfo.setEventValue(""+value);
		eventCountInfo.setAttributes(attributes);
		LocalStore.saveCountEventInfo(context,eventCountInfo);
	}

	/**
	 * 进程被杀死时调用
	 * @param context
	 */
	public static void onKillProcess(Context context){
		// Passing a null page name keeps the name set by onPageStart.
		onPause(context);
		onPageEnd(context, null);
	}

	/**
	 * 记录page退出事件
	 * @param context
	 */
	public static void onPageEnd(Context context){
		// Uses the runtime class name of the context, e.g. an activity class MainActivity gives
		// "MainActivity".
		onPageEnd(context, context.getClass().getSimpleName());
	}

	/**
	 * 记录page退出事件
	 * @param context
	 * @param pageName
	 */
	public static void onPageEnd(Context context,String pageName){
		if (pageInfo != null) {
			// The session time is updated before the id is read, so the saved id is the one
			// current after this update.
			SessionManager.updateTime(System.currentTimeMillis());
			pageInfo.setSessionId(SessionManager.getSessionId());
			pageInfo.setEndTime(TimeUtil.formatTime(System.currentTimeMillis()));
			// A null or empty name leaves the name given at onPageStart in place.
			if (!TextUtils.isEmpty(pageName)){
				pageInfo.setPageName(pageName);
			}
			LocalStore.savePageInfo(context,pageInfo);
		}
	}

	/**
	 * 记录page开始事件
	 * @param context
	 */
	public static void onPageStart(Context context){
		onPageStart(context, context.getClass().getSimpleName());
	}

	/**
	 * 记录page开始事件
	 * @param context
	 * @param pageName
	 */
	public static void onPageStart(Context context,String pageName){
		uploadEventData(context);

		//记录开始事件
		pageInfo=new PageInfo();
		pageInfo.setSessionId(SessionManager.getSessionId());
		pageInfo.setStartTime(TimeUtil.formatTime(System.currentTimeMillis()));
		pageInfo.setPageName(pageName);
		// Fires uploadSessions only on the first page start of a new session id, including the
		// very first one, when the marker is still null.
		if (!SessionManager.getSessionId().equals(nowPageSeddionid)){
			nowPageSeddionid = SessionManager.getSessionId();
			EventUploader.uploadSessions(context);
		}
	}

	/**
	 * 记录页面退出
	 * @param context
	 */
	public static void onPause(Context context){
		// Without a prior onResume, no activity record is saved.
		if (activityInfo!=null){
			SessionManager.updateTime(System.currentTimeMillis());
			activityInfo.setSessionId(SessionManager.getSessionId());
			activityInfo.setEndTime(TimeUtil.formatTime(System.currentTimeMillis()));
			LocalStore.saveActivityInfo(context,activityInfo);
		}
		//自动统计page时间
		if (AnalyticsConfig.isAutoAnalyticsPage()){
			onPageEnd(context);
		}
	}

	/**
	 * 记录页面进来
	 * @param context
	 */
	public static void onResume(Context context){

		uploadEventData(context);

		//记录开始事件
		activityInfo=new ActivityInfo();
		activityInfo.setSessionId(SessionManager.getSessionId());
		activityInfo.setStartTime(TimeUtil.formatTime(System.currentTimeMillis()));
		// Fires uploadEvents only when the session id differs from the last one seen here, then
		// records it.
		if (!SessionManager.getSessionId().equals(nowActivitySeddionid)){

			nowActivitySeddionid=SessionManager.getSessionId();
			EventUploader.uploadEvents(context);
		}

		//自动统计page时间
		if (AnalyticsConfig.isAutoAnalyticsPage()){
			onPageStart(context);
		}
	}

	/**
	 * 初始化session持续时间 ms
	 * @param continueMillis
	 */
	public static void setSessionContinueMillis(int continueMillis){
		// Only values above 3000 ms are applied; for example 3000 is ignored and 3001 is passed to
		// AnalyticsConfig.
		if (continueMillis>3000){
			AnalyticsConfig.setInterval(continueMillis);
		}
	}

	/**
	 * Picks a reference id: the activity marker if set, else the page marker, else the current
	 * session id. It fires uploadLogs or uploadReports when the matching marker is empty or
	 * differs from the reference, then copies the reference in. For example, an activity marker of
	 * "A" and an event marker of "B" set the event marker to "A" and call uploadLogs. In the last
	 * branch only empty markers fire.
	 */
	private static void uploadEventData(Context context){
		//判断切换上传的状态
		if (!TextUtils.isEmpty(nowActivitySeddionid)){
			if (TextUtils.isEmpty(nowEventSeddionid)){
				EventUploader.uploadLogs(context);
				nowEventSeddionid = nowActivitySeddionid;
			}else {
				if (!nowEventSeddionid.equals(nowActivitySeddionid)) {
					nowEventSeddionid = nowActivitySeddionid;
					EventUploader.uploadLogs(context);
				}
			}
			if (TextUtils.isEmpty(nowCountSeddionid)){
				nowCountSeddionid = nowActivitySeddionid;
				EventUploader.uploadReports(context);
			}else {
				if (!nowCountSeddionid.equals(nowActivitySeddionid)) {
					nowCountSeddionid = nowActivitySeddionid;
					EventUploader.uploadReports(context);
				}
			}
		}else if (!TextUtils.isEmpty(nowPageSeddionid)) {
			if (TextUtils.isEmpty(nowEventSeddionid)){
				EventUploader.uploadLogs(context);
				nowEventSeddionid = nowPageSeddionid;
			}else {
				if (!nowEventSeddionid.equals(nowPageSeddionid)) {
					nowEventSeddionid = nowPageSeddionid;
					EventUploader.uploadLogs(context);
				}
			}
			if (TextUtils.isEmpty(nowCountSeddionid)){
				nowCountSeddionid = nowPageSeddionid;
				EventUploader.uploadReports(context);
			}else {
				if (!nowCountSeddionid.equals(nowPageSeddionid)) {
					nowCountSeddionid = nowPageSeddionid;
					EventUploader.uploadReports(context);
				}
			}
		}else {
			if (TextUtils.isEmpty(nowEventSeddionid)){
				EventUploader.uploadLogs(context);
				nowEventSeddionid = SessionManager.getSessionId();
			}
			if (TextUtils.isEmpty(nowCountSeddionid)){
				EventUploader.uploadReports(context);
				nowCountSeddionid = SessionManager.getSessionId();
			}
		}
	}

}
