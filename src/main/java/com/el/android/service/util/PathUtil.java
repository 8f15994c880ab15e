/*
 * Builds storage paths as strings. External paths sit under <external storage>/<package property>,
 * and internal ones sit under the app files directory. User, course and class ids are read at each
 * call, so paths follow the current user and class session, and ids are inserted as given.
 */
package com.el.android.service.util;

import android.os.Environment;

import com.android.dtools.util.ConfigLoader;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

public class PathUtil {
    public static String getExternalAppDir() {
        return Environment.getExternalStorageDirectory() + "/" + ConfigLoader.getProperty("package");
    }
    
    /**
     * Example: student s, lesson l, topic t and step 3 give <app dir>/<uid>/student/s/l/t_3.pcm.
     */
    public static String getPcmFilePath(String studentId, String lessonId, String topicId, String stepId) {
        return Environment.getExternalStorageDirectory() + "/" + ConfigLoader.getProperty("package") + "/" 
            + UserLearningData.getUserId() + "/student/" + studentId + "/" + lessonId + "/" + topicId + "_" + stepId + ".pcm";
    }
    
    /**
     * Unlike getPcmFilePath, this has no student id level and ends with a slash: <app
     * dir>/<uid>/student/<lesson>/<topic>/.
     */
    public static String getStudentDir(String lessonId, String topicId) {
        return Environment.getExternalStorageDirectory() + "/" + ConfigLoader.getProperty("package") 
                + "/" + UserLearningData.getUserId() + "/student/" + lessonId + "/" + topicId + "/";
    }
    
    /**
     * Appends to the argument as given; x/t_3 becomes x/t_3_0.xml here and x/t_3.pcm in
     * toPcmFileName, and no existing extension is stripped.
     */
    public static String toXmlFileName(String pcmPath) {
        return pcmPath + "_0.xml";
    }
    
    public static String toPcmFileName(String pcmPath) {
        return pcmPath + ".pcm";
    }
    
    public static String getUserExternalDir() {
        return getExternalAppDir() + "/" +  UserLearningData.getUserId() + "/";
    }
    
    public static String getInternalFilesDir() {
        return MyApplication.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Ends with a slash, like getUserExternalDir; getImageDir has no trailing slash, while
     * getCrashDir has one.
     */
    public static String getUserInternalDir() {
        return getInternalFilesDir() + "/" +  UserLearningData.getUserId() + "/";
    }
    
    public static String getRecordDir(String uid, String courseId, String classId, String classType) {
        return Environment.getExternalStorageDirectory() + "/" + ConfigLoader.getProperty("package") + "/" + uid + "/record/" + courseId + "/" + classId + "/" + classType + "/";
    }
    
    /**
     * Takes the course and class ids from ClassSession at call time, so the result changes
     * whenever that session does.
     */
    public static String getTopicRecordDir(String classType) {
        return getRecordDir(UserLearningData.getUserId(), ClassSession.getInstance().getCourseId(),
                ClassSession.getInstance().getClassId(),  classType);
    }
    
    public static String getImageDir() {
        return getExternalAppDir() + "/" +  UserLearningData.getUserId() + "/image";
    }
    
    public static String getOkResponseCacheDir() {
        return getExternalAppDir() + "/" + "OkResponseCache/";
    }
    // 获取应用自定义的crash路径
    public static String getCrashDir() {
        return getInternalFilesDir() + "/crash/";
    }
}
