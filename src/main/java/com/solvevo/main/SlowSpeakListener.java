/*
 * Click handler that submits the TopicDictation stem to OptionChecker.submitTopic with "50", where
 * NormalSpeakListener passes "0"; nothing is submitted when the stem is empty.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.StringUtil;
import com.el.android.service.OptionChecker;

class SlowSpeakListener implements View.OnClickListener {
    final TopicDictation dictation;

    SlowSpeakListener(TopicDictation topicDictation) {
        this.dictation = topicDictation;
    }

    @Override
    public void onClick(View v) {
        if (StringUtil.isNotEmpty(dictation.dictation.getStem())) {
            OptionChecker.submitTopic(dictation.dictation.getStem(), "50");
        }
    }
}
