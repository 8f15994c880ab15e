/*
 * Base class for the client services. Each instance owns one HttpRequester: request posts form
 * params, requestWithInfo passes builder info, requestByUrl takes the URL from the params
 * themselves, and post only hands the request to saveRequestLog.
 */
package com.el.android.service.client;

import com.el.android.http.okhttp.HttpRequester;
import com.el.android.service.cache.BuilderInfo;

import java.util.Map;

/**
 * 网络请求服务基类
 */
public class HttpService {
	/**
	 * Created per service instance, so no requester is shared between instances.
	 */
	private HttpRequester client = new HttpRequester();
	
	public String request(String url, Map params) {
		return client.post(url, params);
	}
	
	public String requestWithInfo(String url, Map params, BuilderInfo builderInfo) {
		return client.request(url, params, builderInfo);
	}
	
	/**
	 * 请求的所有参数都需要在map中，包括url
	 */
	public String requestByUrl(Map params) {
		String rtnStr = null;
		// Returns null when params are null or have no "url" entry; the url entry stays in the map
		// that is posted.
		if (null != params) {
			Object mUrl = params.get("url");
			if (null != mUrl) {
				rtnStr = client.post(mUrl.toString(), params);
			}
		}
		return rtnStr;
	}
	
	public void post(final String url, final Map params) {
		// Hands url and params to saveRequestLog; client.post is not called here.
		client.saveRequestLog(url, params);
	}
}
