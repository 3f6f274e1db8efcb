/*
 * Builds and dispatches the app's server requests. Each public method does the same four steps. It
 * gets a header map of device, paging, token and signature fields from getBaseParams. It fills a
 * body map, or for a few calls a JSON string, with the call's own fields. It creates a
 * RequestConfig through getBaseConfig, carrying a request code and the expected response type. It
 * then passes the config through getBase64Encode, which attaches header and body either as plain
 * maps or as one AES-encrypted, Base64-encoded JSON payload, and hands the result to a new
 * HttpUtil built from the calling screen or callback. Callers reach everything through the shared
 * instance from getInstance, which also holds the dialog texts the methods share.
 */
package com.zalbezo.wcyc.bill;

import android.util.Log;

import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.filter.WkLogicAllFirstType;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesInfoObj;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.fragment.BaseProtocolFragment;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.model.AttendanceObj;
import com.zalbezo.wcyc.model.BannerObj;
import com.zalbezo.wcyc.model.ClassInfoObj;
import com.zalbezo.wcyc.model.ClassesObj;
import com.zalbezo.wcyc.model.CollectClassListObj;
import com.zalbezo.wcyc.model.CommentsObj;
import com.zalbezo.wcyc.model.CourseTakeObj;
import com.zalbezo.wcyc.model.CourseTimeMonthObj;
import com.zalbezo.wcyc.model.CourseTimeMonthPeiObj;
import com.zalbezo.wcyc.model.CourseTimeObj;
import com.zalbezo.wcyc.model.EjpgObj;
import com.zalbezo.wcyc.model.ExamAnsweredObj;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.model.ExamQuestionObj;
import com.zalbezo.wcyc.model.ExamResultObj;
import com.zalbezo.wcyc.model.ExercisesLastSortObj;
import com.zalbezo.wcyc.model.ExercisesTypeObj;
import com.zalbezo.wcyc.model.FirstEvaluateResultStatusObj;
import com.zalbezo.wcyc.model.HomeBannerObj;
import com.zalbezo.wcyc.model.IntegralObj;
import com.zalbezo.wcyc.model.KqxxObj;
import com.zalbezo.wcyc.model.LatestClassInfoObj;
import com.zalbezo.wcyc.model.MainTeacherNumberModel;
import com.zalbezo.wcyc.model.MessageListObj;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.model.NewsHeadObj;
import com.zalbezo.wcyc.model.NewsObj;
import com.zalbezo.wcyc.model.PingGuObj;
import com.zalbezo.wcyc.model.PracticeListObj;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.model.PracticeTestAnsweredObj;
import com.zalbezo.wcyc.model.PracticeTestObj;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.model.QuestionnaireQuestionObj;
import com.zalbezo.wcyc.model.RegisterObj;
import com.zalbezo.wcyc.model.ReoastInfoObj;
import com.zalbezo.wcyc.model.SignUpModel;
import com.zalbezo.wcyc.model.SiteStatusObj;
import com.zalbezo.wcyc.model.StartCheckObj;
import com.zalbezo.wcyc.model.StudentNumberModel;
import com.zalbezo.wcyc.model.StudentObj;
import com.zalbezo.wcyc.model.TakedObj;
import com.zalbezo.wcyc.model.TeacherCourserModel;
import com.zalbezo.wcyc.model.TeacherNumberModel;
import com.zalbezo.wcyc.model.TotalIntegralObj;
import com.zalbezo.wcyc.model.TrainDataObj;
import com.zalbezo.wcyc.model.TrainEvaluateFirstObj;
import com.zalbezo.wcyc.model.TrainEvaluationObj;
import com.zalbezo.wcyc.model.TrainingInfoObj;
import com.zalbezo.wcyc.model.UpdateObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.model.WkClassObj;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.model.WkLogicHotObj;
import com.zalbezo.wcyc.model.WkLogicLvObj;
import com.zalbezo.wcyc.model.WkLogicMyLessonObj;
import com.zalbezo.wcyc.model.WkSubTopicListObj;
import com.zalbezo.wcyc.model.WkTdCommentObj;
import com.zalbezo.wcyc.model.WkTeaLesObj;
import com.zalbezo.wcyc.model.WkTeacherInfoObj;
import com.zalbezo.wcyc.model.WkTeacherObj;
import com.zalbezo.wcyc.model.WkTopicDetailObj;
import com.zalbezo.wcyc.model.WkTopicObj;
import com.zalbezo.wcyc.net.HttpUtil;
import com.zalbezo.wcyc.net.ProcotolCallBack;
import com.zalbezo.wcyc.net.RequestConfig;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.DeviceUtil;
import com.zalbezo.wcyc.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state. Every public method creates its own maps, config and HttpUtil, so
 * only isCode and the dialog strings are shared between calls made through the single instance.
 */
public class ProtocolBill implements ProjectConfig, RequestCodeSet {

	/**
	 * Created lazily by the first getInstance call and reused for the rest of the process.
	 */
	private static ProtocolBill protocolBill ;

	/**
	 * Returns the shared instance and creates it on the first call. Later calls get the same
	 * object, so a change to isCode or the dialog texts would affect every caller.
	 */
	public static ProtocolBill getInstance() {
		if (protocolBill == null) {
			protocolBill = new ProtocolBill();
		}
		return protocolBill;
	}

	/**
	 * These dialog texts are handed to HttpUtil. str_loading is used by most reads, str_saveing
	 * only by doSaveUserType, and str_commiting by doDeleteFault and doDelUserType. Other methods
	 * pass their own literal texts.
	 */
	private String str_loading = "加载中...";
	private String str_saveing = "保存中...";
	private String str_commiting = "提交中...";
	// when true, header and body are AES-encrypted into a single request payload
	private boolean isCode = false;

	/**
	 * Creates a POST config tagged with request code rq. The address is ProjectConfig.url applied
	 * to the fixed portal endpoint, with head appended. Every caller here passes an empty head, so
	 * all requests share one address and the server tells them apart by the service and action
	 * header fields.
	 */
	private RequestConfig getBaseConfig(String head, String rq) {
		RequestConfig rc = new RequestConfig();
		rc.setRequestCode(rq);
		rc.setMethod("post");
		rc.setWebAddress(ProjectConfig.url("http://203.0.113.10/wcycapi/a/http/accessPortal/accessPortal.action")+head);
		return rc;
	}

	/**
	 * These shortcut overloads fill in defaults for the full version: page 1, page size 10, and
	 * the token included unless needToken says otherwise. The page-only overload keeps page size
	 * 10 and always asks for the token.
	 */
	private static HashMap<String, String> getBaseParams(BaseProtocolActivity activty, String service, String action) {
		return getBaseParams(activty, service, action, 1, 10, true);
	}

	private static HashMap<String, String> getBaseParams(BaseProtocolActivity activty, String service, String action, boolean needToken) {
		return getBaseParams(activty, service, action, 1, 10, needToken);
	}

	/**
	 * Used by getUserTestList, which is the one caller that varies the page without choosing a
	 * page size.
	 */
	private static HashMap<String, String> getBaseParams(BaseProtocolActivity activty, String service, String action, int page) {
		return getBaseParams(activty, service, action, page, 10, true);
	}
	
	private static HashMap<String, String> getBaseParams(BaseProtocolActivity activty, String service, String action, int page, boolean needToken) {
		return getBaseParams(activty, service, action, page, 10, needToken);

	}

	/**
	 * Builds the common header map for one request. It holds the fixed app code, app version,
	 * language, device type and model, OS model and version, and the device identifier from
	 * DeviceUtil. It then adds paging, a random nonce, a timestamp, service, action and a sign. A
	 * fresh map is built on each call, so each sign matches its own nonce and timestamp.
	 */
	private static HashMap<String, String> getBaseParams(BaseActivity activty, String service, String action, int page, int pageSize, boolean needToken) {
		HashMap<String, String> param = new HashMap();
		param.put("appcode", "hbpx");
		String visonname = DeviceUtil.getVersion(activty);
		param.put("appversion", visonname);
		param.put("languagetype", "zh-cn");
		param.put("devicetype", "android");
		param.put("devicemodel", "phone");
		param.put("sys", DeviceUtil.getPhoneModel());
		param.put("sysversion", DeviceUtil.getSysVersion());
		param.put("deviceidentifier", DeviceUtil.getIMEIS(activty));
		// The token is added only when it is requested and a user is logged in. login passes
		// needToken false. If there is no current user, the key is left out of the map instead of
		// being set to null.
		if (needToken && UserInfoManager.getInstance().getNowUser() != null) {
			param.put("token", UserInfoManager.getInstance().getNowUser().getToken());
		}

		// Paging travels as strings. For example, page 3 with size 20 becomes "3" and "20" in the
		// header.
		param.put("page", page + "");
		param.put("pagesize", pageSize + "");
		String noncestr = MD5Util.getRandomForLen(6);
		param.put("noncestr", noncestr);
		// Milliseconds since the epoch, as a decimal string. The same variable feeds the sign
		// below, so the sent timestamp and the signed timestamp cannot differ.
		String timestamp = System.currentTimeMillis()+"";
		param.put("timestamp", timestamp);
		param.put("service", service);
		param.put("action", action);
		// The sign is computed only from nonce, timestamp, the fixed app code, service and action.
		// Paging, token and body fields are not among its inputs, so changing them does not change
		// the sign.
		param.put("sign", MD5Util.getSign(noncestr, timestamp, "hbpx", service, action));
		return param;
	}

	/**
	 * Attaches the header and body maps to config and returns that same config object. The log
	 * lines print the URL and the key names of both maps, but not their values.
	 */
	private RequestConfig getBase64Encode(RequestConfig config, Map<String, String> head, Map<String, String> data) {
		Log.i("test", "url=" + config.getWebAddress());
		Log.i("test", "head=" + head.keySet().toString());
		Log.i("test", "data=" + data.keySet().toString());
		// In encrypted mode, header and body become the "header" and "body" members of one JSON
		// object. That text is AES-encrypted and Base64-encoded into a single request string. The
		// HTTP headers are replaced by one custom Content-type, so token and sign reach the server
		// only inside the payload. If encryption throws, the trace is printed and the request data
		// is set to null.
		if (isCode) {
			JSONObject jsonObject = new JSONObject();
			JSONObject headers = new JSONObject(head);
			JSONObject body = new JSONObject(data);
			String encodeString = null;
			try {
				jsonObject.put("header", headers);
				jsonObject.put("body", body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String str = jsonObject.toString();

			byte[] datas;
			try {
				datas = AESUtil.encrypt(str.getBytes());
				encodeString = AESUtil.base64Encode(datas);//字符串进行加密
			} catch (Exception e) {
				e.printStackTrace();
			}
			config.setRequestdata(encodeString);
			HashMap<String, String> map = new HashMap<>();
			map.put("Content-type", "application/zalbezo");//在请求头中添加标签
			config.setHeader(map);
		} else {
			config.setData(data);
			config.setHeader(head);
		}
		return config;
	}

	/**
	 * Same job as the map version, but for a body already written as a JSON string. Its callers
	 * are saveTrainEvalute, doCommitExam and doCommitTest. In encrypted mode the string is stored
	 * as a JSON string value under "body", not as a nested object.
	 */
	private RequestConfig getBase64Encode(RequestConfig config, Map<String, String> head, String body) {
		JSONObject jsonObject = new JSONObject();
		JSONObject headers = new JSONObject(head);//传递进来的所有请求httpParams 添加到一个jsonObject对象中，两个json对象，一个是header对象，一个是body对象
		String encodeString = null;
		// Unlike the map version, this logs the full body text, not just key names.
		MyLogUtil.i("head=" + head.keySet().toString());
		MyLogUtil.i("body=" + body);
		if (isCode) {
			try {
				jsonObject.put("header", headers);
				jsonObject.put("body", body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String str = jsonObject.toString();//网络请求中的所有数据转成一个字符串
			byte[] datas;
			try {
				datas = AESUtil.encrypt(str.getBytes());//this application is encoding data
				encodeString = AESUtil.base64Encode(datas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			config.setRequestdata(encodeString);
			HashMap<String, String> map = new HashMap<>();//set header info
			map.put("Content-type", "application/zalbezo");//在请求头中添加标签
			config.setHeader(map);
		} else {
			config.setRequestdata(body);//将传入的请求内容数据set进去
			// Content-type is written into the caller's header map itself. Every caller passes a
			// fresh map from getBaseParams, so no other request ever sees this entry.
			head.put("Content-type", "application/json");//请求头中添加字段
			config.setHeader(head);
		}

		return config;
	}



	/*-------------------请求开始-------------------*/



	public void login(BaseActivity activity, BaseProtocolActivity protocolActivity, String account, String password, String roletype) {
		// Login is sent without a token, even if a user is already stored. The reply is declared
		// as UserObj and the dialog text is given literally. Account, password and role type go in
		// the body exactly as passed.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/user", "login.action", 1, 10, false);
		HashMap<String, String> data = new HashMap();
		data.put("account", account);
		data.put("password", password);
		data.put("roletype", roletype);
		RequestConfig config = getBaseConfig("", "rq_login");
		config.setCls(UserObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在登录");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	

	public void applyForClass(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, String studentid, String roletype) {
		// Sends the user, class and student ids plus the role type to the student service. The
		// reply is declared as ClassInfoObj, the same type registerFoClass uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "applyForClass.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		data.put("studentid", studentid);
		data.put("roletype", roletype);
		RequestConfig config = getBaseConfig("", "rq_apply_forclass");
		config.setCls(ClassInfoObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在提交");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void registerFoClass(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, String studentid, String latitude, String longitude) {
		// Sends the class and student ids together with latitude and longitude. The coordinates
		// are passed through as the caller formatted them, with no parsing or range check here.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "registerFoClass.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		data.put("studentid", studentid);
		data.put("latitude", latitude);
		data.put("longitude", longitude);
		RequestConfig config = getBaseConfig("", "rq_register_foClass");
		config.setCls(ClassInfoObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在提交");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void attendance(BaseActivity activity, BaseProtocolActivity protocolActivity, String siteid, String latitude, String longitude, boolean isShow) {
		// Unlike most calls in this class, no response class or element type is set on the config.
		// Only the site id and coordinates are sent in the body.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "attendance.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("siteid", siteid);
		data.put("latitude", latitude);
		data.put("longitude", longitude);
		RequestConfig config = getBaseConfig("", "rq_attendance");
		HttpUtil httpUtil;
		// This isShow switch recurs in many methods below. false selects the two-argument HttpUtil
		// constructor, which has no message text; true passes str_loading.
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void bzrAttendanceForStudent(BaseActivity activity, BaseProtocolActivity protocolActivity, String studentid, String signid, boolean isShow) {
		// Built the same way as attendance, but sends a student id and sign id to the
		// bzrAttendanceForStudent action. No response class is set.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "bzrAttendanceForStudent.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("studentid", studentid);
		data.put("signid", signid);
		RequestConfig config = getBaseConfig("", "rq_bzrAttendanceForStudent");
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainEvaluateListForWait(BaseActivity activity, ProcotolCallBack protocolActivity, String userid, int page, int pageSize, boolean isShow) {
		// Takes a ProcotolCallBack instead of a BaseProtocolActivity, so the BaseActivity is the
		// one given to getBaseParams. page and pageSize go straight into the header, and the list
		// items are declared as TrainEvaluationObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/student", "getTrainEvaluateListForWait.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		RequestConfig config = getBaseConfig("", "rq_get_train_evaluate_list_for_wait");
		config.setElement(TrainEvaluationObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainingDatas(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, int page, int pageSize, String trainstatus, boolean isShow) {
		// Pages through a user's training records, filtered by the trainstatus value the caller
		// gives. The items are declared as TrainDataObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getTrainingDatas.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("trainstatus", trainstatus);
		RequestConfig config = getBaseConfig("", "rq_get_training_datas");
		config.setElement(TrainDataObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainingInfo(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, boolean isShow) {
		// Fetches one TrainingInfoObj for a user and class. Paging is fixed at page 1, size 10.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getTrainingInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_training_info");
		config.setCls(TrainingInfoObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getHistoryEvaluate(BaseActivity activity, ProcotolCallBack protocolActivity, String userid, int page, int pageSize, boolean isShow) {
		// Uses the hbpx2 service instead of student, but declares the same item type,
		// TrainEvaluationObj, as getTrainEvaluateListForWait. Each has its own request code.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/hbpx2", "getHistoryEvaluate.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		RequestConfig config = getBaseConfig("", "rq_get_history_evaluate");
		config.setElement(TrainEvaluationObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainingStudentInfo(BaseActivity activity, BaseProtocolActivity protocolActivity, String classid, int page, int pageSize, boolean isShow) {
		// Only the class id goes in the body. Students come back page by page as StudentObj items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getTrainingStudentInfo.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_training_student_info");
		config.setElement(StudentObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void get2EvaluateTemp(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Page and pageSize are sent in the header, yet the reply is declared as a single EjpgObj
		// rather than as list elements.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "get2EvaluateTemp.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_2evaluate_temp");
		config.setCls(EjpgObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getRepastInfos(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Pages through records for a user and class. The items are declared as ReoastInfoObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getRepastInfos.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_repast_infos");
		config.setElement(ReoastInfoObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getAttendances(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Pages through records for a user and class. The items are declared as KqxxObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getAttendances.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_attendances");
		config.setElement(KqxxObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainEvaluateTemp(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, boolean isShow) {
		// Paging is fixed at page 1, size 10. The reply items are declared as
		// TrainEvaluateFirstObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "getTrainEvaluateTemp.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_train_evaluate_temp");
		config.setElement(TrainEvaluateFirstObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void saveTrainEvalute(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String evaluateid, List<PingGuObj> evaluatestr, String operation, boolean isShow) {
		// Sends the evaluation as a prebuilt JSON string through the string overload of
		// getBase64Encode. Each PingGuObj becomes one array entry with targetid, type, socre and
		// content. The top-level object carries userid, evaluateid under the key "classid", the
		// array as "evaluatestr", and operation. An empty list sends an empty array. No response
		// class is set.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/student", "saveTrainEvalute.action", 1, 10, true);
		RequestConfig config = getBaseConfig("", "rq_save_train_evalute");
		JSONArray array = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		try {
			for (int i = 0; i < evaluatestr.size(); i++) {
				JSONObject obj = new JSONObject();
				// targetid falls back to the item id when it is empty. An entry with an empty
				// targetid and itemid "i7" is sent with targetid "i7".
				if (!TextUtil.isEmpty(evaluatestr.get(i).getTargetid())) {
					obj.put("targetid", evaluatestr.get(i).getTargetid());
				} else {
					obj.put("targetid", evaluatestr.get(i).getItemid());
				}
				obj.put("type", evaluatestr.get(i).getType());
				obj.put("socre", evaluatestr.get(i).getSocre());
				// A null content is sent as an empty string, so the key is always present.
				// JSONObject.put with a null value would remove the key instead.
				if (evaluatestr.get(i).getContent() == null) {
					obj.put("content", "");
				} else {
					obj.put("content", evaluatestr.get(i).getContent());
				}
				array.put(obj);
			}
			jsonObj.put("userid", userid);
			jsonObj.put("classid", evaluateid);
			jsonObj.put("evaluatestr", array);
			jsonObj.put("operation", operation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, jsonObj.toString()));
	}

	public void getMessages(BaseActivity activity, BaseProtocolActivity protocolActivity, String roletype, int page, int pageSize, boolean isShow) {
		// Fetches a role's messages from the headteacher service, page by page, as MessageListObj
		// items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getMessages.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("roletype", roletype);
		RequestConfig config = getBaseConfig("", "rq_get_messages");
		config.setElement(MessageListObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getHistoryMessage(BaseActivity activity, BaseProtocolActivity protocolActivity, String roletype, int page, int pageSize, boolean isShow) {
		// Same role filter and item type as getMessages, but it goes to the hbpx2 service under
		// its own request code, so the two replies can be told apart.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/hbpx2", "getHistoryMessage.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("roletype", roletype);
		RequestConfig config = getBaseConfig("", "rq_get_history_messages");
		config.setElement(MessageListObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void sendMessage(BaseActivity activity, BaseProtocolActivity protocolActivity, String classid, String roletype, String content) {
		// Sends class id, role type and content. The reply is declared as plain Object, so no
		// specific model is expected back. A literal publishing text is shown.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/hbpx2", "sendMessage.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("classid", classid);
		data.put("roletype", roletype);
		data.put("content", content);
		RequestConfig config = getBaseConfig("", "rq_send_message");
		config.setCls(Object.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在发布...");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCanSignupClassForStudent(BaseActivity activity, BaseProtocolActivity protocolActivity, int page, int pageSize, boolean isShow) {
		// The body is empty, so the student is identified only by the header token.
		// setCls(ArrayList) together with setElement(SignUpModel) declares a list of SignUpModel.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/hbpx2", "getCanSignupClassForStudent.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_getCanSignupClassForStudent");
		config.setCls(ArrayList.class);
		config.setElement(SignUpModel.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainingClasses(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String type, String roletype, int page, int pageSize, boolean isShow) {
		// Sends user id, type and role type to the headteacher service. The reply is declared as
		// an ArrayList of ClassesObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getTrainingClasses.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("type", type);
		data.put("roletype", roletype);
		RequestConfig config = getBaseConfig("", "rq_get_training_classes");
		config.setCls(ArrayList.class);
		config.setElement(ClassesObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getApplyedStudentRegisterInfo(BaseActivity activity, BaseProtocolActivity protocolActivity, String classid, int page, int pageSize, boolean isShow) {
		// Only the class id goes in the body. The reply is declared as an ArrayList of
		// RegisterObj, one page at a time.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getApplyedStudentRegisterInfo.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_applyed_student_register_info");
		config.setCls(ArrayList.class);
		config.setElement(RegisterObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainAttendanceSiteStatus(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Sends user and class ids. The reply is declared as an ArrayList of SiteStatusObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getTrainAttendanceSiteStatus.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_train_attendance_site_status");
		config.setCls(ArrayList.class);
		config.setElement(SiteStatusObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTrainStudentAttendanceInfo(BaseActivity activity, BaseProtocolActivity protocolActivity, String linkkey, String classid, int page, int pageSize, String siteid, boolean isShow) {
		// Sends linkkey, classid and siteid. This request code has no "rq_" prefix, unlike the
		// others, so any code compared against it must use this exact string.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getTrainStudentAttendanceInfo.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("linkkey", linkkey);
		data.put("classid", classid);
		data.put("siteid", siteid);
		RequestConfig config = getBaseConfig("", "get_train_student_attendance_info");
		config.setCls(ArrayList.class);
		config.setElement(AttendanceObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void get1EvaluateResultStatus(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Sends user and class ids. The reply is declared as an ArrayList of
		// FirstEvaluateResultStatusObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "get1EvaluateResultStatus.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_1_evaluate_result_status");
		config.setCls(ArrayList.class);
		config.setElement(FirstEvaluateResultStatusObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getStudentExamResults(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String classid, int page, int pageSize, boolean isShow) {
		// Sends user and class ids. The reply is declared as an ArrayList of ExamResultObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getStudentExamResults.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("classid", classid);
		RequestConfig config = getBaseConfig("", "rq_get_student_exam_results");
		config.setCls(ArrayList.class);
		config.setElement(ExamResultObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getYearMonthCourseHours(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String year, boolean isShow) {
		// Asks for up to 1000 rows on page 1 for the given year. The reply is declared as one
		// CourseTimeObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getYearMonthCourseHours.action", 1, 1000, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("year", year);
		RequestConfig config = getBaseConfig("", "rq_get_year_month_course_hours");
		config.setCls(CourseTimeObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseHourStatisticsByYearMonth(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, int page, int pageSize, String yearmonth, boolean isShow) {
		// Takes the yearmonth string exactly as the caller formatted it. The reply is declared as
		// one CourseTimeMonthObj, even though paging is sent.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/headteacher", "getCourseHourStatisticsByYearMonth.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("yearmonth", yearmonth);
		RequestConfig config = getBaseConfig("", "rq_get_course_hour_statistics_by_yearmonth");
		config.setCls(CourseTimeMonthObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseMonthInfoByYear(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String year, boolean isShow) {
		// The teacher-service counterpart of getYearMonthCourseHours. It also uses page size 1000
		// and declares a CourseTimeObj reply.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/teacher", "getCourseMonthInfoByYear.action", 1, 1000, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("year", year);
		RequestConfig config = getBaseConfig("", "rq_get_course_month_info_by_year");
		config.setCls(CourseTimeObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseStatistics(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, int page, int pageSize, String yearmonth, boolean isShow) {
		// The teacher-service counterpart of getCourseHourStatisticsByYearMonth. It declares
		// CourseTimeMonthPeiObj as the reply type.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/teacher", "getCourseStatistics.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("yearmonth", yearmonth);
		RequestConfig config = getBaseConfig("", "rq_get_course_statistics");
		config.setCls(CourseTimeMonthPeiObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getIndexNewsList(BaseActivity activity, BaseProtocolFragment protocolActivity, String timeflag) {
		// Takes a fragment as the callback, asks for 4 items on page 1, and shows no dialog.
		// timeflag is left out of the body entirely when it is null or empty.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "getIndexNewsList.action", 1, 4, true);
		HashMap<String, String> data = new HashMap();
		if (!TextUtil.isEmpty(timeflag)) {
			data.put("timeflag", timeflag);
		}
		RequestConfig config = getBaseConfig("", "rq_get_index_news_list");
		config.setCls(ArrayList.class);
		config.setElement(NewsObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getStudentIndexPageReminds(BaseActivity activity, BaseProtocolFragment protocolActivity) {
		// Called from a fragment with an empty body and no dialog text. The reply is declared as
		// StudentNumberModel.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/student", "getStudentIndexPageReminds.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_student_index_page_reminds");
		config.setCls(StudentNumberModel.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getBzrIndexPageReminds(BaseActivity activity, BaseProtocolFragment protocolActivity) {
		// Called from a fragment with an empty body and no dialog text. The reply is declared as
		// MainTeacherNumberModel.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "getBzrIndexPageReminds.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_bzr_index_page_reminds");
		config.setCls(MainTeacherNumberModel.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getNotViewMessage(BaseActivity activity, BaseProtocolFragment protocolActivity) {
		// Must be called only while a user is logged in, because getNowUser() is dereferenced here
		// without a check to read the current role type. The action name is plural while the
		// request code is singular.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/hbpx2", "getNotViewMessages.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("roletype", UserInfoManager.getInstance().getNowUser().getCurrentroletype());
		RequestConfig config = getBaseConfig("", "rq_get_not_view_message");
		config.setCls(MainTeacherNumberModel.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTeacherClassReminds(BaseActivity activity, BaseProtocolFragment protocolActivity) {
		// Called from a fragment with an empty body and no dialog text. The reply is declared as
		// TeacherNumberModel.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/teacher", "getTeacherClassReminds.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_teacher_class_reminds");
		config.setCls(TeacherNumberModel.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTeacherIndexReminds(BaseActivity activity, BaseProtocolFragment protocolActivity) {
		// The "v4/" prefix is part of the action string, so it is also part of the sign input. The
		// reply is declared as TeacherCourserModel.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/teacher", "v4/getTeacherIndexReminds.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_teacher_index_reminds");
		config.setCls(TeacherCourserModel.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doPraiseKnowInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String knowid) {
		// Sends the know id to the wcyc know service and shows a literal liking text. The reply is
		// declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/know", "v4/doPraiseKnowInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("knowid", knowid);
		RequestConfig config = getBaseConfig("", "rq_do_praise_know_info");
		config.setCls(Object.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"点赞中...");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doPraiseNewsInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String newsid) {
		// Same shape as doPraiseKnowInfo, but sends a news id to the headteacher service.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "v4/doPraiseNewsInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("newsid", newsid);
		RequestConfig config = getBaseConfig("", "rq_do_praise_news_info");
		config.setCls(Object.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"点赞中...");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCoursetakeList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, int pageSize,boolean isShow) {
		// The body is empty; only the token and paging identify the request. The items are
		// declared as CourseTakeObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/coursetake", "v4/getCoursetakeList.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_course_take_list");
		config.setElement(CourseTakeObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCoursetakeHisList(BaseActivity activity, ProcotolCallBack protocolActivity, String opttype, int page, int pageSize,boolean isShow) {
		// opttype is appended to the request code, so opttype "1" gives
		// "rq_get_course_take_his_list1". Replies for different opttype values carry different
		// codes.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/coursetake", "v4/getCoursetakeHisList.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("opttype", opttype);
		RequestConfig config = getBaseConfig("", "rq_get_course_take_his_list"+opttype);
		config.setElement(CourseTakeObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCoursetakeInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String courseid) {
		// Always shows str_loading, because there is no isShow parameter. The reply is a single
		// CourseTakeObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/coursetake", "v4/getCoursetakeInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseid", courseid);
		RequestConfig config = getBaseConfig("", "rq_get_course_take_info");
		config.setCls(CourseTakeObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doTakeCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseid) {
		// Sends the course id with a literal taking-order text. The reply is declared as plain
		// Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/coursetake", "v4/doTakeCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseid", courseid);
		RequestConfig config = getBaseConfig("", "rq_do_take_course");
		config.setCls(Object.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"抢单中...");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCancelTakeCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseid) {
		// The reverse of doTakeCourse, with the same body and a cancelling text.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/coursetake", "v4/doCancelTakeCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseid", courseid);
		RequestConfig config = getBaseConfig("", "rq_do_cancel_take_course");
		config.setCls(Object.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"撤单中...");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getNewsType(BaseActivity activity, BaseProtocolFragment protocolActivity, boolean isShow) {
		// Asks for up to 1000 news types on page 1. The items are declared as NewsHeadObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "getNewsType.action", 1, 1000, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_news_type");
		config.setElement(NewsHeadObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getNewsList(BaseActivity activity, BaseProtocolFragment protocolActivity, String typeid, int page, int pageSize, boolean isShow) {
		// Pages through the news of one type. The items are declared as NewsObj, the same type
		// getIndexNewsList uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "getNewsList.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("typeid", typeid);
		RequestConfig config = getBaseConfig("", "rq_get_news_list");
		config.setElement(NewsObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserInfo(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, boolean isShow) {
		// Sends only the user id. The reply is declared as UserObj, the same type login returns.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/user", "getUserInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		RequestConfig config = getBaseConfig("", "rq_get_userinfo");
		config.setCls(UserObj.class);
		HttpUtil httpUtil;
		if (!isShow) {
			httpUtil = new HttpUtil(activity, protocolActivity);
		} else {
			httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		}
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void changeUser(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String roleid) {
		// Sends the role id to the changeIdentity action. The reply is declared as UserObj and
		// str_loading is always shown.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/user", "changeIdentity.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("roleid", roleid);
		RequestConfig config = getBaseConfig("", "rq_change_user");
		config.setCls(UserObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity, str_loading);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void sendFeedback(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String content) {
		// Sends the user id and the content text unchanged. No response class is set on the
		// config.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/user", "feedBack.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("content", content);
		RequestConfig config = getBaseConfig("", "rq_send_feedback");
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在提交");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void changePWD(BaseActivity activity, BaseProtocolActivity protocolActivity, String userid, String oldpassword, String newpassword) {
		// Old and new passwords go in the body exactly as passed. The reply is declared as
		// UserObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/user", "updatePassword.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("userid", userid);
		data.put("oldpassword", oldpassword);
		data.put("newpassword", newpassword);
		RequestConfig config = getBaseConfig("", "rq_change_pwd");
		config.setCls(UserObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity,"正在提交");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void versionUpdate(BaseActivity activity, BaseProtocolActivity protocolActivity) {
		// The body is empty and no dialog is shown. The reply is declared as UpdateObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity, "/http/hbpx/other", "versionUpdate.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_version_update");
		config.setCls(UpdateObj.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTypedHotWords(BaseActivity activity, ProcotolCallBack protocolActivity, String type) {
		// Shares the request code "rq_get_hot_words" and the action with getHotWords, but sends a
		// type field. Anything that tells the two replies apart cannot rely on the code alone.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getHotWords.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("type", type);
		RequestConfig config = getBaseConfig("", "rq_get_hot_words");
		config.setElement(String.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTopicList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, String content,boolean isloading) {
		// isloading picks str_loading or an empty text. Paging is the given page with size 10, and
		// the content text is sent as the search term.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/getTopics.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("content", content);
		RequestConfig config = getBaseConfig("", "rq_get_topic_list");
		config.setElement(WkTopicObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTopicComments(BaseActivity activity, ProcotolCallBack protocolActivity, int page, String id) {
		// Pages through the comments of one topic, 10 per page, with an empty dialog text. The
		// items are declared as WkTdCommentObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/getcomments.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("topicid", id);
		RequestConfig config = getBaseConfig("", "rq_get_topic_comments");
		config.setElement(WkTdCommentObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTeacherList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, String content,boolean isloading) {
		// Pages through teachers matching content, 10 per page. The items are declared as
		// WkTeacherObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "teacher/getTeachers.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("content", content);
		RequestConfig config = getBaseConfig("", "rq_get_teacher_list");
		config.setElement(WkTeacherObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTeacherInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String teacherID, boolean isloading) {
		// Fetches one teacher by id. The reply is declared as WkTeacherInfoObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "teacher/getTeacherInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("teacherid", teacherID);
		RequestConfig config = getBaseConfig("", "rq_get_teacher_info");
		config.setCls(WkTeacherInfoObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void postTeacherStar(BaseActivity activity, ProcotolCallBack protocolActivity, String teacherID, String star) {
		// Sends the star value with evaluatedata always set to an empty string. The reply is
		// declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "teacher/evaluate.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("teacherid", teacherID);
		data.put("evaluatedata", "");
		data.put("star", star);
		RequestConfig config = getBaseConfig("", "rq_post_teacher_star");
		config.setCls(String.class);
		HttpUtil httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTeacherLes(BaseActivity activity, ProcotolCallBack protocolActivity, String teacherID, boolean isloading) {
		// Lists a teacher's courses on page 1 with size 10. The items are declared as WkTeaLesObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "teacher/getTeacherCourses.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("teacherid", teacherID);
		RequestConfig config = getBaseConfig("", "rq_get_teacher_les");
		config.setElement(WkTeaLesObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getJpList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, String content,boolean isloading) {
		// Pages through searched courses, 10 per page. The items are declared as WkJpObj, the same
		// type getHallLes and getMyLesList use.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "supreme/getSupremeCourses.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("content", content);
		RequestConfig config = getBaseConfig("", "rq_get_jp_list");
		config.setElement(WkJpObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getLogicLvList(BaseActivity activity, ProcotolCallBack protocolActivity, boolean isloading) {
		// The body is empty. The items are declared as WkLogicLvObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getFirstCourseType.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_lv_list");
		config.setElement(WkLogicLvObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}


	public void getAllFirstType(BaseActivity activity, ProcotolCallBack protocolActivity) {
		// The body is empty and the dialog text is empty. The items are declared as
		// WkLogicAllFirstType.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getAllFirstCourseType.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_all_first_type");
		config.setElement(WkLogicAllFirstType.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getHallLes(BaseActivity activity, ProcotolCallBack protocolActivity, String coursetype, String ordertype, String takepartinstatus, String exttype, int page) {
		// Sends four filter strings unchanged, with the given page and size 10. The items are
		// declared as WkJpObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getHallCoursesSearch.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("coursetype", coursetype);
		data.put("ordertype", ordertype);
		data.put("takepartinstatus", takepartinstatus);
		data.put("exttype", exttype);
		RequestConfig config = getBaseConfig("", "rq_get_hall_les");
		config.setElement(WkJpObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getLogicLesList(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// Uses page size 6 and shares the code "rq_get_my_les_list" with getMyLesList, which uses
		// size 10 and a different item type.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getMyCourses.action", 1, 6, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_my_les_list");
		config.setElement(WkLogicMyLessonObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getMyLesList(BaseActivity activity, ProcotolCallBack protocolActivity, int page) {
		// Same action and request code as getLogicLesList, but it pages with size 10 and declares
		// WkJpObj items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getMyCourses.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_my_les_list");
		config.setElement(WkJpObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getLesInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId,boolean isloading) {
		// Same action as getCourseInfo, but with page size 6, its own request code and a
		// WkLesInfoObj reply. The key is camel-case "courseId".
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseInfo.action", 1, 6, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId", courseId);
		RequestConfig config = getBaseConfig("", "rq_get_les_info");
		config.setCls(WkLesInfoObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getLesInfoHot(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, int page) {
		// Asks for 3 recommendations per page for one course. The items are declared as
		// WkLogicHotObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getRecommendCoursesByCourseId.action", page, 3, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_get_les_hot");
		config.setElement(WkLogicHotObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void handlePraiseLes(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isPraise) {
		// isPraise is sent as "1" when true and "0" when false. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "coursePraise.action", 1, 6, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId", courseId);
		data.put("type", isPraise?"1":"0");
		RequestConfig config = getBaseConfig("", "rq_handle_praise_action");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getLogicHotList(BaseActivity activity, ProcotolCallBack protocolActivity, int page,boolean isloading) {
		// Asks for 3 recommended courses per page, with no course id. The items are declared as
		// WkLogicHotObj, the same type getLesInfoHot uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getRecommendCourses.action", page, 3, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_logic_hot");
		config.setElement(WkLogicHotObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTopicDetail(BaseActivity activity, ProcotolCallBack protocolActivity, String id, boolean isloading) {
		// Fetches one topic by id. The reply is declared as WkTopicDetailObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/getTopicInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("topicid", id);
		RequestConfig config = getBaseConfig("", "rq_get_topic_detail");
		config.setCls(WkTopicDetailObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTopicSubList(BaseActivity activity, ProcotolCallBack protocolActivity, String id) {
		// Asks for up to 99 sub-topics on page 1. The reply is declared as a single
		// WkSubTopicListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/getSubTopics.action", 1, 99, true);
		HashMap<String, String> data = new HashMap();
		data.put("topicid", id);
		RequestConfig config = getBaseConfig("", "rq_get_topic_sub_detail");
		config.setCls(WkSubTopicListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void handleTdOperateAction(BaseActivity activity, ProcotolCallBack protocolActivity, String id, boolean isFollow, boolean b) {
		// isFollow chooses both the action and the request code: true means follow with
		// "rq_topic_detail_operate", false means praise with "rq_topic_detail_praise". b is sent
		// as type "1" or "0".
		String action = isFollow?"topic/follow.action":"topic/praise.action";
		String rq = isFollow?"rq_topic_detail_operate":"rq_topic_detail_praise";
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity ,"/http/hbpx/wk" ,action, 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("topicid", id);
		data.put("type", b?"1":"0");
		RequestConfig config = getBaseConfig("", rq);
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void postTdComment(BaseActivity activity, ProcotolCallBack protocolActivity, String id, String str) {
		// Sends the comment text under "commentdata" with an empty dialog text. The reply is
		// declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/comment.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("topicid", id);
		data.put("commentdata", str);
		RequestConfig config = getBaseConfig("", "rq_post_comment_data");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getBanners(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// The body is empty. The items are declared as BannerObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getBanners.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_banner");
		config.setElement(BannerObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseTypes(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// Shares "rq_get_course_types" with getAllTypes, but declares WeikeClassObj items instead
		// of WkClassObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseTypes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_course_types");
		config.setElement(WeikeClassObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getAllTypes(BaseActivity activity, ProcotolCallBack protocolActivity) {
		// Uses a different action from getCourseTypes but the same request code. The items are
		// declared as WkClassObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getAllCourseTypes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_course_types");
		config.setElement(WkClassObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}


	public void getFollowedCourseTypes(BaseActivity activity, ProcotolCallBack protocolActivity, boolean isloading) {
		// The body is empty. The items are declared as WeikeClassObj, the same type getCourseTypes
		// uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getFollowedCourseTypes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_follow_course_types");
		config.setElement(WeikeClassObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}


	public void followCourseTypes(BaseActivity activity, ProcotolCallBack protocolActivity,String courseTypeIds, boolean isloading) {
		// courseTypeIds is sent as one string, exactly as the caller built it. The reply is
		// declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "followCourseTypes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseTypeIds",courseTypeIds);
		RequestConfig config = getBaseConfig("", "rq_follow_course_types");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"关注中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void cancelFollowCourseTypes(BaseActivity activity, ProcotolCallBack protocolActivity, String courseTypeIds, boolean isloading) {
		// Mirrors followCourseTypes with the same body key, but uses the cancel action and a
		// cancelling text.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "cancelFollowCourseTypes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseTypeIds",courseTypeIds);
		RequestConfig config = getBaseConfig("", "rq_cancel_follow_course_types");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"取消中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// Uses the same action as getLesInfo, but with page size 10, request code
		// "rq_get_course_info" and a WeikeClassDetailsObj reply.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_get_course_info");
		config.setCls(WeikeClassDetailsObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getHotWords(BaseActivity activity, ProcotolCallBack protocolActivity, boolean isloading) {
		// Same action and request code as getTypedHotWords, but with no type field in the body.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getHotWords.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_hot_words");
		config.setElement(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String type, int page, int pageSize,boolean isloading) {
		// type is appended to the request code, so type "2" gives "rq_get_course2". The items are
		// declared as WeikeClassListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourses.action", page, pageSize, true);
		HashMap<String, String> data = new HashMap();
		data.put("type",type);
		RequestConfig config = getBaseConfig("", "rq_get_course"+type);
		config.setElement(WeikeClassListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseUsers(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// Sends the course id. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseUsers.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_get_course_user");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}


	public void getCourseStar(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId,boolean isloading) {
		// Sends the course id. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseStar.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_get_course_star");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getMyFollowCourses(BaseActivity activity, ProcotolCallBack protocolActivity, int page, boolean isloading) {
		// Pages through followed courses, 10 per page. The items are declared as
		// CollectClassListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getMyFollowCourses.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_my_follow_courses");
		config.setElement(CollectClassListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void cancelFollowCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// Sends the course id with a cancelling text. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "cancelFollowCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_cancel_follow_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"取消中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void followCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// The counterpart of cancelFollowCourse, with a collecting text and its own request code.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "followCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_follow_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"收藏中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void takePartInCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// Sends the course id with a joining text. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "takePartInCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_take_part_in_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"参与中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	/**
	 * Sends star and comment together to commentCourse.action. It shares the request code
	 * "rq_comment_course" with postLesComment.
	 */
	public void commentCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId,
							  String star, String commentdata, boolean isloading) {
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "commentCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		data.put("star",star);
		data.put("commentdata",commentdata);
		RequestConfig config = getBaseConfig("", "rq_comment_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"评论中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void postLesComment(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, String commentdata) {
		// Same action and request code as commentCourse, but the star field is left out.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity ,"/http/hbpx/wk" , "commentCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		data.put("commentdata",commentdata);
		RequestConfig config = getBaseConfig("", "rq_comment_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void postLesStar(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, String star) {
		// Same action as commentCourse, but sends only the star, under its own code
		// "rq_post_les_star".
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "commentCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		data.put("star",star);
		RequestConfig config = getBaseConfig("", "rq_post_les_star");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void delCommentCourse(BaseActivity activity, ProcotolCallBack protocolActivity, String commentid, boolean isloading) {
		// Sends the comment id with a deleting text. The reply is declared as String.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "delCommentCourse.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("commentid",commentid);
		RequestConfig config = getBaseConfig("", "rq_del_comment_course");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"删除中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void delTopicComment(BaseActivity activity, ProcotolCallBack protocolActivity, String commentid) {
		// Sends the comment id to the topic comment-deletion action with an empty dialog text.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "topic/delcommenttopic.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("commentid",commentid);
		RequestConfig config = getBaseConfig("", "rq_del_topic_comment");
		config.setCls(String.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getCourseComments(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, String type, int page, boolean isloading) {
		// type is passed unchanged next to the course id, with the given page and size 10. The
		// items are declared as CommentsObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getCourseComments.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		data.put("type",type);
		RequestConfig config = getBaseConfig("", "rq_get_course_comment");
		config.setElement(CommentsObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getColligateSearch(BaseActivity activity, ProcotolCallBack protocolActivity,String ordertype, String coursetype, String content, int page,boolean isloading) {
		// Sends order type, course type and search content. The items are declared as
		// WeikeClassListObj, the same type getCourse uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "getColligateSearch.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("ordertype",ordertype);
		data.put("coursetype",coursetype);
		data.put("content",content);
		RequestConfig config = getBaseConfig("", "rq_get_colligate_search");
		config.setElement(WeikeClassListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void courseHasFollowed(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// The reply is declared as Boolean.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "courseHasFollowed.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_course_has_followed");
		config.setCls(Boolean.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void courseHasCommented(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// The reply is declared as Boolean, the same type courseHasFollowed uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "courseHasCommented.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_course_has_commented");
		config.setCls(Boolean.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void courseHasTaked(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, boolean isloading) {
		// Unlike its two Boolean neighbours, the reply is declared as a TakedObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "courseHasTaked.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_course_has_taked");
		config.setCls(TakedObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void setStudyRate(BaseActivity activity, ProcotolCallBack protocolActivity, String courseId, String rate, boolean isloading) {
		// The rate is sent as the caller formatted it. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "setStudyRate.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		data.put("rate",rate);
		RequestConfig config = getBaseConfig("", "rq_set_course_rate");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void hasDoSet(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// The body is empty. The reply is declared as Boolean.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "hasDoSet.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_has_do_set");
		config.setCls(Boolean.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doSet(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// The body is empty. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "doSet.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_do_set");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void addDownloadTimes(BaseActivity activity, ProcotolCallBack protocolActivity,String courseId, boolean isloading) {
		// Sends the course id. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/wk", "addDownloadTimes.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("courseId",courseId);
		RequestConfig config = getBaseConfig("", "rq_add_download_times");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void beforeStartCheck(BaseActivity activity, ProcotolCallBack protocolActivity,String classid, boolean isloading) {
		// Sends the class id to the v2 teacherindex service with a checking text. The request code
		// ends in "checkr" and must be matched with that exact spelling.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/teacherindex", "v2/beforeStartCheck.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("classid",classid);
		RequestConfig config = getBaseConfig("", "rq_before_start_checkr");
		config.setCls(StartCheckObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"检查中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doStartAssess(BaseActivity activity, ProcotolCallBack protocolActivity,String classid, boolean isloading) {
		// The request code "rq_DO_start_checkr" is mixed case, so any comparison against it must
		// match the letters exactly.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/teacherindex", "v2/doStartAssess.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("classid",classid);
		RequestConfig config = getBaseConfig("", "rq_DO_start_checkr");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"启动中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}







	public void getStudentIndexLatestClassInfo(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// The body is empty. The reply is declared as LatestClassInfoObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity ,"/http/wcyc/studentindex" ,"v2/getStudentIndexLatestClassInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_latest_class");
		config.setCls(LatestClassInfoObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getNoticeList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, int size ,boolean isloading) {
		// Pages through notices with a caller-chosen page size. The items are declared as
		// AnnounceObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/getNoticeList.action", page, size, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_notice_list");
		config.setElement(AnnounceObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doReadNotice(BaseActivity activity, ProcotolCallBack protocolActivity,String noticeid, boolean isloading) {
		// Sends the notice id. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/doReadNotice.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("noticeid",noticeid);
		RequestConfig config = getBaseConfig("", "rq_do_read_notice");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getIndexBanner(BaseActivity activity, ProcotolCallBack protocolActivity,boolean isloading) {
		// The body is empty. The items are declared as HomeBannerObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/getIndexBanner.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_home_banner");
		config.setElement(HomeBannerObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doConfigUserFunction(BaseActivity activity, ProcotolCallBack protocolActivity,String ids, boolean isloading) {
		// The ids argument is sent under the key "functionids". The reply is declared as plain
		// Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/doConfigUserFunction.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("functionids",ids);
		RequestConfig config = getBaseConfig("", "rq_do_config_usr_function");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"提交中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getFunctionList(BaseActivity activity, ProcotolCallBack protocolActivity,String type, boolean isloading) {
		// Sends the type. The items are declared as ModularObj, and the literal submitting text is
		// shown when isloading is true.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/getFunctionList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("type",type);
		RequestConfig config = getBaseConfig("", "rq_get_config_usr_function");
		config.setElement(ModularObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"提交中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}


	public void getNoticeInfo(BaseActivity activity, ProcotolCallBack protocolActivity,String noticeid, boolean isloading) {
		// Returns a single AnnounceObj, the same type getNoticeList uses for its items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/index", "v2/getNoticeInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("noticeid",noticeid);
		RequestConfig config = getBaseConfig("", "rq_get_notice_info");
		config.setCls(AnnounceObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getNewsInfo(BaseActivity activity, ProcotolCallBack protocolActivity,String newsid, boolean isloading) {
		// The "v2/" action under the headteacher service. The reply is a single NewsObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/hbpx/headteacher", "v2/getNewsInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("newsid",newsid);
		RequestConfig config = getBaseConfig("", "rq_get_news_info");
		config.setCls(NewsObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getIntegralDetailList(BaseActivity activity, ProcotolCallBack protocolActivity,int page, boolean isloading) {
		// Pages through integral details, 10 per page. The items are declared as IntegralObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/integral", "v2/getIntegralDetailList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_integral_list");
		config.setElement(IntegralObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserIntegral(BaseActivity activity, ProcotolCallBack protocolActivity, boolean isloading) {
		// The body is empty. The reply is declared as TotalIntegralObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/integral", "v2/getUserIntegral.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_user_integral");
		config.setCls(TotalIntegralObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getTypeList(BaseActivity activity, ProcotolCallBack protocolActivity,String type, boolean isloading) {
		// Sends the type. The items are declared as NewsHeadObj, the same type getNewsType uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/type", "v2/getTypeList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("type",type);
		RequestConfig config = getBaseConfig("", "rq_get_type_list");
		config.setElement(NewsHeadObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getKnowList(BaseActivity activity, ProcotolCallBack protocolActivity,String typeid,int page, boolean isloading) {
		// Pages through the items of one type. The items are declared as NewsObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/know", "v2/getKnowList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("typeid",typeid);
		RequestConfig config = getBaseConfig("", "rq_get_know_list");
		config.setElement(NewsObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getKnowInfo(BaseActivity activity, ProcotolCallBack protocolActivity,String knowid, boolean isloading) {
		// Returns a single NewsObj, the same type getKnowList uses for its items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/know", "v2/getKnowInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("knowid",knowid);
		RequestConfig config = getBaseConfig("", "rq_get_know_info");
		config.setCls(NewsObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getQuestionnaireList(BaseActivity activity, ProcotolCallBack protocolActivity,int page, boolean isloading) {
		// Pages through questionnaires, 10 per page. The items are declared as
		// QuestionnaireListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/questionnaire", "v3/getQuestionnaireList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_questionnaire_list");
		config.setElement(QuestionnaireListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getQuestionnaireInfo(BaseActivity activity, ProcotolCallBack protocolActivity,String questionnaireid, boolean isloading) {
		// Returns one QuestionnaireListObj, the same type the list call uses for its items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/questionnaire", "v3/getQuestionnaireInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("questionnaireid",questionnaireid);
		RequestConfig config = getBaseConfig("", "rq_get_questionnaire_info");
		config.setCls(QuestionnaireListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getQuestionnaireTopicList(BaseActivity activity, ProcotolCallBack protocolActivity, String questionnaireid, boolean isloading) {
		// Sends the questionnaire id. The items are declared as QuestionnaireQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/questionnaire", "v3/getQuestionnaireTopicList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("questionnaireid", questionnaireid);
		RequestConfig config = getBaseConfig("", "rq_get_questionnaire_topic_list");
		config.setElement(QuestionnaireQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading ? str_loading : "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCommitQuestionnaire(BaseActivity activity, ProcotolCallBack protocolActivity, String questionnaireid, String answer, boolean isloading) {
		// The answer is a single string sent under "answer", exactly as the caller built it. The
		// reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/questionnaire", "v3/doCommit.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("questionnaireid", questionnaireid);
		data.put("answer", answer);
		RequestConfig config = getBaseConfig("", "rq_do_commit_questionnaire");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading ? "提交中..." : "");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getMyQuestionnaireList(BaseActivity activity, ProcotolCallBack protocolActivity,int page, boolean isloading) {
		// Pages through the user's questionnaires. The items are declared as QuestionnaireListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/questionnaire", "v3/getMyQuestionnaireList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_my_questionnaire_list");
		config.setElement(QuestionnaireListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExercisesList(BaseActivity activity, ProcotolCallBack protocolActivity,int page, boolean isloading) {
		// Pages through exercises, 10 per page. The items are declared as PracticeListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/getExercisesList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_exercises_list");
		config.setElement(PracticeListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExercisesTopicList(BaseActivity activity, ProcotolCallBack protocolActivity,String exerciseid, boolean isloading) {
		// Sends the exercise id. The items are declared as PracticeQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/getExercisesTopicList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid",exerciseid);
		RequestConfig config = getBaseConfig("", "rq_get_exercises_topic_list");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExercisesTopicListV4(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, String orderby, String itemtype) {
		// Uses the three-argument overload, so the header gets page 1, size 10 and the token.
		// str_loading is always shown.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getExercisesTopicList.action");
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("orderby", orderby);
		data.put("itemtype", itemtype);
		RequestConfig config = getBaseConfig("", "rq_get_exercises_topic_list_v4");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_loading);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserCollectList(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, String orderby) {
		// This v4 overload takes exercise id and order and always shows str_loading. The v3
		// overload of the same name takes a page instead.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getUserCollectList.action");
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("orderby", orderby);
		RequestConfig config = getBaseConfig("", "rq_get_user_collect_list_v4");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_loading);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserFaultList(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, String orderby, String itemtype) {
		// Built like getExercisesTopicListV4, with exercise id, order and item type in the body,
		// but sent to the v4 fault-list action.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getUserFaultList.action");
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("orderby", orderby);
		data.put("itemtype", itemtype);
		RequestConfig config = getBaseConfig("", "rq_get_user_fault_list_v4");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_loading);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doSaveSort(BaseActivity activity, ProcotolCallBack protocolActivity, String exerciseid, String sort, String itemtype,boolean isloading) {
		// Sends exercise id, sort and item type as strings. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/doSaveSort.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("sort", sort);
		data.put("itemtype", itemtype);
		RequestConfig config = getBaseConfig("", "rq_do_save_sort");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCommitExercises(BaseActivity activity, ProcotolCallBack protocolActivity, String exerciseid, String topicid, String itemids, String yesno, boolean isloading) {
		// Sends exercise id, topic id, item ids and yesno to the v3 doCommit action of the
		// exercises service.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/doCommit.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("topicid", topicid);
		data.put("itemids", itemids);
		data.put("yesno", yesno);
		RequestConfig config = getBaseConfig("", "rq_do_commit_exercises");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"提交中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExercisesTopicUserList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, boolean isloading) {
		// The body is empty; only the page is sent. The items are declared as PracticeQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/getExercisesTopicUserList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_exercises_topic_user_list");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCollect(BaseActivity activity, ProcotolCallBack protocolActivity, String exerciseid, String topicid, boolean isloading) {
		// Sends exercise and topic ids with a collecting text. The reply is declared as plain
		// Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/doCollect.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("topicid", topicid);
		RequestConfig config = getBaseConfig("", "rq_do_collect");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"收藏中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doUnCollect(BaseActivity activity, ProcotolCallBack protocolActivity, String exerciseid, String topicid, boolean isloading) {
		// The counterpart of doCollect, with the same body, a cancelling text and its own request
		// code.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/doUnCollect.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("topicid", topicid);
		RequestConfig config = getBaseConfig("", "rq_do_uncollect");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"取消中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserCollectList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, boolean isloading) {
		// The v3 overload pages with size 10 and an empty body. The v4 overload of the same name
		// sends exercise id and order instead.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v3/getUserCollectList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_user_collect_list");
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExaminationList(BaseActivity activity, ProcotolCallBack protocolActivity,int page, boolean isloading) {
		// Pages through examinations. The items are declared as ExamListObj, the same type
		// getUserExamList uses.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/getExaminationList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_examination_list");
		config.setElement(ExamListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExamTopicList(BaseActivity activity, ProcotolCallBack protocolActivity, String examinationid, boolean isloading) {
		// Sends the examination id. The items are declared as ExamQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/getExamTopicList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("examinationid", examinationid);
		RequestConfig config = getBaseConfig("", "rq_get_exam_topic_list");
		config.setElement(ExamQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserExamTopicList(BaseActivity activity, ProcotolCallBack protocolActivity, String examinationid, boolean isloading) {
		// Sends the examination id. The items are declared as ExamAnsweredObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/getUserExamTopicList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("examinationid", examinationid);
		RequestConfig config = getBaseConfig("", "rq_get_user_exam_topic_list");
		config.setElement(ExamAnsweredObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserExamTopicInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String examinationid, String topicid, boolean isloading) {
		// Reuses the code "rq_get_user_exam_topic_list" from getUserExamTopicList, but declares a
		// single ExamQuestionObj, so the code alone does not say which shape came back.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/getUserExamTopicInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("examinationid", examinationid);
		data.put("topicid", topicid);
		RequestConfig config = getBaseConfig("", "rq_get_user_exam_topic_list");
		config.setCls(ExamQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserExamList(BaseActivity activity, ProcotolCallBack protocolActivity, int page, boolean isloading) {
		// Pages through the user's examinations as ExamListObj items.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/getUserExamList.action", page, 10, true);
		HashMap<String, String> data = new HashMap();
		RequestConfig config = getBaseConfig("", "rq_get_user_exam_list");
		config.setElement(ExamListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCommitExam(BaseActivity activity, ProcotolCallBack protocolActivity, String answer, boolean isloading) {
		// The answer string is sent as the whole body through the string overload, so in plain
		// mode it goes out as the request data with a JSON Content-type. The reply is declared as
		// ExamListObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/examinations", "v3/doCommit.action", 1, 10, true);
		RequestConfig config = getBaseConfig("", "rq_do_commit_exam");
		config.setCls(ExamListObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"提交中...":"");
		httpUtil.request(getBase64Encode(config, header, answer));
	}

	public void getExercisesAllTypeList(BaseActivity activity, BaseProtocolActivity protocolActivity) {
		// Uses the three-argument overload with an empty body. The reply is declared as an
		// ArrayList of ExercisesTypeObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getExercisesAllTypeList.action");
		RequestConfig config = getBaseConfig("", "rq_get_exercises_all_type_list");
		config.setCls(ArrayList.class);
		config.setElement(ExercisesTypeObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_loading);
		// The body map is created after HttpUtil, which is harmless because it is attached to the
		// config before request is called.
		HashMap<String, String> data = new HashMap();
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doSaveUserType(BaseActivity activity, BaseProtocolActivity protocolActivity, String typeids) {
		// Sends typeids as one string and shows str_saveing.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/saveUserType.action");
		RequestConfig config = getBaseConfig("", "rq_do_save_user_type");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_saveing);
		Map<String, String> data = new HashMap<>();
		data.put("typeids", typeids);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doDeleteFault(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, String topicid) {
		// Sends exercise and topic ids to the v4 deleteFault action and shows str_commiting.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/deleteFault.action");
		RequestConfig config = getBaseConfig("", "rq_do_delete_fault");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_commiting);
		Map<String, String> data = new HashMap<>();
		data.put("exerciseid", exerciseid);
		data.put("topicid", topicid);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doDelUserType(BaseActivity activity, ProcotolCallBack protocolActivity, String typeid) {
		// Takes a ProcotolCallBack, so the full getBaseParams overload is used, and shows
		// str_commiting.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/delUserType.action", 1, 10, true);
		RequestConfig config = getBaseConfig("", "rq_do_delete_user_type");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_commiting);
		Map<String, String> data = new HashMap<>();
		data.put("typeid", typeid);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserTestList(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, int page, boolean isloading) {
		// Uses the page-only overload, so the page size stays 10. The reply is declared as an
		// ArrayList of PracticeTestObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getUserTestList.action", page);
		RequestConfig config = getBaseConfig("", "rq_get_user_test_list");
		config.setCls(ArrayList.class);
		config.setElement(PracticeTestObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,isloading?str_loading:"");
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getPracticeTestList(BaseActivity activity, BaseProtocolActivity protocolActivity, String exerciseid, String orderby) {
		// Sends exercise id and order. The reply is declared as an ArrayList of
		// PracticeQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(protocolActivity ,"/http/wcyc/exercises" ,"v4/getPracticeTestList.action");
		RequestConfig config = getBaseConfig("", "rq_get_practice_test_list");
		config.setCls(ArrayList.class);
		config.setElement(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,str_loading);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("orderby", orderby);
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doCommitTest(BaseActivity activity, ProcotolCallBack protocolActivity, String answer,boolean isloading) {
		// Like doCommitExam, it sends a prebuilt answer string as the whole body. The reply is
		// declared as PracticeTestObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/doCommitTest.action", 1, 10, true);
		RequestConfig config = getBaseConfig("", "rq_do_commit_practice_test");
		config.setCls(PracticeTestObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity,isloading?"提交中...":"");
		httpUtil.request(getBase64Encode(config, header, answer));
	}

	public void getUserTestTopicList(BaseActivity activity, ProcotolCallBack protocolActivity, String testid, boolean isloading) {
		// Sends the test id. The items are declared as PracticeTestAnsweredObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/getUserTestTopicList.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("testid", testid);
		RequestConfig config = getBaseConfig("", "rq_get_user_practice_test_topic_list");
		config.setElement(PracticeTestAnsweredObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getUserTestTopicInfo(BaseActivity activity, ProcotolCallBack protocolActivity, String testid, String topicid, boolean isloading) {
		// Sends test and topic ids. The request code "rq_get_user_practice_topic_list" differs
		// from the list call's code, and the reply is a single PracticeQuestionObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/getUserTestTopicInfo.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("testid", testid);
		data.put("topicid", topicid);
		RequestConfig config = getBaseConfig("", "rq_get_user_practice_topic_list");
		config.setCls(PracticeQuestionObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void getExercisesLastSort(BaseActivity activity, ProcotolCallBack protocolActivity, String exerciseid, String itemtype, boolean isloading) {
		// Sends exercise id and item type. The reply is declared as ExercisesLastSortObj.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/getExercisesLastSort.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("exerciseid", exerciseid);
		data.put("itemtype", itemtype);
		RequestConfig config = getBaseConfig("", "rq_get_Exercises_last_sort");
		config.setCls(ExercisesLastSortObj.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?str_loading:"");
		httpUtil.request(getBase64Encode(config, header, data));
	}

	public void doDelUserTest(BaseActivity activity, ProcotolCallBack protocolActivity, String testid, boolean isloading) {
		// Sends the test id with a deleting text. The reply is declared as plain Object.
		HashMap<String, String> header = ProtocolBill.getBaseParams(activity, "/http/wcyc/exercises", "v4/delUserTest.action", 1, 10, true);
		HashMap<String, String> data = new HashMap();
		data.put("testid", testid);
		RequestConfig config = getBaseConfig("", "rq_do_del_user_test");
		config.setCls(Object.class);
		HttpUtil httpUtil;
		httpUtil = new HttpUtil(activity, protocolActivity, isloading?"删除中...":"");
		httpUtil.request(getBase64Encode(config, header, data));
	}
}
