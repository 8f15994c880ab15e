/*
 * Keeps a per-user append-only log in the app's internal files directory and hands it off by
 * renaming it to a temp file. writeLog appends objects to <userId>/log/log.txt through
 * FileService. prepareTempLogFile moves that file aside so new entries start a fresh log, and
 * deleteTempLogFile removes the moved file afterwards. The user id is read at every call, so paths
 * follow the current user.
 */
package com.el.android.service.log;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.FileService;

import java.io.File;

public class LogService {
    public static LogService instance = new LogService();
    private FileService fileService;

    /**
     * Set by every getInstance call; hasLogFile and prepareTempLogFile build their paths from it,
     * so getInstance must have run first.
     */
    public static String baseDir;
    
    private final String tag= "LogService";
    
    private static String logFileName = "log/log.txt";
    private static String tempLogFileName = "log/log_temp.txt";
    
    private File tempLogFile = null;
    
    private LogService() {
        fileService = new FileService(MyApplication.getInstance());
    }

    public static LogService getInstance() {
        baseDir = MyApplication.getInstance().getFilesDir().getAbsolutePath();
        return instance;
    }

    public synchronized void writeLog(Object logObject) {
        fileService.appendObject(UserLearningData.getUserId() + "/"  + logFileName, logObject, true);
    }
    
    public boolean hasLogFile() {
       return (new File(baseDir + "/" + UserLearningData.getUserId() + "/" + logFileName)).exists(); 
    }
    
    public synchronized File prepareTempLogFile() {
        tempLogFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/" + tempLogFileName);
        // An existing temp file is returned as is, so a batch left from an earlier round is
        // handled before the current log is moved.
        if (tempLogFile.exists()) {
            return tempLogFile;
        } else {
            File logFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/" + logFileName);
            // When no log file exists, the rename does nothing and the returned temp File does not
            // exist on disk.
            logFile.renameTo(tempLogFile);
            return tempLogFile;
        }
    }
    
    public void deleteTempLogFile() {
        // Deletes only the file from the last prepareTempLogFile call; before any such call this
        // does nothing.
        if (tempLogFile != null) {
            AppLog.logInfo(tag, tempLogFile.isDirectory() + "==" + tempLogFile.getAbsolutePath());
            tempLogFile.delete();
        }
    }
}
