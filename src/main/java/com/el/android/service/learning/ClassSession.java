/*
 * Keeps the current class's identifiers (class id, class type, course, phase, lesson and an
 * isInU3D flag) in one JSON object, stored as a string in CacheManager under KeyUtil.currentKey()
 * and read back through the memory cache. Each write reloads that object, changes one key and
 * stores the whole string again, so values set by separate calls add up. The course and subject
 * names live only in fields of the singleton, and the session map is handed over to SessionState.
 */
package com.el.android.service.learning;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.cache.BuilderInfo;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.util.KeyUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassSession {
    private String subjectName;
    private String courseName;
    /**
     * Created on the first getInstance call; the per-class ids are kept in the cache, not in this
     * instance.
     */
    private static ClassSession instance = null;

    public static ClassSession getInstance() {
        if (instance == null) {
            instance = new ClassSession();
        }
        return instance;
    }

    /**
     * If nothing is cached or the cached text fails to parse, this starts from an empty object, so
     * any earlier contents are replaced by this one key. A JSONException is printed and the object
     * is stored anyway; as with org.json's put, a null value removes the key.
     */
    public static void putValue(String key, Object value) {
        JSONObject json = loadMemoryJson();

        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.currentKey(), json.toString(), null);
    }

    public void setClassId(String classId) {
        ClassSession.putValue("classId", classId);
    }

    /**
     * getValue turns a missing key into an empty string, so this returns "" rather than throwing
     * when no class id has been set.
     */
    public String getClassId() {
        return ClassSession.getValue("classId").toString();
    }

    public void setClassType(String classType) {
        ClassSession.putValue("classType", classType);
    }

    public String getClassType() {
        return ClassSession.getValue("classType").toString();
    }

    public void setCourseId(String courseId) {
        ClassSession.putValue("courseId", courseId);
    }

    public String getCourseId() {
        return ClassSession.getValue("courseId").toString();
    }

    public void setPhaseId(String phaseId) {
        ClassSession.putValue("phaseId", phaseId);
    }

    public String getPhaseId() {
        String result = "";
        Object ret = getValue("phaseId");
        if (ret != null) {
            result = ret.toString();
        }
        return result;
    }

    public void setLessonId(String lessonId) {
        ClassSession.putValue("lessonId", lessonId);
    }

    public String getLessonId() {
        Object obj = ClassSession.getValue("lessonId");
        return obj == null ? "" : obj.toString();
    }

    /**
     * Only held in this field, so unlike the ids it is not written to the cache and clearClassInfo
     * leaves it alone.
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * A missing key reads as an empty string and gives false; otherwise the stored text is parsed,
     * so only "true" in any letter case gives true.
     */
    public boolean isInU3D() {
        Object result = getValue("isInU3D");
        if (result != null && !StringUtil.isEmpty(result.toString())) {
            return Boolean.parseBoolean(result.toString());
        }
        return false;
    }

    /**
     * Removes just these four ids; courseId and isInU3D stay in the cached object.
     */
    public void clearClassInfo() {
        clearKeys(new String[]{"classId", "phaseId", "lessonId", "classType"});
    }

    public static Object getValue(String key) {
        JSONObject json = loadMemoryJson();

        // opt returns null for an absent key, and that null, like a missing or unparseable cache
        // entry, becomes an empty string below.
        Object result = json == null ? null : json.opt(key);

        if (result == null) result = "";

        return result;
    }

    private static JSONObject loadMemoryJson() {
        JSONObject json = null;
        BuilderInfo info = new BuilderInfo();
        info.setIsMemory(true);

        // Read with isMemory set, while putValue and clearKeys write with null info; a non-null
        // result is parsed from its toString form.
        Object classInfo = CacheManager.getWithInfo(KeyUtil.currentKey(), info);

        try {
            if (classInfo != null)
                json = new JSONObject(classInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void clearKeys(String[] keys) {
        JSONObject json = ClassSession.loadMemoryJson();

        if (json != null) {
            // A null array empties the object entirely. Nothing is written back when no object is
            // cached or the cached text can't be parsed.
            if (keys == null) {
                json = new JSONObject();
            } else {
                for (String key : keys) {
                    json.remove(key);
                }
            }

            AppLog.logInfo("CurrentSubject", "clear:" + json);

            CacheManager.put(KeyUtil.currentKey(), json.toString(), null);
        }


    }


    /**
     * Replaces the map held by the SessionState singleton; this map is not written to the cache.
     */
    public void setSessionMap(Map sessionMap) {
        SessionState.getInstance().setDataMap(sessionMap);
    }

    /**
     * @return the session data map
     */
    public Map getSessionMap() {
        return SessionState.getInstance().getDataMap();
    }

    /**
     * @return the subjectName
     */
    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
