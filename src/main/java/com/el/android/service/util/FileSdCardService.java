/*
 * Reads and writes files on external storage, under a folder named by the package property.
 * initApkFile prepares an empty download target <package>/apk/<name>.apk, clearing the apk folder
 * first, and publishes it through static fields. The instance methods create any missing parent
 * folders and file before writing text, lines or bytes to a given path.
 */
package com.el.android.service.util;

import android.os.Environment;
import android.util.Log;

import com.android.dtools.util.ConfigLoader;
import com.android.dtools.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSdCardService {
    private final String tag = "FileSdCardService";

    /**
     * Set only by initApkFile when external storage is mounted; otherwise both keep their previous
     * values, which are null at first.
     */
    public static File apkFile = null;
    public static File apkDir = null;
    
    public static void initApkFile(String apkName) {
        String storeState = Environment.getExternalStorageState();
        // Nothing happens unless storage is mounted for reading and writing.
        if (Environment.MEDIA_MOUNTED.equals(storeState)) {
            apkDir = new File(Environment.getExternalStorageDirectory() + "/"
                    + ConfigLoader.getProperty("package") + "/apk");
            apkFile = new File(apkDir + "/" + apkName + ".apk");
            Log.d("FileUtil", "onStartCommand:" + apkFile + "==" + apkDir);

            if (!apkDir.exists()) {
                FileUtil.createDirectory(apkDir);
            } else {
                // 删除已存在的文件
                if (apkDir.isDirectory()) {
                    // Every entry in the existing folder is deleted, which clears earlier
                    // downloads before the new empty file is created below.
                    File[] fileList = apkDir.listFiles();
                    for (File file : fileList) {
                        Log.d("========", file.getName());
                        file.delete();
                    }
                }
            }
            
            if (!apkFile.exists()) {
                try {
                    // An IOException here is only printed, which leaves apkFile with no file on
                    // disk.
                    apkFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public FileSdCardService() {

    }

    public String readFileContent(String basePath, String fileName) {
        File file = new File(basePath, fileName);
        // A missing file yields null rather than an empty string.
        if (!file.exists()) {
            return null;
        } else {
            return FileUtil.readText(file);
        }
    }
    
    public void createRecordDir() {
        // 创建record文件夹
        File recordDir = new File(Environment.getExternalStorageDirectory()
                + "/" + ConfigLoader.getProperty("package")
                + "/record/");

        // 文件夹存在的化，不操作
        if (!recordDir.exists()) {
            FileUtil.createDirectory(recordDir);
        }
    }
    
    public void writeToSdCard(String baseDir, String fileName, String text, boolean append) {
        Log.d(tag, "filePath:" + baseDir + "==fileName:" + fileName);
        // 写文本到文本文件
        File file = new File(baseDir, fileName);
        // Folders and an empty file are created first; an IOException from createNewFile is
        // printed, and the write is still attempted.
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtil.writeText(file, text, append);
    }
    
    public void writeTextFile(String filePath, String text, boolean append) {
        File file = new File(filePath);
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Unlike writeToSdCard, this goes through FileUtil.appendLine and passes the append flag
        // on.
        FileUtil.appendLine(file, text, append);
    }

    /**
     * Errors here propagate to the caller, and the stream is closed in the finally block even when
     * the write fails.
     */
    public void writeBytesFile(String filePath, byte[] bytes, boolean append)
            throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            file.createNewFile();
        }
        // 写二进制流文件
        FileOutputStream stream = new FileOutputStream(file, append);
        try {
            stream.write(bytes);
        } finally {
            stream.close();
        }
    }
}
