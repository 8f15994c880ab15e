/*
 * Holds the course player state in static fields: a ClassControl client, the ELClass it plays, and
 * two asset dictionaries that are loaded on first use. The client comes either from an ELClass
 * through setCurrentClass or from cached course data through loadClient. The static page and
 * progress methods then pass their calls to it, and return null or 0 until a client exists. The
 * singleton instance only gives access to these shared fields.
 */
package com.el.android.service.learning;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.AssetReader;
import com.android.dtools.util.MyApplication;
import com.el.android.http.okhttp.HttpUtils;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.client.ServiceUrls;
import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.pages.ExercisePage;
import com.galvivo.college.beans.tr.pages.LRPage;
import com.galvivo.college.client.ClassControl;
import com.ztools.codec.KeyEncoder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CourseState {

    private String subjectKey = "ElClassSubject";

    private static ClassControl client = null;


    private static CourseState instance = null;

    private static ELClass currentClass;

    private static JSONObject infoJson;

    private static Map infoMap;

    private CourseState() {
    }

    public static Topic getTopic(String topicId) {
        return client == null ? null : client.findTopic(topicId);
    }

    public static CourseState getInstance() {
        if (instance == null) {
            instance = new CourseState();
        }
        return instance;
    }

    /**
     * @return the currentClass
     */
    public static ELClass getCurrentClass() {
        return currentClass;
    }

    public static Page getCurrentPage() {
        AppLog.logInfo("getPersonalPage===", client + "");
        return client == null ? null : client.nextPage();
    }

    public static int getPageCount() {
        return client == null ? 0 : client.getPercent();
    }

    public static int getLrPageCount() {
        // Progress is counted per page type, keyed by the fully qualified name of the page class.
        return client == null ? 0 : client.getProgress(LRPage.class.getName());
    }

    public static int getExercisePageCount() {
        return client == null ? 0 : client.getProgress(ExercisePage.class.getName());
    }

    public ClassControl getClient() {
        return client;
    }

    /**
     * The cache key is the encoded request URL (parameters in the order CourseService.fetchCourseUrl
     * sends them), with phaseId sent as the "review" parameter. On a cache miss it returns null and
     * leaves the previous client in place.
     */
    public ClassControl loadClient(String courseId, String elcId, String phaseId) {
        // LinkedHashMap keeps insertion order, so the same arguments always build the same URL and
        // therefore the same cache key.
        Map param = new LinkedHashMap();
        param.put("courseId", courseId);
        param.put("review", phaseId);
        param.put("elcId", elcId);

        String url = HttpUtils.buildUrl(
                ServiceUrls.serviceApiUrl,
                param
        );

        // The encoded URL, not the raw one, is the lookup key in CacheManager.
        url = KeyEncoder.encode(url);

        Object data = CacheManager.get(url);
        if (data != null) {

            // The shared client and current class are replaced only when cached data exists;
            // ClassControl gets the cached value's string form.
            client = new ClassControl(data.toString(), null);
            currentClass = client.getElClass();
            return getClient();
        }
        return null;
    }

    public JSONObject getCachedJson(String key) {
        if (infoJson == null) {
            // Loaded from the app assets on first use; if loading gives null, the next call tries
            // again.
            infoJson = new AssetReader(MyApplication.getAppContext()).loadAppWordDict();
        }

        return infoJson == null ? null : infoJson.optJSONObject(key);
    }

    public void setCurrentClass(ELClass elClass) {
        // Both static fields change together, so getCurrentClass and the client refer to the same
        // class.
        currentClass = elClass;
        client = new ClassControl(elClass);
    }

    public Map getCachedMap() {

        if (infoMap == null) {
            // Loaded once from the assets; this can return null if loading fails, and a later call
            // then retries.
            infoMap = new AssetReader(MyApplication.getAppContext()).loadDict();
        }

        return infoMap;
    }

}
