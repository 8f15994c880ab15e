/*
 * Client for the user-mail service: every method builds a parameter map whose opt entry names the
 * server operation and posts it through fetchRaw to userMailUrl. The two Json methods parse the
 * reply into a JSONObject and return null when it is empty or malformed. sendMessage reduces the
 * reply to a Boolean. The list methods cast the XMLReader result to Object[] and return a
 * one-element array holding null when the reply is empty.
 */
package com.el.android.service.client;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.ztools.xml.XMLReader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityService extends HttpService {
	private final String tag = "CommunityService";
	
	/**
	 * 获取课程评论
	 */
	public JSONObject fetchCourseComment(String courseId, int size) {
		JSONObject jsonObj = null;
		Map map = new HashMap();
		map.put("opt", "UserMailMgr.fetchCourseComment");
		map.put("courseId", courseId);
		map.put("size", size);
		String str = fetchRaw(map);
		AppLog.logInfo(tag, "fetchCourseComment:" + str);
		if (!StringUtil.isEmpty(str)) {
			try {
				// The JSONException is printed and swallowed, so callers get null for both an
				// empty and a malformed reply.
				jsonObj = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonObj = null;
			}
		}
		return jsonObj;
	}
	
	/**
	 * 获取主题与评论列表结合的json数据
	 */
	public JSONObject fetchSubjectsJson(int begin, int size, String courseId) {
		AppLog.logInfo(tag, "begin:" + begin + ";size:" + size
				+ ";courseId:" + courseId);
		Map map = new HashMap();
		map.put("opt", "UserMailMgr.fetchSubjectsJson");
		map.put("begin", begin);
		map.put("size", size);
		// The course id goes under the key rId here but under ecgId in fetchSubjects; it is left
		// out when null or empty.
		if (StringUtil.isNotEmpty(courseId)) {
			map.put("rId", courseId);
		}
		String str = fetchRaw(map);

		JSONObject jsonObj = null;
		if (!StringUtil.isEmpty(str)) {
			try {
				// On a JSONException jsonObj stays null, but the raw reply is still logged below.
				jsonObj = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLog.logInfo(tag, "=====" + str);
		}
		return jsonObj;
	}
	
	/**
	 * 发送消息
	 * 
	 * @param subject 标题
	 */
	public boolean sendMessage(String to, String subject, String content,
			int type, String level, String references, String inReplyTo) {
		Map map = new HashMap();
		boolean isSucc = false;
		map.put("to", to);
		map.put("subject", subject);
		map.put("type", type);
		// The optional fields are added only when non-empty; to, subject and type are always sent,
		// even when null.
		if (StringUtil.isNotEmpty(content)) {
			map.put("content", content);
		}
		if (StringUtil.isNotEmpty(level)) {
			map.put("level", level);
		}
		if (StringUtil.isNotEmpty(references)) {
			map.put("references", references);
		}
		if (StringUtil.isNotEmpty(inReplyTo)) {
			map.put("inReplyTo", inReplyTo);
		}
		map.put("opt", "UserMailMgr.sendMessage");
		String str = fetchRaw(map);
		if (!StringUtil.isEmpty(str)) {
			// Success only when the reply decodes to Boolean true; an empty reply or any other
			// decoded type gives false.
			Object obj = XMLReader.xmlStringToObject(str);
			if (obj instanceof Boolean) {
				isSucc = Boolean.parseBoolean(obj.toString());
			}
		}
		return isSucc;
	}
	
	/**
	 * 获取下课成绩
	 */
	public Object[] fetchELClassGrades() {
		Map map = new HashMap();
		map.put("opt", "UserMailMgr.fetchELClassGrade");
		String str = fetchRaw(map);
		// An empty reply yields a one-element array holding null, so callers always get length 1
		// at least; a non-empty reply must decode to an Object[], or the cast throws
		// ClassCastException.
		Object[] result = new Object[1];
		if (!StringUtil.isEmpty(str)) {
			result = (Object[]) XMLReader.xmlStringToObject(str);
		}
		return result;
	}
	
	/**
	 * 获取主题信息列表
	 */
	public Object[] fetchSubjects(int begin, int size, String courseId) {
		Map map = new HashMap();
		map.put("opt", "UserMailMgr.fetchSubjects");
		map.put("begin", begin);
		map.put("size", size);
		if (StringUtil.isNotEmpty(courseId)) {
			// Here the course id is sent under the key ecgId.
			map.put("ecgId", courseId);
		}
		Object[] result = new Object[1];
		String str = fetchRaw(map);
		if (!StringUtil.isEmpty(str)) {
			result = (Object[]) XMLReader.xmlStringToObject(str);
		}
		return result;
	}
	
	/**
	 * 查看主题的回复(查看的是根ID，子ID)
	 */
	public Object[] viewSubject(String refId, int begin, int size) {
		Object[] result;
		Map map = new HashMap();
		map.put("opt", "UserMailMgr.viewSubject");
		map.put("refId", refId);
		map.put("begin", begin);
		map.put("size", size);
		String str = fetchRaw(map);
		// The reply is logged only when it is non-empty; a non-empty reply must decode to an
		// Object[].
		if (StringUtil.isEmpty(str)) {
			result = new Object[1];
		} else {
			AppLog.logInfo(tag, "viewSubject:" + str);
			result = (Object[]) XMLReader.xmlStringToObject(str);
		}
		return result;
	}
	
	/**
	 * json字符串
	 */
	public String fetchRaw(Map map) {
		// Shared entry point: every request in this class goes through this plain post to
		// userMailUrl.
		return request(ServiceUrls.userMailUrl, map);
	}
}
