/*
 * Uploads learning events to the service API as form parameters tagged with the course id and
 * class id held by ClassSession. uploadStrategyMap turns a page-to-topic map into a StrategyList
 * tree, writes it as XML and hands it to uploadXmlData. uploadTopicData sends JSON data for a
 * single topic. Both uploads go through postData and count as successful only when the response
 * body is exactly "true". Otherwise the same parameter map is passed to the inherited post, and
 * false is returned.
 */
package com.el.android.service.client;

import com.android.dtools.util.AppLog;
import com.el.android.http.okhttp.HttpExecutor;
import com.el.android.service.learning.ClassSession;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.StrategyList;
import com.galvivo.college.beans.tr.Topic;
import com.ztools.xml.XMLWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadUserDataService extends HttpService {
	private final String TAG = "UploadUserDataService";
	HttpExecutor httpClient = new HttpExecutor();

	public boolean uploadXmlData(String data, String event, long duration) {
		Map params = new HashMap();
		params.put("opt", "Service.uploadUserData");
		params.put("courseId", ClassSession.getInstance().getCourseId());
		params.put("ecgId", null);
		params.put("elcId", ClassSession.getInstance().getClassId());
		// The payload's class name tells the server what data holds; here it is StrategyList, with
		// dt marking it as XML.
		params.put("type", StrategyList.class.getName());
		params.put("time", duration);
		params.put("data", data);
		params.put("event", event);
		params.put("dt", "xml");
		String respose = postData(params);
		AppLog.logInfo(TAG, "uploadUserData:" + respose);
		// Any other response, including null, an empty body or "TRUE", counts as a failure.
		if ("true".equals(respose)) {
			return true;
		} else {
			// 上传失败
			super.post(ServiceUrls.serviceApiUrl, params);
		}
		return false;
	}

	public boolean uploadTopicData(String topicId, String data, String event, long opTime) {
		AppLog.logInfo(TAG, "data:" + data);
		Map params = new HashMap();
		params.put("opt", "Service.uploadUserData");
		params.put("courseId", ClassSession.getInstance().getCourseId());
		params.put("ecgId", null);
		params.put("elcId", ClassSession.getInstance().getClassId());
		// The type is the Topic class name; tId identifies the topic and dt marks the data as
		// JSON.
		params.put("type", Topic.class.getName());
		params.put("time", opTime);
		params.put("tId", topicId);
		params.put("data", data);
		params.put("event", event);
		params.put("dt", "json");
		String respose = postData(params);
		AppLog.logInfo(TAG, "uploadUserData:" + respose);
		if ("true".equals(respose)) {
			return true;
		} else {
			super.post(ServiceUrls.serviceApiUrl, params);
		}
		return false;
	}

	public boolean uploadStrategyMap(String strategyId, Map pageTopic, long opTime, String event) {
		boolean isOk = false;
		// A null map or null strategyId returns false without any request, while an empty map
		// still uploads a root node that has no children.
		if (pageTopic != null && strategyId != null) {
			StrategyList strategyList = new StrategyList();
			// The root node's only content point is the Page class name; the pages themselves
			// become its sub-strategies.
			strategyList.setContentPoints(new String[] { Page.class.getName() });

			Set pageIds = pageTopic.keySet();
			List topicStrategys = new ArrayList();
			// The raw key set is cast to strings, so a non-String key throws ClassCastException
			// during iteration.
			for (String pageId : (Set<String>) pageIds) {
				StrategyList topicStrategy = new StrategyList();
				// Each child gets the page id and the content points [Topic class name, value as
				// text]; for example, {"p1" -> 3} gives a child with id "p1" and points [Topic
				// name, "3"], and a null value becomes "null".
				topicStrategy.setContentPoints(new String[] { Topic.class.getName(), "" + pageTopic.get(pageId) });
				topicStrategy.setId(pageId);
				topicStrategys.add(topicStrategy);
			}
			strategyList.setSubStrategies(topicStrategys);
			strategyList.setId(strategyId);

			String data = XMLWriter.objectToXmlString(strategyList);
			isOk = this.uploadXmlData(data, event, opTime);
		}
		return isOk;
	}

	/**
	 * Sends the map to serviceApiUrl through the inherited request and returns the response body
	 * text that the upload methods compare with "true".
	 */
	public String postData(Map params) {
		return super.request(ServiceUrls.serviceApiUrl, params);
	}
}
