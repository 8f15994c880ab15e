/*
 * Holds session values in static fields, so every caller in the process reads and writes the same
 * copy: start time, duration, user name, account id, token, and the course, class, class type and
 * page ids. The setters and getters are plain, with no checks or synchronization. A value stays
 * null or 0 until it is set and then remains until it is overwritten, and concurrent writers
 * simply replace each other.
 */
package com.el.android.service.learning;

public class Session {
    private static long startTime;
    private static long duration;
    
    private static String userName;
    private static String accountId;
    
    private static String token;
    private static String courseId;
    private static String classId;
    
    private static String classType;
    
    private static String pageId;
    
    public static String getToken() {
        return token;
    }

    public static void setStartTime(long startTime) {
        Session.startTime = startTime;
    }

    /**
     * Stored as given; passing null clears it, and getToken returns whatever was set last.
     */
    public static void setToken(String token) {
        Session.token = token;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setDuration(long duration) {
        Session.duration = duration;
    }

    public static void setUserName(String userName) {
        Session.userName = userName;
    }

    public static long getDuration() {
        return duration;
    }

    public static void setAccountId(String accountId) {
        Session.accountId = accountId;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setCourseId(String courseId) {
        Session.courseId = courseId;
    }

    public static String getCourseId() {
        return courseId;
    }

    public static void setClassId(String classId) {
        Session.classId = classId;
    }

    public static String getClassId() {
        return classId;
    }

    public static void setClassType(String classType) {
        Session.classType = classType;
    }

    public static String getClassType() {
        return classType;
    }

    public static void setPageId(String pageId) {
        Session.pageId = pageId;
    }

    public static String getPageId() {
        return pageId;
    }
}
