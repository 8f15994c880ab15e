/*
 * Writes objects and text lines into the app's private files directory, taking file names relative
 * to it. Each method builds the absolute path from the context and creates any missing parent
 * folders and an empty file. It then hands off to FileUtil, either replacing the object or
 * appending an object or a line as the flag says.
 */
package com.el.android.service.util;

import android.content.Context;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 保存文件的服务
 * 
 */
public class FileService {
    private Context context; // 声明Context对象
    private final String tag = "FileService";

    /* 构造方法 */
    public FileService(Context context) {
        // The context is used only for getFilesDir; LogService and UpdateLogService pass the
        // application instance.
        this.context = context;
    }

    /* 以私有方式保存文件，只有保存此程序 */
    public void writeObject(String fileName, Object obj) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/"
                + fileName);
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            try {
                // An IOException is printed and swallowed, and FileUtil is still called with the
                // path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Writes the whole object, unlike appendObject, which passes its append flag on to
        // FileUtil.
        FileUtil.writeObject(file, obj);
    }
    
    /* 以私有方式保存文件，只有保存此程序 */
    public void appendObject(String fileName, Object obj, boolean append) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/"
                + fileName);
        AppLog.logInfo(tag,
                "writeFileToInsideStore:" + file.getAbsolutePath());
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtil.writeObjectAppend(file, obj, append);
    }

    public void appendText(String fileName, String textLine, boolean append) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/"
                + fileName);
        AppLog.logInfo(tag,
                "writeFileToInsideStore:" + file.getAbsolutePath());
        if (!file.exists()) {
            FileUtil.createDirectory(file.getParentFile());
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Writes textLine through FileUtil.appendLine, passing the append flag through unchanged.
        FileUtil.appendLine(file, textLine, append);
    }
}
