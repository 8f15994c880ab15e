/*
 * Static helpers for requests: query-string and form-body building from raw maps, plus a network
 * check that broadcasts NO_NET and marks the HttpResult when offline.
 */
package com.el.android.http.okhttp;

import android.content.Intent;

import com.android.dtools.util.MyApplication;
import com.android.dtools.util.NetworkUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

public class HttpUtils {
    /**
     *  创建URL
     * */

    @SuppressWarnings("rawtypes")
    public static String buildUrl(String requestUrl,Map params){
        // A null map returns the URL unchanged. Example: {a=1, b=x} gives "url?a=1&b=x" in the
        // map's key order, and an empty map adds nothing.
        if(params != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(requestUrl);
            if(!params.isEmpty()){
                sb.append("?");
            }
            Set<String> keys = params.keySet();
            int i = 0 ;
            int l = keys.size();
            for(String key : keys){
                if(i==l-1){
                    // Keys and values are appended without URL encoding. A null value throws
                    // NullPointerException at toString, and a non-String key fails the String cast
                    // in the loop.
                    sb.append(key+"="+params.get(key).toString());
                }else{
                    sb.append(key+"="+params.get(key).toString()+"&");
                }
                i++;
            }
            requestUrl = sb.toString();
        }

        return requestUrl;
    }

    // 创建Post
    @SuppressWarnings("rawtypes")
    public static FormBody buildFormBody (Map params){
        FormBody formBody = null ;

        FormBody.Builder build = new FormBody.Builder();
        if(params != null && params.size() >0){
            Set keys = params.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Null values are skipped here, unlike buildUrl, so they simply do not appear in
                // the form.
                if(params.get(key)!=null){
                    build.add(key, params.get(key).toString());
                }
            }
            formBody = build.build();
        }else{
            formBody = build.build();
        }

        return formBody;
    }

    public static boolean checkNetwork(HttpResult httpResult){
        // 检查网络

        boolean isNetwork = NetworkUtil.isNetworkAvailable(MyApplication.getInstance());
        // Offline sets error "nonet", clears the response and returns false. Callers then return
        // that HttpResult as their failure.
        if(!isNetwork){
            Intent intent = new Intent("com.galvivo.main.NO_NET");
            MyApplication.getAppContext().sendBroadcast(intent);
            httpResult.setError("nonet");
            httpResult.setResponse(null);
            return false;
        }
        return true;
    }
}
