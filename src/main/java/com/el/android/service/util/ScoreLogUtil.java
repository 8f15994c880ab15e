/*
 * Reports a topic score as a map event. logTopicScore adds a fresh UUID, the current time in
 * milliseconds, the user id, and the course, class and class type from ClassSession to the given
 * fields, and tags the map with type topicScore. It then passes the map to logEvent, which hands
 * any map to AppLog.reportObject under the tag LogUtil.
 */
package com.el.android.service.util;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScoreLogUtil {
    
    public static void logTopicScore(String pageId, String topicId, Float score, String expand) {
        Map map = new HashMap();
        map.put("id",  CommonUtils.generateUuid());
        map.put("time",  (new Date()).getTime());
        map.put("uid",  UserLearningData.getUserId());  // 用户id
        map.put("courseId",  ClassSession.getInstance().getCourseId());  // 课程id
        map.put("classId",  ClassSession.getInstance().getClassId());  // 班级id
        map.put("classType",  ClassSession.getInstance().getClassType());
        map.put("pageId",pageId);
        map.put("topicId", topicId);
        map.put("score", score);
        map.put("expand", expand);
        map.put("type", "topicScore");
        ScoreLogUtil.logEvent(map);
    }
    
    public static void logEvent(Map objMap) {
        AppLog.reportObject("LogUtil", objMap);
    }
}
