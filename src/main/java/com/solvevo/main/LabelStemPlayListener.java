/*
 * Click handler that reads the TopicLable question stem aloud through the shared
 * LegacySpeechSynthesizer instance, fetching the stem at click time.
 */
package com.solvevo.main;

import android.view.View;

import com.el.android.service.speech.LegacySpeechSynthesizer;

class LabelStemPlayListener implements View.OnClickListener {
    final TopicLable topicLabel;

    LabelStemPlayListener(TopicLable topicLable) {
        this.topicLabel = topicLable;
    }

    @Override
    public void onClick(View v) {
        LegacySpeechSynthesizer.getInstance().speak(topicLabel.lable.getStem());
    }
}
