/*
 * Plays the question stem aloud. It restarts the play animation, stops any speech in progress and
 * speaks listenAndRead.getStem() with tag "0". TopicBroadcastReceiver stops the animation when a
 * "ttsOver" broadcast arrives.
 */
package com.solvevo.main;

import android.view.View;

import com.el.android.service.speech.XunfeiSpeechSynthesizer;

class PlayStemClickListener implements View.OnClickListener {
    final TopicListenAndRead activity;
    PlayStemClickListener(final TopicListenAndRead activity) {
    this.activity = activity;
     }

    @Override
    public void onClick(View v) {
        activity.playAnimation.stop();
        activity.playAnimation.start();
        XunfeiSpeechSynthesizer.getInstance().stop();
        XunfeiSpeechSynthesizer.getInstance().speakTagged(activity.listenAndRead.getStem(),"0",null,null);
    }

}
