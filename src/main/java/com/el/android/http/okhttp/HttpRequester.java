/*
 * Turns raw HttpExecutor results into response strings. request() builds a GET URL from params.
 * Offline, it returns the cached copy. Online, it fetches and parses the response, stores
 * non-empty text in CacheManager under KeyUtil.toKey(url), and falls back to the cache when
 * parsing yields null. post() skips the cache entirely. parseResponse detects a redirect to the
 * login URL and broadcasts a need-login intent.
 */
package com.el.android.http.okhttp;

import android.content.Intent;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.MyApplication;
import com.android.dtools.util.StringUtil;
import com.el.android.service.cache.BuilderInfo;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.client.ServiceUrls;
import com.el.android.service.log.UpdateLogService;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {

    private String logTag = "HttpClient";
    public HttpExecutor client;

    public HttpRequester() {

        if (client == null) {
            client = new HttpExecutor();
        }
    }

    /**
     * Returns a cached value only when it is a String. A missing entry, or one of any other type,
     * gives null.
     */
    public String loadCache(String requestUrl) {
        Object object = CacheManager.get(com.ztools.util.KeyUtil.toKey(requestUrl));
        if (object instanceof String) {
            return (String) object;
        } else {
            return null;
        }
    }

    public String parseResponse(String reqUrl, HttpResult result) {

        String json = null;
        Response response = result.getResponse();
        // A missing response or any status other than 200 yields null. A non-200 response is
        // closed first so its connection is released.
        if (response == null || response.code() != 200) {
            if (response != null) {
                response.close();
            }
            return json;
        }

        try {
            // string() reads and closes the body. If reading fails, json stays null and is
            // returned as null.
            json = response.body().string().trim();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Compares the requested URL with the URL of the final request. They differ when OkHttp
        // followed a redirect, for example from /api/x to the login URL.
        if (!com.ztools.util.KeyUtil.toKey(reqUrl.trim()).equals(com.ztools.util.KeyUtil.toKey(response.request().url().toString().trim()))) {

            if (response.request().url().toString().trim().startsWith(ServiceUrls.loginUrl)) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // optBoolean gives false when "login" is absent. A body such as {} is
                    // therefore treated as not logged in, and the method returns null after the
                    // broadcast. If the body is not valid JSON, it is returned unchanged.
                    boolean islogin = obj.optBoolean("login");
                    if (!islogin) {
                        AppLog.logInfo(logTag, "===需要登录====");// 需要登录
                        Intent intent = new Intent("com.galvivo.main.needLogin");
                        // 需要登录
                        MyApplication.getInstance().sendBroadcast(intent);
                        return null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return json;
    }

    /**
     * No cache read or write here, unlike request(); a null result stays null.
     */
    public String post(String path, Map params) {
        HttpResult httpRes = client.post(path, params);
        return parseResponse(path, httpRes);
    }

    /**
     * Example: for url "u" and params {a=1}, the key is taken from "u?a=1". An offline call
     * returns the entry cached under that key, or null if there is none.
     */
    public String request(String requestUrl, Map params, BuilderInfo builderInfo) {

        requestUrl = HttpUtils.buildUrl(requestUrl, params);
        String data = null;
        // checkNetwork also sends the NO_NET broadcast, so going offline both notifies the app and
        // serves the cache.
        if (!HttpUtils.checkNetwork(new HttpResult())) {
            return loadCache(requestUrl);
        }
        HttpResult httpRes = client.get(requestUrl);
        data = parseResponse(requestUrl, httpRes);

        // A null builderInfo means caching is on by default. Empty or null data is never cached,
        // so it cannot overwrite an earlier good copy.
        if (builderInfo == null || builderInfo.isCache()) {
            if (!StringUtil.isEmpty(data)) {
                CacheManager.put(com.ztools.util.KeyUtil.toKey(requestUrl), data, null);
            }
        }

        // Every null outcome, including a non-200 status or a login redirect, is replaced by the
        // cached copy when one exists.
        if (data == null) {
            data = loadCache(requestUrl);
        }
        return data;
    }

    /**
     * Writes url, the current time in milliseconds and a fresh id into the caller's map, so the
     * map must be mutable. The same uuid is passed as both record arguments.
     */
    public void saveRequestLog(String path, Map params) {
        String uuid = CommonUtils.generateUuid();

        params.put("url", path);
        params.put("time", new Date().getTime());
        params.put("id", uuid);
        UpdateLogService.getInstance().writeRecord(uuid, uuid, params);
    }
}
