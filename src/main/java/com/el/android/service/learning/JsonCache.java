/*
 * Small helpers that store JSON text in CacheManager and read it back as a JSONObject, passing a
 * BuilderInfo through to choose how the cache is accessed.
 */
package com.el.android.service.learning;

import com.el.android.service.cache.BuilderInfo;
import com.el.android.service.cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {
    public static JSONObject getJson(String key) {
        return JsonCache.getJson(key, null);
    }

    /**
     * Returns null on a cache miss or when the stored text isn't valid JSON.
     */
    public static JSONObject getJson(String key, BuilderInfo info) {
        Object result = CacheManager.getWithInfo(key, info);
        try {
            if (result != null)
                return new JSONObject(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putJson(String key, String value, BuilderInfo info) {

        CacheManager.put(key, value, info);
    }
}
