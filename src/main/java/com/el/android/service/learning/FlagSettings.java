/*
 * Keeps four process-wide boolean switches in static fields, each changed only through its setter.
 * Each setter also calls into the shared AudioRecorderManager instance: the debug and offline
 * setters call it before storing the flag, the sound and upload setters after.
 */
package com.el.android.service.learning;

import com.solvevo.audio.AudioRecorderManager;

public class FlagSettings {
    private static boolean autoUpload;

    private static boolean soundEnabled;
    // 是否debug模式
    private static boolean debugMode;
    // 是否离线模式
    private static boolean offlineMode;
    
    /**
     * Obtained once when the class loads and shared by every setter.
     */
    private static AudioRecorderManager settingsManager = AudioRecorderManager.getInstance();
    
    public static void setDebugMode(boolean debugModeParam) {
        settingsManager.reset();
        debugMode = debugModeParam;
    }

    public static void setSoundEnabled(boolean soundEnabledParam) {
        soundEnabled = soundEnabledParam;
        settingsManager.stop();
    }

    public static void setAutoUpload(boolean autoUploadParam) {
        autoUpload = autoUploadParam;
        settingsManager.stop();
        settingsManager.release();
    }

    public static void setOfflineMode(boolean offlineModeParam) {
        settingsManager.refresh();
        offlineMode = offlineModeParam;
    }
}
