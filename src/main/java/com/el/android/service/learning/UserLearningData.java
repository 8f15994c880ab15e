/*
 * Keeps a learner's progress and preferences as JSON text in CacheManager and offers static
 * helpers to read and update it. Most writers follow one pattern: load the stored document or
 * start an empty object, walk or create nested objects keyed by the current ClassSession phase and
 * class ids, change one value, then write the whole document back under the same key. Study time,
 * scores, test points, page states and extra counters are kept per course, while day statistics, a
 * summary and settings are shared by all courses. getAllCacheData gathers these documents by key,
 * and importCache writes such key-to-text data back, filling only empty slots unless forced.
 * Helpers that take no course id work on whatever course, phase and class the ClassSession holds
 * at the time of the call.
 */
package com.el.android.service.learning;

import android.graphics.Bitmap;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.BitmapUtils;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.MyApplication;
import com.android.dtools.util.StringUtil;
import com.el.android.service.cache.BuilderInfo;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.client.ServiceUrls;
import com.el.android.service.util.KeyUtil;
import com.el.android.service.util.UserInfoParser;
import com.el.uc.entity.UserInfoBean;
import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.ta.LearningState;
import com.galvivo.college.beans.ta.User;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonCache, whose getJson and putJson are used throughout to load and store documents;
 * every member is static, so callers never create an instance.
 */
public class UserLearningData extends JsonCache {
    /**
     * Monitor held by addLearningTime so that two calls cannot read the same time document and
     * overwrite each other's additions; it is the only method that takes it, so saveDayStats and
     * increaseVoiceCount are guarded only when reached from inside it.
     */
    private static final Object lock = new Object();
    /**
     * 通过用户ID获取用户的信息
     * @param userId 用户ID
     * @return UserInfoBean
     */
    public static UserInfoBean getUserInfoById(String userId) {
        // Searches the current class's students first and then its teacher, returning null when
        // neither matches; a current class must exist, since cls is used without a null test.
        ELClass cls = CourseState.getCurrentClass();
        User[] studnetList = cls.getStudents();
        if (studnetList != null) {
            for (User user : studnetList) {
                // userId must not be null, because equals is called on it.
                if (userId.equals(user.getId())) {
                    return UserInfoParser.getUserInfoBean(user);
                }
            }
        }
        User teacher = cls.getTeacher();
        AppLog.logInfo("UserSubject","teacher:"+teacher);
        if (teacher != null && userId.equals(teacher.getId())) {
            return UserInfoParser.getUserInfoBean(teacher);
        }
        return null;
    }
    /**
     * 更新指定对象的关键key值
     * @param courseId 课程的ID
     * @param key update的key值
     * @param value update值
     */
    public static void updateCacheValue(String key, String value, String courseId) {
        // The key is derived before the empty check, but it is only used when courseId is
        // non-empty.
        String realKey = KeyUtil.phaseKey(courseId);
        if (StringUtil.isNotEmpty(courseId)) {
            Object currentState = CacheManager.get(realKey);
            if (currentState != null) {
                try {
                    JSONObject stateJson = new JSONObject(currentState.toString());
                    // Only keys that already hold a non-empty value are replaced, so this never
                    // adds a key; updating "a" in {"a":"x"} rewrites it, while a missing "a"
                    // leaves the cache untouched.
                    if (StringUtil.isNotEmpty(stateJson.optString(key))) {
                        stateJson.put(key, value);
                        CacheManager.put(realKey, stateJson.toString(), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将导入的数据写入本地缓存
     * @param data 需要更新到本地的数据
     * @param isForce 是否强制更新
     */
    public static void importCache(String data, boolean isForce) {
        if (StringUtil.isEmpty(data)) {
            return;
        }
        try {
            JSONObject importJson = new JSONObject(data);

            // Each slot is filled from the import only when the local copy is missing or isForce
            // is true, and only when the import holds a non-empty string for that key, so an
            // import that lacks a key never clears local data.
            JSONObject totalTimeJson = getDayStats();
            if (totalTimeJson == null || isForce) {
                String valueKey = importJson.optString(KeyUtil.totalTimeKey());
                if (StringUtil.isNotEmpty(valueKey)) {
                    // Day statistics and the summary are stored with both the cache and memory
                    // flags set, unlike the per-course documents below, which are stored with null
                    // options.
                    BuilderInfo cacheInfo = new BuilderInfo();
                    cacheInfo.setIsCache(true);
                    cacheInfo.setIsMemory(true);
                    CacheManager.put(KeyUtil.totalTimeKey(), valueKey, cacheInfo);
                }
            }
            JSONObject summaryJson = getJson(KeyUtil.summaryKey());
            if (summaryJson == null || isForce) {
                String valueKey = importJson.optString(KeyUtil.summaryKey());
                if (StringUtil.isNotEmpty(valueKey)) {
                    BuilderInfo cacheInfo = new BuilderInfo();
                    cacheInfo.setIsCache(true);
                    cacheInfo.setIsMemory(true);
                    CacheManager.put(KeyUtil.summaryKey(), valueKey, cacheInfo);
                }
            }


            // Courses to import are taken from the "courseLearningState_txt" array of the cached
            // user document; without that document nothing per course is imported.
            JSONObject userJson = getJson(com.ztools.codec.KeyCodec.encode(ServiceUrls.fetchElUserUrl));
            if (userJson != null) {
                JSONArray lessonLearningStates = userJson.optJSONArray("courseLearningState_txt");
                if (lessonLearningStates != null) {
                    for (int i = 0; i < lessonLearningStates.length(); i++) {
                        String valueKey = null;
                        // For each listed course id, the time, state, score and test documents are
                        // checked independently, so skipping one does not affect the others.
                        String courseId = lessonLearningStates.optString(i);
                        JSONObject timeJson = getTimeJson(courseId);
                        if (timeJson == null || isForce) {
                            valueKey = importJson.optString(KeyUtil.pairKey(courseId, "time"));
                            if (StringUtil.isNotEmpty(valueKey)) {
                                CacheManager.put(KeyUtil.pairKey(courseId, "time"), valueKey, null);
                            }
                        }
                        JSONObject stateJson = getJson(KeyUtil.pairKey(courseId, "state"));
                        if (stateJson == null || isForce) {
                            valueKey = importJson.optString(KeyUtil.pairKey(courseId, "state"));
                            if (StringUtil.isNotEmpty(valueKey)) {
                                CacheManager.put(KeyUtil.pairKey(courseId, "state"), valueKey, null);
                            }
                        }
                        JSONObject scoreJson = getJson(KeyUtil.pairKey(courseId, "score"));
                        if (scoreJson == null || isForce) {
                            valueKey = importJson.optString(KeyUtil.pairKey(courseId, "score"));
                            if (StringUtil.isNotEmpty(valueKey)) {
                                CacheManager.put(KeyUtil.pairKey(courseId, "score"), valueKey, null);
                            }
                        }
                        JSONObject testJson = getJson(KeyUtil.pairKey(courseId, "test"));
                        if (testJson == null || isForce) {
                            valueKey = importJson.optString(KeyUtil.pairKey(courseId, "test"));
                            if (StringUtil.isNotEmpty(valueKey)) {
                                CacheManager.put(KeyUtil.pairKey(courseId, "test"), valueKey, null);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 课程学习时间的统计
     * @param millis 学习的时间值
     * @param from 学习时间的来源
     */
    public static void addLearningTime(long millis, String from) {
        // The log shows whole seconds, since integer division turns 1500 ms into 1.
        AppLog.logInfo("UserSubject", "添加学习时间："+millis/1000 +"==="+from);
        long startTime = System.currentTimeMillis();
        synchronized (lock) {
        // The course document nests phase objects keyed by the session phase id, which nest class
        // objects keyed by the class id, and each level holds its own running "time" total;
        // missing levels start empty, so the first call builds the whole path.
        JSONObject timeJson = getTimeJson(ClassSession.getInstance().getCourseId());
        if (timeJson == null) {
            timeJson = new JSONObject();
        }
        JSONObject phaseJson = timeJson.optJSONObject(ClassSession.getInstance().getPhaseId());
        if (phaseJson == null) {
            phaseJson = new JSONObject();
        }
        JSONObject classJson = phaseJson.optJSONObject(ClassSession.getInstance().getClassId());
        if (classJson == null) {
            classJson = new JSONObject();
        }
        try {
            // The same millis is added at all three levels: with millis 5000 and stored class,
            // phase and course totals of 10000, 20000 and 40000, they become 15000, 25000 and
            // 45000. optLong gives 0 for a missing total.
            Long millSaved = classJson.optLong("time");
            millSaved += millis;
            classJson.put("time", millSaved);

            millSaved = phaseJson.optLong("time");
            millSaved += millis;
            phaseJson.put("time", millSaved);
            // Each changed child is put back into its parent so that newly created levels are
            // attached to the tree written below.
            phaseJson.put(ClassSession.getInstance().getClassId(), classJson);

            millSaved = timeJson.optLong("time");
            millSaved += millis;
            timeJson.put("time", millSaved);
            timeJson.put(ClassSession.getInstance().getPhaseId(), phaseJson);

            // Speaker time also counts one voice use, both in this course's "voiceCount" and in
            // the shared summary's "voiceTotalCount".
            if ("speaker".equals(from)) {
                int count = timeJson.optInt("voiceCount");
                timeJson.put("voiceCount", ++count);

                increaseVoiceCount("voiceTotalCount",1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The course document is written even if a put failed, and the shared day statistics then
        // receive the same millis, still under the lock.
        CacheManager.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "time"), timeJson.toString(), null);
        saveDayStats(millis);
        }
        AppLog.logInfo("UserSubject", "addLearningTime耗时:"+(System.currentTimeMillis()-startTime));
    }

    /**
     * 保存课程学习的空间总空间的使用统计
     * @param elseInfo 使用统计的详细
     */
    public static void saveExtra(String courseId, Map elseInfo) {
        // Null or empty maps write nothing; otherwise each entry is merged into the course's
        // "else" document, replacing same-named keys and keeping the rest.
        if (elseInfo == null || elseInfo.size() == 0) {
            return;
        }

        JSONObject elseJson = getElseJson(courseId);
        if (elseJson == null) {
            elseJson = new JSONObject();
        }
        for (Object key : elseInfo.keySet()) {
            try {
                // Keys are cast to String, so the map must hold only String keys.
                elseJson.put((String)key, elseInfo.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CacheManager.put(KeyUtil.pairKey(courseId, "else"), elseJson.toString(), null);
    }

    /**
     * 设置学习汇总的音频次数
     * @param param 音频统计的key
     * @param time 累加的次数
     */
    public static void increaseVoiceCount(String param, int time) {
        // Any param other than "voiceTotalCount" changes nothing, yet the summary is still saved,
        // which stores an empty summary when none existed.
        JSONObject summaryJson = getJson(KeyUtil.summaryKey());
        if (summaryJson == null) {
            summaryJson = new JSONObject();
        }
        if ("voiceTotalCount".equals(param)) {
            try {
                // optInt gives 0 when the count is missing, so a first call with time 1 stores 1.
                summaryJson.put(param, summaryJson.optInt(param)+time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        putJson(KeyUtil.summaryKey(), summaryJson.toString(), null);
    }

    /**
     * 获取学习汇总中的相关统计
     * @param param 统计的key
     * @return java.lang.Object
     */
    public static Object getVoiceTotalCount(String param) {
        // Returns an Integer only for "voiceTotalCount" and only when a summary exists, defaulting
        // to 0 when the summary lacks the count; any other param yields null.
        JSONObject summaryJson = getJson(KeyUtil.summaryKey());
        if (summaryJson == null) {
            return null;
        }
        if ("voiceTotalCount".equals(param)) {
            return summaryJson.optInt(param, 0);
        }
        return null;
    }

    /**
     * 获取当前课程下的语音次数
     * @param courseId 课程的ID编号
     * @return int 语音次数
     */
    public static int getVoiceCount(String courseId) {
        // An empty courseId falls back to the session's course; 0 is returned when that course has
        // no time document or no "voiceCount".
        JSONObject timeJson = getTimeJson(StringUtil.isEmpty(courseId)?ClassSession.getInstance().getCourseId():courseId);
        if (timeJson != null) {
            return timeJson.optInt("voiceCount");
        }
        return 0;
    }

    /**
     * 获取当前课程的额外信息
     * @param courseId 课程的ID编号
     * @return org.json.JSONObject
     */
    public static JSONObject getElseJson(String courseId) {
        // Per-course extra data is read with the memory flag set on the lookup options.
        BuilderInfo cacheInfo = new BuilderInfo();
        cacheInfo.setIsMemory(true);
        return getJson(KeyUtil.pairKey(courseId, "else"), cacheInfo);
    }

    /**
     * 课程阶段学习的状态判断，目前始终返回false
     * @return boolean false
     */
    public static boolean hasCourseState(String subKey, String pageId, String courseId){
        if (getCourseLearningStates() == null) {
        }
        return false;
    }

    /**
     * 获取当前课程为阶段学习的学习状态
     * @param key 阶段学习的阶段编号
     * @param subKey 阶段学习所在的子阶段
     * @param courseId 课程的编号
     * @param jsonObject 阶段的具体内容
     * @return LearningState
     */
    public static LearningState getLessonState(String key, String subKey, String courseId, JSONObject jsonObject) {
        LearningState result = null;
        // The cache is consulted only when no jsonObject is passed and courseId is non-empty;
        // otherwise null is returned.
        if (jsonObject == null && StringUtil.isNotEmpty(courseId)) {
            Object currentState = CacheManager.get(KeyUtil.phaseKey(courseId));
            AppLog.logInfo("UserSubject", "getLessonState:"+currentState);
            if (currentState != null) {
                try {
                    JSONObject stateJson = new JSONObject(currentState.toString());
                    // The sub-stage value wins, and the stage value under key is used only when
                    // subKey holds nothing; the stored string must be the name of a LearningState
                    // constant for valueOf.
                    String value = stateJson.optString(subKey);
                    if (StringUtil.isNotEmpty(value)) {
                        result = LearningState.valueOf(value);
                    }else{
                        value = stateJson.optString(key);
                        if (StringUtil.isNotEmpty(value)) {
                            result = LearningState.valueOf(value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取课程的学习状态
     * @param key 课程关键key值
     * @param courseId 课程的编号
     * @param jsonObject 课程的具体内容
     * @return LearningState
     */
    public static LearningState getLessonStateByKey(String key, String courseId, JSONObject jsonObject) {
        LearningState result = null;
        if (jsonObject == null && StringUtil.isNotEmpty(courseId)) {
            // Unlike getLessonState, this reads the course-level document keyed by courseIdKey and
            // checks a single key.
            Object currentState = CacheManager.get(KeyUtil.courseIdKey(courseId));
            if (currentState != null) {
                try {
                    JSONObject stateJson = new JSONObject(currentState.toString());
                    String value = stateJson.optString(key);
                    if (StringUtil.isNotEmpty(value)) {
                        result = LearningState.valueOf(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取当前阶段课程对应耗时的时间
     * @param courseId 课程的编号
     * @return org.json.JSONObject 课程的学习时间统计
     */
    public static JSONObject getTimeJson(String courseId) {
        // An empty courseId falls back to the session's course, and the lookup passes no cache
        // options.
        String courseIdInside = StringUtil.isEmpty(courseId) ? ClassSession.getInstance().getCourseId() : courseId;
        BuilderInfo cacheInfo = null;
        return getJson(KeyUtil.pairKey(courseIdInside, "time"), cacheInfo);
    }

    /**
     * 获取当前的总时间
     * @return org.json.JSONObject 总时间的大小
     */
    public static JSONObject getDayStats() {
        // The day-statistics document is not keyed by course id, so it is shared by every course.
        BuilderInfo cacheInfo = new BuilderInfo();
        cacheInfo.setIsMemory(true);
        return getJson(KeyUtil.totalTimeKey(), cacheInfo);
    }

    public static JSONObject getScoreJson() {
        return getJson(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "score"));
    }

    /**
     * 获取总评分
     * @return int 总评分情况
     */
    public static int getTotalScore() {
        // Walks the current course's score tree three levels down, sums every "curr_" entry and
        // passes the sum with five times the count to CommonUtils.percentageInt; entries 4, 5 and
        // 3 give totalScore 12 and a second argument of 15.
        long startTime = System.currentTimeMillis();
        JSONObject scoreJson = getScoreJson();
        int total = 0;
        float totalScore = 0.0f;
        if (scoreJson != null) {
            Iterator<String> keys = scoreJson.keys();
            int totalCount = 0;
            while (keys.hasNext()) {
                String key = keys.next();
                // Non-object values at the phase or class level are skipped.
                JSONObject pageJson = scoreJson.optJSONObject(key);
                if (pageJson != null) {
                    Iterator<String> classKeys = pageJson.keys();
                    while (classKeys.hasNext()) {
                        String classKey = classKeys.next();
                        JSONObject classJson = pageJson.optJSONObject(classKey);
                        if (classJson != null) {
                            Iterator<String> pageKeys = classJson.keys();
                            while (pageKeys.hasNext()) {
                                String pageKey = pageKeys.next();
                                // Page entries must be objects, since valuesJson is used without a
                                // null test.
                                JSONObject valuesJson = classJson.optJSONObject(pageKey);

                                Iterator<String> valueKeys = valuesJson.keys();
                                while (valueKeys.hasNext()) {
                                    String valueKey = valueKeys.next();
                                    // Only current scores count; the "max_" best scores written by
                                    // saveScore are ignored here.
                                    if (valueKey.startsWith("curr_")) {
                                        // Each value is stored as text and must parse as a float.
                                        totalScore += Float.parseFloat(valuesJson.optString(valueKey));
                                        totalCount++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            AppLog.logInfo("UserSubject", "totalScore:"+totalScore+"=totalCount=:"+totalCount + "==耗时:"+(System.currentTimeMillis()-startTime));
            // Without a score document the result stays 0 and percentageInt is never called.
            total = CommonUtils.percentageInt(totalScore, totalCount * 5);
        }
        return total;
    }

    /**
     * 获取当前页面的评分信息
     * @param pageId 当前页面的ID
     * @param valuesJson 当前评分的具体内容
     * @return org.json.JSONObject
     */
    public static JSONObject getPageScoreJson(String pageId, JSONObject valuesJson) {
        // A null valuesJson means the current course's score document; the result is the page
        // object under the session phase and class, or null when any level is missing.
        if (valuesJson == null) {
            valuesJson = getScoreJson();
        }
        AppLog.logInfo("UserSubject", pageId + "=getPageScore==" + valuesJson + "==" + ClassSession.getInstance().getPhaseId() + "==" + ClassSession.getInstance().getClassId());
        if (valuesJson != null) {
            JSONObject phaseJson = valuesJson.optJSONObject(ClassSession.getInstance().getPhaseId());
            if (phaseJson == null) {
                return null;
            }
            JSONObject classJson = phaseJson.optJSONObject(ClassSession.getInstance().getClassId());
            if (classJson == null) {
                return null;
            }
            return classJson.optJSONObject(pageId);
        }
        return null;
    }

    /**
     * 获取当前的阶段评分信息
     * @param valuesJson 评分数据
     * @param phaseId 阶段的编号
     * @return java.util.Map
     */
    public static Map parseScoreMap(JSONObject valuesJson, String phaseId) {
        AppLog.logInfo("UserSubject", "pageJson:"+valuesJson);
        if (valuesJson == null) {
            return null;
        }
        // Keys of the form phaseId + "_" + name become entries from name to the parsed float; for
        // phaseId "p1", key "p1_a" holding "4.5" gives a -> 4.5. Only the text after the first
        // underscore and before any second one is kept, so "p1_a_b" also maps to a.
        Iterator<String> keys = valuesJson.keys();
        Map scoreMap = new HashMap();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.startsWith(phaseId+"_")) {
                String[] keyArray = key.split("_");
                scoreMap.put(keyArray[1], Float.parseFloat(valuesJson.optString(key)));
            }
        }
        return scoreMap;
    }

    /**
     * 保存页面的评分，记录当前分与最高分
     * @param pageId 课程页面的编号
     * @param key 评分项的key值
     * @param score 评分
     */
    public static void saveScore(String pageId, String key, String score) {
        // Scores live under course, session phase, session class and page, with two entries per
        // item: "curr_" + key for the latest score and "max_" + key for the best.
        JSONObject scoreJson = getScoreJson();
        if (scoreJson == null) {
            scoreJson = new JSONObject();
        }
        JSONObject phaseJson = scoreJson.optJSONObject(ClassSession.getInstance().getPhaseId());
        if (phaseJson == null) {
            phaseJson = new JSONObject();
        }
        JSONObject classJson = phaseJson.optJSONObject(ClassSession.getInstance().getClassId());
        if (classJson == null) {
            classJson = new JSONObject();
        }
        JSONObject pageJson = classJson.optJSONObject(pageId);
        if (pageJson == null) {
            pageJson = new JSONObject();
        }
        try {
            String maxKey = "max_"+key;
            // The best score is replaced only when the new one compares greater: with max "3.5",
            // score "4" sets both entries to "4", while score "3" leaves max at "3.5" and sets
            // curr to "3". The first score for an item sets both.
            String maxValue = pageJson.optString(maxKey);
            if (StringUtil.isNotEmpty(maxValue)) {
                float maxValueFloat = Float.parseFloat(maxValue);
                float newScore = Float.parseFloat(score);
                if(CommonUtils.compareFloat(newScore, maxValueFloat)>0) {
                    pageJson.put(maxKey, score);
                }
            }else {
                pageJson.put(maxKey, score);
            }
            pageJson.put("curr_"+key, score);
            // Each level is reattached to its parent before the whole score document is written
            // under the course's "score" key.
            classJson.put(pageId, pageJson);
            phaseJson.put(ClassSession.getInstance().getClassId(), classJson);
            scoreJson.put(ClassSession.getInstance().getPhaseId(), phaseJson);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "score"), scoreJson.toString(), null);
    }

    /**添加用户经由对应课程的获得分数**/
    public static float addScore(float score) {
        // Test points are kept per session phase as a string under the session class id; each call
        // adds score to the stored total and returns the new sum, so a stored "2.5" plus 1.5 saves
        // "4.0" and returns 4.0.
        JSONObject testJson = getTestJson();
        if (testJson == null) {
            testJson = new JSONObject();
        }
        JSONObject phaseJson = testJson.optJSONObject(ClassSession.getInstance().getPhaseId());
        if (phaseJson == null) {
            phaseJson = new JSONObject();
        }
        String tempValue = phaseJson.optString(ClassSession.getInstance().getClassId());
        float result = 0.0f;
        if (StringUtil.isNotEmpty(tempValue)) {
            result = Float.parseFloat(tempValue);
        }
        result += score;
        try {
            phaseJson.put(ClassSession.getInstance().getClassId(), result+"");
            testJson.put(ClassSession.getInstance().getPhaseId(), phaseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "test"), testJson.toString(), null);
        return result;
    }

    /**
     * 设置是否课程学习的提醒情况
     * @param remindTime 提醒的时间
     * @param isRemind 是否提醒
     */
    public static void setLearningRemind(String remindTime, Boolean isRemind) {
        // Read-modify-write on the shared settings document; an empty remindTime or a null
        // isRemind leaves that field as it was.
        JSONObject globalJson = UserLearningData.getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        try {
            JSONObject remindJson = globalJson.optJSONObject("learningRemind");
            if (remindJson == null) {
                remindJson = new JSONObject();
            }
            if (StringUtil.isNotEmpty(remindTime)) {
                remindJson.put("time", remindTime);
            }
            if (isRemind != null) {
                remindJson.put("state", isRemind.booleanValue());
            }
            globalJson.put("learningRemind", remindJson);
            UserLearningData.saveGlobal(globalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置免打扰的情况
     * @param noDisturb 是否免打扰
     * @param begin 免打扰的开始时间
     * @param end 免打扰的结束时间
     */
    public static void setNoDisturb(boolean noDisturb, String begin, String end) {
        JSONObject globalJson = getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        JSONObject noDisturbObj = globalJson.optJSONObject("noDisturbObj");
        if (noDisturbObj == null) {
            noDisturbObj = new JSONObject();
        }
        try {
            // org.json removes a mapping when put is given a null value, so a null begin or end
            // clears the stored time.
            noDisturbObj.put("noDisturb", noDisturb);
            noDisturbObj.put("beginTime", begin);
            noDisturbObj.put("endTime", end);
            globalJson.put("noDisturbObj", noDisturbObj);
            saveGlobal(globalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getNoDisturbSetting() {
        // Returns null when no no-disturb settings were saved; the empty object only avoids a null
        // check.
        JSONObject globalJson = getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        return globalJson.optJSONObject("noDisturbObj");
    }

    /**
     * 设置是否使用声音的设置
     * @param sound 是否使用声音
     */
    public static void setSoundEffect(boolean sound) {
        JSONObject globalJson = getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        try {
            globalJson.put("soundEffect", sound);
            saveGlobal(globalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置消息的相关状态情况
     * @param key 消息的key值
     * @param set 是否开启
     */
    public static void setMsgSetting(String key, boolean set) {
        // Each message key gets its own boolean inside "msgSetting", so setting one key leaves the
        // others as they were.
        JSONObject globalJson = getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        try {
            JSONObject msgSetting = globalJson.optJSONObject("msgSetting");
            if (msgSetting == null) {
                msgSetting = new JSONObject();
            }
            msgSetting.put(key, set);
            globalJson.put("msgSetting", msgSetting);
            saveGlobal(globalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前难度情况
     * @param difficulty 难度
     */
    public static void saveDifficulty(int difficulty) {
        JSONObject globalJson = getGlobalJson();
        if (globalJson == null) {
            globalJson = new JSONObject();
        }
        try {
            globalJson.put("difficulty", difficulty);
            saveGlobal(globalJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取全局通用的配置信息
     * @return org.json.JSONObject
     */
    public static JSONObject getGlobalJson() {
        // Reads the shared settings document with the memory flag set; every setting setter here
        // goes through this and saveGlobal.
        BuilderInfo cacheInfo = new BuilderInfo();
        cacheInfo.setIsMemory(true);
        return getJson(KeyUtil.settingInfoKey(), cacheInfo);
    }

    /**
     * 保存全局配置
     * @param globalJson 全局数据的Json格式
     */
    public static void saveGlobal(JSONObject globalJson) {
        // A null document is ignored and nothing is written.
        if (globalJson != null) {
            CacheManager.put(KeyUtil.settingInfoKey(), globalJson.toString(), null);
        }
    }

    /**及时更新本地用户信息的资料**/
    public static void setNiceName(String niceName) {
        Map dataMap = new HashMap();
        dataMap.put("niceName", niceName);
        saveUser(dataMap);
    }

    /**及时更新本地用户信息的资料**/
    public static void saveUser(Map valuesMap) {
        // Values are merged only when a user document is cached, and the document is then stored
        // back under "user" in the application cache; keys must be Strings.
        if (valuesMap != null) {
            JSONObject userJson = getUserJson();
            if (userJson != null) {
                try {
                    for (Object key : valuesMap.keySet()) {
                        userJson.put((String) key, valuesMap.get(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            MyApplication.putCached("user", userJson);
        }
    }

    public static JSONObject getStateJson() {
        return getJson(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "state"));
    }

    public static JSONObject getTestJson() {
        // Passes null options explicitly, unlike getStateJson and getScoreJson, which use the
        // single-argument getJson.
        return getJson(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "test"), null);
    }

    public static float getTestScore(String key) {
        // Reads the value stored by addScore; an empty key means the session class, and 0 is
        // returned when nothing is stored.
        if (StringUtil.isEmpty(key)) {
            key = ClassSession.getInstance().getClassId();
        }
        float testScore = 0.0f;
        JSONObject testJson = getTestJson();
        if (testJson != null) {
            JSONObject phaseJson = testJson.optJSONObject(ClassSession.getInstance().getPhaseId());
            if (phaseJson != null) {
                String tempValue = phaseJson.optString(key);
                if (StringUtil.isNotEmpty(tempValue)) {
                    testScore = Float.parseFloat(tempValue);
                }
            }
        }
        return testScore;
    }

    /**
     * 获取用户中心的情况
     * @return org.json.JSONObject
     */
    public static JSONObject getUserJson() {
        Object userCache = MyApplication.getCached("user");
        // The cached "user" value is cast to JSONObject, so only that type may be stored there.
        JSONObject jo = userCache!=null?(JSONObject) userCache:null;
        if (null ==  jo){
            AppLog.logInfo("UserSubject","用户信息为null");
        }
        return jo;
    }

    public static String getUserId() {
        // getUserInfo never returns null, so with no cached user this returns whatever uid an
        // empty bean holds.
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            return userInfoBean.getUid();
        }
        return null;
    }

    public static String getNiceName() {
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            return userInfoBean.getNiceName();
        }
        return null;
    }

    public static UserInfoBean getUserInfo() {
        JSONObject userJson = getUserJson();
        // A bean is always returned, empty when no user is cached; niceName, uid and sex use the
        // throwing getters, so if one is missing the fields after it stay unset, while the rest
        // use opt getters and default to empty strings.
        UserInfoBean uib = new UserInfoBean();
        if (userJson != null) {
            try {
                uib.setNiceName(userJson.getString("niceName"));
                uib.setUid(userJson.getString("uid"));
                uib.setSex(userJson.getInt("sex"));
                uib.setEmail(userJson.optString("email"));
                uib.setPhone(userJson.optString("phone"));
                uib.setToken(userJson.optString("token"));
                uib.setHeadPic(userJson.optString("headPic"));
                uib.setCover(userJson.optString("cover"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uib;
    }

    /**
     * 获取课程学习的状态
     * @return org.json.JSONArray 课程学习的状态
     */
    public static JSONArray getCourseLearningStates() {
        // Returns the course list of the cached user document, or null when the document or the
        // array is missing.
        JSONObject userObj = getJson(com.ztools.codec.KeyCodec.encode(ServiceUrls.fetchElUserUrl));
        return userObj == null ? null : userObj.optJSONArray("courseLearningState_txt");
    }

    /**
     * 当前获取的课程学习状态是否存在
     * @param courseId 当前课程ID
     * @param userInfoJson 当前用户的信息
     * @return boolean 课程学习的状态
     */
    public static boolean containsCourseLearningState(String courseId, JSONObject userInfoJson) {
        // Falls back to the cached user document when none is passed; courseId must be non-null,
        // and true means an exact string match in "courseLearningState_txt".
        if (userInfoJson == null) {
            userInfoJson = UserLearningData.getJson(com.ztools.codec.KeyCodec.encode(ServiceUrls.fetchElUserUrl));
        }
        assert userInfoJson != null;
        JSONArray buyCourseJson = userInfoJson.optJSONArray("courseLearningState_txt");
        if (buyCourseJson != null) {
            for (int i=0; i<buyCourseJson.length(); i++) {
                if (courseId.equals(buyCourseJson.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新学习状态的信息描述
     * @param pageId 存储数据的Key值
     * @param pageState 数据状态的描述
     */
    public static void saveStateValue(String pageId, int pageState) {
        // Page states are stored per session phase under keys of the form classId + "_" + pageId,
        // so pages of different classes share one phase object without clashing; class "c2" and
        // page "7" use key "c2_7".
        JSONObject stateJson = getStateJson();
        if (stateJson == null) {
            stateJson = new JSONObject();
        }
        JSONObject phaseJson = stateJson.optJSONObject(ClassSession.getInstance().getPhaseId());
        if (phaseJson == null) {
            phaseJson = new JSONObject();
        }
        try {
            phaseJson.put(ClassSession.getInstance().getClassId()+"_"+pageId, pageState);
            stateJson.put(ClassSession.getInstance().getPhaseId(), phaseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "state"), stateJson.toString(), null);
    }

    /**获取课程页面的完成状态**/
    public static int getStateValue(String pageId, String classId) {
        // Reads the key saveStateValue writes; an empty classId means the session class, and 0
        // means no state was recorded.
        if (StringUtil.isEmpty(classId)) {
            classId = ClassSession.getInstance().getClassId();
        }
        int state = 0;
        JSONObject stateJson = getStateJson();
        if (stateJson != null) {
            JSONObject phaseJson = stateJson.optJSONObject(ClassSession.getInstance().getPhaseId());
            if (phaseJson != null) {
                state = phaseJson.optInt(classId+"_"+pageId);
            }
        }
        return state;
    }

    /**完成课程，并标记课程的完成情况**/
    public static void increaseFinishCount(String courseId) {
        AppLog.logInfo("UserSubject", "=======increaseFinishLessonCount========="+courseId);
        // The "finish" counter starts at 0 when absent, so the first call stores 1.
        JSONObject elseJson = getElseJson(courseId);
        if (elseJson == null) {
            elseJson = new JSONObject();
        }
        try {
            int finishCount = elseJson.optInt("finish");
            elseJson.put("finish", ++finishCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.pairKey(courseId, "else"), elseJson.toString(), null);
    }

    /**保存课程学习的时间情况**/
    public static void saveDayStats(long millis) {
        // Keeps the shared day statistics: today's time, a count of study days, a run of
        // consecutive days and an all-time total.
        JSONObject totalJson = getDayStats();
        if (totalJson == null) {
            totalJson = new JSONObject();
        }
        long currDay = totalJson.optLong("currDay");
        long currTime = totalJson.optLong("currDayTime");
        long lastDay = totalJson.optLong("lastDay");
        long updateDay = totalJson.optLong("updateDay");
        int totalDay = totalJson.optInt("totalDay");
        int continDay = totalJson.optInt("continDay");
        long totalTime = totalJson.optLong("totalTime");

        long today = CommonUtils.toDayMillis(new Date());
        // Time accumulates while the day is unchanged and restarts at millis on a new day.
        if (today == currDay) {
            currTime += millis;
        }else {
            currTime = millis;
            currDay = today;
        }
        //当天学习满10秒才计入学习天数
        if (currTime >= 10*1000 && currDay > updateDay) {
            // A day counts once, because updateDay is set to it and later calls that day skip this
            // block; with 8000 ms stored and millis 3000, today's time reaches 11000 and passes
            // the threshold.
            totalDay++;
            // 86400000 is one day in milliseconds, so the run grows only when the last counted day
            // was exactly the day before; any other gap restarts it at 1.
            if ((currDay-lastDay) == 86400000) {
                continDay++;
            }else {
                continDay = 1;
            }
            updateDay = currDay;
            lastDay = currDay;
        }

        try {
            totalJson.put("currDay", currDay);
            totalJson.put("currDayTime", currTime);
            totalJson.put("lastDay", lastDay);
            totalJson.put("updateDay", updateDay);
            totalJson.put("totalDay", totalDay);
            totalJson.put("continDay", continDay);
            // The all-time total takes every call, including days that never reach the threshold.
            totalTime += millis;
            totalJson.put("totalTime", totalTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.totalTimeKey(), totalJson.toString(), null);
    }

    public static void markCourseRead(String courseId) {
        // Marks a course by storing true under its id in the shared course-list document; an empty
        // id means the session course.
        if (StringUtil.isEmpty(courseId)) {
            courseId = ClassSession.getInstance().getCourseId();
        }
        JSONObject totalJson = getCourseReadJson();
        if (totalJson == null) {
            totalJson = new JSONObject();
        }
        try {
            totalJson.put(courseId, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CacheManager.put(KeyUtil.courseListKey(), totalJson.toString(), null);
    }

    public static JSONObject getCourseReadJson() {
        // Read with the cache flag set, rather than the memory flag used for settings and day
        // statistics.
        BuilderInfo cacheInfo = new BuilderInfo();
        cacheInfo.setIsCache(true);
        return getJson(KeyUtil.courseListKey(), cacheInfo);
    }

    public static void saveAvatar(Bitmap bmp) {
        // The avatar is stored as compressed bytes at quality 100 under one fixed key, replacing
        // any previous one.
        byte[] bytes = BitmapUtils.compressToBytes(bmp, 100);
        CacheManager.put(KeyUtil.iconKey(), bytes, null);
    }

    public static Bitmap getAvatar() {
        Object cacheObj = CacheManager.get(KeyUtil.iconKey());
        Bitmap bitmap = null;
        if (cacheObj != null) {
            // Only byte arrays are decoded; a missing or other value gives null.
            if (cacheObj instanceof byte[]) {
                bitmap = BitmapUtils.decodeBitmap((byte[])cacheObj);
            }
        }
        return bitmap;
    }

    public static Map getAllCacheData() {
        // Each document is exported as text under the same key it is stored under, the form
        // importCache looks up; absent documents are left out.
        Map resultMap = new HashMap();
        // 获取学习时间
        JSONObject object = getDayStats();
        if (object != null) {
            resultMap.put(KeyUtil.totalTimeKey(), object.toString());
        }

        // 获取学习汇总数据
        object = getJson(KeyUtil.summaryKey());
        if (object != null) {
            resultMap.put(KeyUtil.summaryKey(), object.toString());
        }

        String courseId = ClassSession.getInstance().getCourseId();
        // Course documents are exported only for the session course and only when it is set; the
        // "else" document is not exported.
        if (StringUtil.isNotEmpty(courseId)) {
            object = getTimeJson(courseId);
            if (object != null) {
                resultMap.put(KeyUtil.pairKey(courseId, "time"), object.toString());
            }

            // 获取状态数据
            object = getStateJson();
            if (object != null) {
                resultMap.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "state"), object.toString());
            }

            // 评分数据
            object = getScoreJson();
            if (object != null) {
                resultMap.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "score"), object.toString());
            }

            // 测试得分数据
            object = getTestJson();
            if (object != null) {
                resultMap.put(KeyUtil.pairKey(ClassSession.getInstance().getCourseId(), "test"), object.toString());
            }
        }

       return resultMap;
    }

    public static void cleanCourseStates(){
        // Does nothing when no user document is cached.
        JSONObject userInfoJson = UserLearningData.getJson(com.ztools.codec.KeyCodec.encode(ServiceUrls.fetchElUserUrl));
        if (userInfoJson == null) {
            return;
        }
        JSONArray buyCourseJson = userInfoJson.optJSONArray("courseLearningState_txt");
        AppLog.logInfo("UserSubject","buyCourseJson:"+buyCourseJson);
        if (buyCourseJson != null) {
            for (int i=0; i<buyCourseJson.length(); i++) {
                String courseId = buyCourseJson.optString(i);
                // For each listed course, each key of its course document names a phase document
                // whose own keys select the review entries removed with courseReviewKey(courseId,
                // phaseKey, false); removal results are only logged.
                JSONObject courseIdJson = getJson(KeyUtil.courseIdKey(courseId));
                boolean isRemove = true;
                if (courseIdJson != null) {
                    Iterator<String> keys = courseIdJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject phaseJson = getJson(KeyUtil.phaseKey(key));
                        if (phaseJson != null) {
                            Iterator phaseKeys = phaseJson.keys();
                            while (phaseKeys.hasNext()) {
                                String phaseKey = (String) phaseKeys.next();
                                isRemove = CacheManager.remove(KeyUtil.courseReviewKey(courseId, phaseKey, false));
                                AppLog.logInfo("UserSubject", "isRemove:"+isRemove);
                            }
                        }
                    }
                }
            }
        }
    }
}
