/*
 * Client for the user-center, login and course-structure endpoints, built on the inherited request
 * and requestWithInfo. Operations that change data send a params map whose opt entry names the
 * server operation; most parse the reply into a JSONObject, while updateSettingInfo and
 * updateDevice return the raw text. The fetch methods put opt and ids in the URL query string and
 * call requestWithInfo. Only fetchUserArchives passes it a BuilderInfo, with the cache flag
 * cleared. An empty response or text that is not valid JSON becomes null, so every JSONObject
 * result needs a null check.
 */
package com.el.android.service.client;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.ObjectBean;
import com.el.android.http.okhttp.HttpExecutor;
import com.el.android.service.cache.BuilderInfo;
import com.galvivo.college.beans.ta.UserArchives;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserService extends HttpService {
	private String TAG = "UcService";
	HttpExecutor httpClient = new HttpExecutor();

	/**
	 * Shared by the map-based endpoints: it returns null both for an empty response and for text
	 * that JSONObject cannot parse.
	 */
	private JSONObject requestJson(String url, Map params) {
		JSONObject object = null;
		String res = super.request(url, params);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);
			} catch (JSONException e) {
				object = null;
				e.printStackTrace();
			}
		}
		return object;
	}

	public String updateSettingInfo(String settingInfo) {
		Map params = new HashMap();
		params.put("settingInfo", settingInfo);
		params.put("opt", "ModifyPwd.updateSettingInfo");
		return super.request(ServiceUrls.modifyPwdUrl, params);
	}

	/**
	 * The macidaddr argument is sent as machineCode and model as systemType, with a Service.* opt
	 * posted to the user-center URL.
	 */
	public String updateDevice(String token, String macidaddr, String model) {
		Map params = new HashMap();
		params.put("token", token);
		params.put("machineCode", macidaddr);
		params.put("systemType", model);
		params.put("opt", "Service.updateDevice");
		return super.request(ServiceUrls.modifyPwdUrl, params);
	}

	public JSONObject getUser() {
		JSONObject object = null;
		// No params and no BuilderInfo; the opt is already in fetchElUserUrl.
		String res = requestWithInfo(ServiceUrls.fetchElUserUrl, null, null);
		AppLog.logInfo(TAG, "getUser:" + res);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);
			} catch (JSONException e) {
				object = null;
				e.printStackTrace();
			}
		}
		return object;
	}

	public JSONObject updatePhone(String phone, String code) {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("code", code);
		params.put("opt", "ModifyPwd.updatePhone");
		return requestJson(ServiceUrls.modifyPwdUrl, params);
	}

	public JSONObject fetchUserArchives() {
		JSONObject object = null;
		String url = ServiceUrls.serviceApiUrl + "?opt=Service.fetchUserArchives";
		BuilderInfo info = new BuilderInfo();
		// The only fetch here that passes a BuilderInfo, with its cache flag cleared.
		info.setIsCache(false);
		String res = requestWithInfo(url, null, info);
		AppLog.logInfo(TAG, "fetchUserUserArchives:" + res);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);
			} catch (JSONException e) {
				object = null;
				e.printStackTrace();
			}
		}
		return object;
	}

	public JSONObject updateNiceName(String niceName) {
		Map params = new HashMap();
		// An empty nickname leaves the map without niceName, so only the opt added by
		// updateUserInfo is sent.
		if (StringUtil.isNotEmpty(niceName)) {
			params.put("niceName", niceName);
		}
		return updateUserInfo(params);
	}

	/**
	 * The caller's map must already contain the opt entry, since nothing is added here.
	 */
	public JSONObject modifyPwd(Map params) {
		return requestJson(ServiceUrls.modifyPwdUrl, params);
	}

	public ObjectBean login(Map params) {
		ObjectBean objectBean = new ObjectBean();
		// The result is null when the response is empty or not JSON.
		JSONObject object = requestJson(ServiceUrls.loginUrl, params);
		objectBean.setObject(object);
		// The error is always null here, so callers can detect a failed login only by a null
		// object.
		objectBean.setError(null);
		return objectBean;
	}

	public JSONObject fetchPhaseList(String courseId) {
		JSONObject object = null;
		// courseId is concatenated as is, so a null id is sent as the text null.
		String url = ServiceUrls.fetchPhaseLsUrl + "&courseId=" + courseId;
		String res = requestWithInfo(url, null, null);
		AppLog.logInfo(TAG, "fetchPhaseLS" + res);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);

			} catch (JSONException e) {
				object = null;
				e.printStackTrace();
			}
		}
		return object;

	}

	public JSONObject fetchCourseware(String phaseId) {
		JSONObject object = null;
		// phaseId is appended the same way as courseId in fetchPhaseList.
		String url = ServiceUrls.fetchCoursewareLsUrl + "&phaseId=" + phaseId;
		String res = requestWithInfo(url, null, null);

		AppLog.logInfo(TAG, "fetchCourseware:" + res);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);
			} catch (JSONException e) {
				object = null;
				e.printStackTrace();
			}
		}
		return object;
	}

	public JSONObject logout(Map params) {
		return requestJson(ServiceUrls.loginOutUrl, params);
	}

	public JSONObject forgetPassword(Map params) {
		return requestJson(ServiceUrls.forgetPwdUrl, params);
	}

	public JSONObject register(Map params) {
		return requestJson(ServiceUrls.registerUrl, params);
	}

	public JSONObject updateUserInfo(Map params) {
		// This writes into the caller's map, replacing any opt it had; a null map throws
		// NullPointerException.
		params.put("opt", "ModifyPwd.updateUserInfo");
		return requestJson(ServiceUrls.modifyPwdUrl, params);
	}

	public void uploadUserArchives(Map params) {
		if (params == null) {
			// With a null map, only opt and type are sent; the response is discarded either way.
			params = new HashMap();
		}
		params.put("opt", "Service.uploadUserData");
		String dt = UserArchives.class.getName();
		params.put("type", dt);
		super.request(ServiceUrls.serviceApiUrl, params);
	}
}
