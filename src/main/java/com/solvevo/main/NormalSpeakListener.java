/*
 * Click handler that submits the TopicDictation stem to OptionChecker.submitTopic with "0", where
 * SlowSpeakListener passes "50"; an empty stem submits nothing.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.StringUtil;
import com.el.android.service.OptionChecker;

class NormalSpeakListener implements View.OnClickListener {
    final TopicDictation dictation;

    NormalSpeakListener(TopicDictation topicDictation) {
        this.dictation = topicDictation;
    }

    public void onClick(View v) {
        if (StringUtil.isNotEmpty(dictation.dictation.getStem())) {
            OptionChecker.submitTopic(dictation.dictation.getStem(), "0");
        }
    }
}
