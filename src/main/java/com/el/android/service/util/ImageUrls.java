package com.el.android.service.util;

import com.android.dtools.util.ConfigLoader;
import com.el.android.service.learning.UserLearningData;

/**
 * Each URL is built from the imgDomain property at call time, with ids appended unescaped. Only
 * user icons and image-input pictures get a .jpg suffix. Phase, topic and course ids are used as given, so any extension
 * has to be part of the id.
 */
public class ImageUrls {

    /**
     * Same URL as userIconUrlById for the current user id.
     */
    public static String currentUserIconUrl() {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/user/icon/"
                + UserLearningData.getUserId() + ".jpg";
    }
    
    public static String phaseImageUrl(String phaseId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/phase/"
                + phaseId;
    }
    
    /** The pictures of an image-input topic, named without their .jpg suffix. */
    public static String dulingoImageUrl(String name) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/dulingo/" + name + ".jpg";
    }

    public static String dictTopicImageUrl(String topicId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/topic/dict/"
                + topicId;
    }
    
    public static String gameTopicImageUrl(String topicId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/topic/game/"
                + topicId;
    }
    
    public static String resTopicImageUrl(String topicId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/topic/res/"
                + topicId;
    }
    
    public static String topicImageUrl(String topicId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/topic/"
                + topicId;
    }
    
    public static String courseImageUrl(String courseId) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/course/"
                + courseId;
    }
    
    public static String userIconUrlById(String uid) {
        return ConfigLoader.getProperty("imgDomain") + "/imgs/user/icon/"
                + uid + ".jpg";
    }
}
