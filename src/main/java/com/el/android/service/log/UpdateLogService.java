/*
 * Stores learning records per user under <userId>/record/ in internal storage. Each record is an
 * object file named by its id, and each write also adds one text line to index.xml. For sending,
 * prepareIndexFile renames index.xml to index_temp.xml so that new writes start a fresh index, and
 * deleteIndexFile removes that temp file afterwards. Records themselves are read and deleted by
 * id.
 */
package com.el.android.service.log;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.FileService;

import java.io.File;

public class UpdateLogService {
    public static UpdateLogService instance = new UpdateLogService();
    private FileService fileService;

    /**
     * Refreshed by each getInstance call; readRecord, deleteRecord, hasIndexFile and
     * prepareIndexFile all build their paths from it.
     */
    public static String baseDir;
    
    private final String tag= "UpdateLogService";
    
    private static String tempIndexFileName = "index_temp.xml";
    private static String indexFileName = "index.xml";
    
    private File indexFile = null;
    
    private UpdateLogService() {
        fileService = new FileService(MyApplication.getInstance());
    }

    public static UpdateLogService getInstance() {
        baseDir = MyApplication.getInstance().getFilesDir().getAbsolutePath();
        
        return instance;
    }

    public Object readRecord(String recordGuid) {
        File recordFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + recordGuid + ".xml");
        AppLog.logInfo(tag, "readFromLog===" + recordFile.exists() + "====" + recordFile.getAbsolutePath());
        // A missing record gives null rather than an error.
        if (recordFile.exists()) {
            return FileUtil.readObject(recordFile);
        } else {
            return null;
        }
    }
    
    public synchronized void writeRecord(String recordId, String indexRowStr, Object recordObject) {
        // The index row is written first, then the record object, under the instance lock, so
        // concurrent writeRecord calls do not interleave these pairs.
        fileService.appendText(UserLearningData.getUserId() + "/record/" + indexFileName, indexRowStr, true);
        fileService.writeObject(UserLearningData.getUserId() + "/record/" + recordId + ".xml", recordObject);
    }
    
    public void deleteRecord(String recordId) {
        File file = new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + recordId + ".xml");
        if (file.exists()) {
            file.delete();
        }
    }
    
    /**
     * A temp index left by a sync that did not send everything counts too, so it is sent again.
     */
    public boolean hasIndexFile() {
       return (new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + indexFileName)).exists()
               || (new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + tempIndexFileName)).exists();
    }
    
    public synchronized File prepareIndexFile() {
        indexFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + tempIndexFileName);
        // A leftover temp index takes priority and is returned unchanged; rows written since then
        // stay in index.xml for a later round.
        if (indexFile.exists()) {
            return indexFile;
        } else {
            File logFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + indexFileName);
            if (!logFile.exists()) {
                // Null means there is nothing to send; indexFile still points at the temp path in
                // this case.
                return null;
            }
            indexFile = new File(baseDir + "/" + UserLearningData.getUserId() + "/record/" + tempIndexFileName);
            logFile.renameTo(indexFile);
            
            return indexFile;
        }
    }
    
    public void deleteIndexFile() {
        // Deletes only the temp index from the last prepareIndexFile call; record files are
        // removed separately through deleteRecord.
        if (indexFile != null) {
            System.out.println(indexFile.isDirectory() + "===" + indexFile.getAbsolutePath());
            indexFile.delete();
        }
    }
}
