/*
 * Receives speech synthesis callbacks for the listen-and-choose game. It starts the owner's play
 * animation when speech begins and stops it when speech completes, with or without an error.
 * Pause, resume and progress events are only logged; buffer and custom events are ignored.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class ListenChooseSpeechListener implements SynthesizerListener {
    final PageGameListenChoose owner;

    ListenChooseSpeechListener(PageGameListenChoose owner) {
        this.owner = owner;
    }

    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    public void onCompleted(SpeechError error) {
        if (error == null) {
            AppLog.logInfo("PageGameListenChoose", "播放完成");
        } else {
            // Duration 0 is the short toast length. The toast shows the error code and
            // description.
            Toast.makeText(owner, error.getErrorCode() + "," + error.getErrorDescription(), 0).show();
        }
        // The animation stops on both success and error, and this step is skipped when the owner
        // has not created it.
        if (owner.playAnimation != null) {
            owner.playAnimation.stop();
        }
    }

    public void onEvent(int eventType, int value1, int value2, Bundle extras) {
    }

    public void onSpeakBegin() {
        AppLog.logInfo("PageGameListenChoose", "开始播放");
        if (owner.playAnimation != null) {
            owner.playAnimation.start();
        }
    }

    public void onSpeakPaused() {
        AppLog.logInfo("PageGameListenChoose", "暂停播放");
    }

    public void onSpeakProgress(int ttsProgress, int beginPos, int endPos) {
        AppLog.logInfo("PageGameListenChoose", "ttsProgress=============" + ttsProgress);
    }

    public void onSpeakResumed() {
        AppLog.logInfo("PageGameListenChoose", "继续播放");
    }
}
