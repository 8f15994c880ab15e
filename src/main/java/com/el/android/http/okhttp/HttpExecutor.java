/*
 * Runs blocking GET and POST calls on one shared OkHttp client. Each call first asks
 * HttpUtils.checkNetwork; if there is no network, it returns an HttpResult with a null response.
 * Otherwise it derives a client with a fresh cookie jar, executes the request on the calling
 * thread and stores the response. An IOException is printed and leaves the response null, which
 * callers see the same as a failed request.
 */
package com.el.android.http.okhttp;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.el.android.service.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http请求处理
 */
@SuppressWarnings("rawtypes")
public class HttpExecutor {

    /**
     * Static, so every HttpExecutor shares it. The first instance constructed creates it, and
     * later instances reuse it.
     */
    public static OkHttpClient client;
    
    public HttpExecutor(){
        if(client==null){
            client = new OkHttpClient();
        }
    }

	/**
	 * Built anew for every request. ACCEPT_ALL passes every cookie the server sets to
	 * AppCookieStore, and JavaNetCookieJar adapts the java.net manager to OkHttp's jar interface.
	 */
	private CookieJar createCookieJar() {
		CookieManager cookieMananager = new CookieManager(new AppCookieStore(MyApplication.getAppContext()),
				CookiePolicy.ACCEPT_ALL);
		return new okhttp3.JavaNetCookieJar(cookieMananager) ;
	}

 	public HttpResult get(String path) {
        HttpResult httpResult = new HttpResult();
        
        boolean isCheck = HttpUtils.checkNetwork(httpResult);
        if(!isCheck){
            return httpResult;
        }
        Request request = new Request.Builder().url(path).build();
    	try {
    		File cacheDirectory = new File(PathUtil.getOkResponseCacheDir(),"responses");
    		// newBuilder shares the base client's connection pool and dispatcher, and only swaps
    		// in the cookie jar.
    		OkHttpClient okClient = client.newBuilder().cookieJar(createCookieJar()).build();                  
    		Response response = okClient.newCall(request).execute();
    		// cacheResponse is null unless OkHttp served this response from its cache.
    		AppLog.logInfo("HttpClientE", "response:"+response.cacheResponse()+"=="+response.cacheControl());
    		// The body is left open for the caller; HttpRequester.parseResponse consumes or closes
    		// it.
    		httpResult.setResponse(response);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
        return httpResult;
        
    }
 	
 	public HttpResult post(String path, Map params){

        HttpResult httpResult = new HttpResult();
        boolean hasNetwork = HttpUtils.checkNetwork(httpResult);
        if(!hasNetwork){
            return httpResult;
        }
        
        // A null or empty map still yields an empty form body, so the request is always sent as a
        // POST.
        FormBody formbody = HttpUtils.buildFormBody(params);
        Request postReq = new Request.Builder().url(path).post(formbody).build();
        try {
            Response response = client.newBuilder().cookieJar(createCookieJar()).build().newCall(postReq).execute();
            httpResult.setResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return httpResult;
    }

 	
}
