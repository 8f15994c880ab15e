/*
 * Builds cache keys by running KeyDigest.digest over a string, so equal inputs give equal keys.
 * User-scoped keys digest the current user id plus a suffix such as _summary. Phase and course
 * keys digest a ServiceUrls listing URL with a query parameter, and review keys digest the URL
 * from courseReviewUrl.
 */
package com.el.android.service.util;

import com.el.android.service.client.ServiceUrls;
import com.el.android.service.learning.UserLearningData;
import com.ztools.digest.KeyDigest;

public class KeyUtil {
    private static String tag = "KeyUtil";

    public static String totalTimeKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_totalTime");
    }

    public static String phaseKey(String phaseId) {
        return KeyDigest.digest(ServiceUrls.fetchCoursewareLsUrl
                + "&phaseId=" + phaseId);
    }

    /**
     * Example: courseId c1 and classType a give the digest input c1_a.
     */
    public static String pairKey(String courseId, String classType) {
        return KeyDigest.digest(courseId + "_"
                + classType);
    }

    public static String courseReviewKey(String courseId, String classId,
            boolean isReview) {
        return KeyDigest.digest(courseReviewUrl(courseId, classId, isReview));
    }

    public static String settingInfoKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_settingInfo");
    }

    /**
     * The phaseId argument is appended after &courseId=.
     */
    public static String courseIdKey(String phaseId) {
        return KeyDigest.digest(ServiceUrls.fetchPhaseLsUrl
                + "&courseId=" + phaseId);
    }

    /**
     * Returns the plain URL, not a digest; for c1, k2 and true it appends
     * ?courseId=c1&review=true&elcId=k2 to serviceApiUrl.
     */
    public static String courseReviewUrl(String courseId, String classId,
            boolean review) {
        return ServiceUrls.serviceApiUrl
                + "?courseId=" + courseId + "&review=" + review + "&elcId="
                + classId;
    }
    
    public static String iconKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_icon");
    }

    public static String currentKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_current");
    }

    public static String summaryKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_summary");
    }
    
    public static String courseListKey() {
        return KeyDigest.digest(UserLearningData.getUserId()
                + "_course");
    }
}
