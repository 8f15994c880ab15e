/*
 * Course calls to the server: lists, a single course, phases, purchase, completion and the review
 * URL. Two paths are used: requestWithInfo with null builder info for the fetch calls, and a plain
 * post through request or fetchRaw for the list, end and buy calls. JSON replies become a
 * JSONArray or JSONObject, with null for empty or malformed text. XML replies are decoded by
 * XMLReader and cast to List or HashMap.
 */
package com.el.android.service.client;

import android.os.Handler;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.KeyUtil;
import com.ztools.xml.XMLReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseService extends HttpService {
	private final String tag = "CourseService";
	
	/**
	 * 获取完成的课程
	 */
	public JSONArray fetchFinishedCourses() {
		// No params and no builder info are passed; the URL alone selects the query.
		String s = super.requestWithInfo(ServiceUrls.fetchFinishedCourseUrl, null, null);
		AppLog.logInfo(tag, "getUserFinishedCourse:" + s);
		JSONArray fCoures = null;
		if (StringUtil.isEmpty(s)) {
			fCoures = null;
		} else {
			try {
				fCoures = new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
				fCoures = null;
			}
		}
		return fCoures;
	}

	/**
	 * 获取用户可学的课程
	 */
	public JSONArray fetchCourses(Handler h) {
		JSONArray jsonArray = null;
		String s = requestWithInfo(ServiceUrls.fetchLearningCourseUrl,
				null, null);
		if (StringUtil.isEmpty(s)) {
			jsonArray = null;
		} else {
			try {
				jsonArray = new JSONArray(s);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonArray = null;
			}
		}
		return jsonArray;
	}

	/**
	 * 获取课程列表
	 */
	public JSONObject fetchCourseList(int begin, int size) {
		Map map = new HashMap();
		map.put("opt", "Service.fetchCourseList");
		map.put("begin", begin);
		map.put("size", size);
		// Posts through fetchRaw to serviceApiUrl and parses through fetchCourseJson; begin and
		// size select the page of courses.
		return fetchCourseJson(map);
	}

	/**
	 * json字符串
	 */
	public String fetchRaw(Map map) {
		// A plain post, whereas fetchCourse and fetchCoursePhase call requestWithInfo on the same
		// serviceApiUrl.
		return super.request(ServiceUrls.serviceApiUrl, map);
	}

	/**
	 * 根据id获取课程信息
	 */
	public JSONObject fetchCourse(String courseId) {
		Map map = new HashMap();
		map.put("courseId", courseId);
		map.put("opt", "Service.fetchCourse");
		String str = super.requestWithInfo(ServiceUrls.serviceApiUrl, map, null);
		JSONObject json = null;
		if (StringUtil.isEmpty(str)) {
			json = null;
		} else {
			try {
				json = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
		}
		return json;
	}

	/**
	 * 调用api方式
	 */
	public JSONObject fetchCourseJson(Map params) {
		String str = fetchRaw(params);
		JSONObject jsonObject = null;
		AppLog.logInfo(tag, "str:" + str);
		// An empty reply returns null at once; malformed JSON also ends as null after the stack
		// trace is printed.
		if (StringUtil.isEmpty(str)) {
			return jsonObject;
		}
		try {
			jsonObject = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * 完成课程
	 */
	public boolean finishCourse(String courseId) {
		Map map = new HashMap();
		map.put("opt", "Service.endCourse");
		map.put("courseId", courseId);
		String result = super.request(ServiceUrls.serviceApiUrl, map);
		AppLog.logInfo(tag, "finishCourse:" + result);
		// Success requires the raw reply text to equal "true" exactly; no XML decoding is applied
		// here, unlike the boolean calls in the other services.
		if ("true".equals(result)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断课程进入阶段
	 */
	public List fetchCoursePhase(String courseId, String phaseId) {
		Map map = new HashMap();
		map.put("courseId", courseId);
		map.put("phaseId", phaseId);
		map.put("opt", "Service.fetchCoursePhase");
		String str = super.requestWithInfo(ServiceUrls.serviceApiUrl,
				map, null);
		Object obj = null;
		List list = null;
		if (StringUtil.isEmpty(str)) {
			list = null;
		} else {
			// A null decode leaves list null; any other decoded type than List makes the cast
			// below throw ClassCastException.
			obj = XMLReader.xmlStringToObject(str);
			if (obj != null) {
				list = (List) obj;
			}
		}
		return list;
	}
	
	/**
	 * 购买并专用课程
	 */
	public Map buyCourse(String courseId) {
		Map map = new HashMap();
		map.put("courseId", courseId);
		map.put("opt", "Service.buyCourse");
		String str = fetchRaw(map);
		// An empty reply gives an empty HashMap rather than null; a non-empty reply must decode to
		// a HashMap.
		HashMap result = new HashMap();
		if (! StringUtil.isEmpty(str)) {
			result = (HashMap) XMLReader.xmlStringToObject(str);
		}
		return result;
	}
	
	/**
	 * 根据rid获取需要继续观看的直播id
	 */
	public String fetchCourseUrl(String rId, String classId, boolean isGet) {
		AppLog.logInfo(tag, "courseId:" + rId + ";elClassId:" + classId + ";isReview:" + isGet);
		// KeyUtil builds the whole URL from rId, classId and isGet, so no params map is passed.
		String url = KeyUtil.courseReviewUrl(rId, classId, isGet);
		String str = super.requestWithInfo(url, null, null);
		AppLog.logInfo(tag, "====" + str);
		// An empty string is turned into null, so callers need only a null check.
		if (StringUtil.isEmpty(str)) {
			str = null;
		}
		return str;
	}

	/**
	 * 验证课程的时效性:是否到课时
	 * 
	 * @param rId 课程id
	 * @param classId 课程id
	 * @param isGet 是否获取
	 */
	public boolean checkCourse(String rId, String classId, boolean isGet) {
		boolean isSucc = false;
		// false:表示 已经开课，true：表示 还没开课
		return isSucc;
		
	}
}
