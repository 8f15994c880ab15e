/*
 * Captures the content view as a bitmap just before it is drawn, then saves it under the
 * activity's fileName.
 */
package com.solvevo.main;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.android.dtools.util.AppLog;

class TtsDrawCacheListener implements ViewTreeObserver.OnPreDrawListener {


    final TestAndroidSpeechTts activity;

    TtsDrawCacheListener(TestAndroidSpeechTts activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        AppLog.logInfo(activity.tag, "==========onPreDraw============");
        // The listener removes itself first so the capture runs once. Without this, every later
        // pre-draw pass would rebuild and save the cache again.
        activity.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        // noinspection deprecation
        activity.contentView.buildDrawingCache();
        Bitmap bmp = activity.contentView.getDrawingCache();
        TestAndroidSpeechTts.saveDrawingCache(activity, bmp, activity.fileName);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
