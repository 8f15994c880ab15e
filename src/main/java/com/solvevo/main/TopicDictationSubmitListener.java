/*
 * Two-click submit handler for TopicDictation: the first click grades content as a one-item list,
 * disables the input and relabels the button; the second finishes with result code 1.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TopicDictationSubmitListener implements View.OnClickListener {
    final TopicDictation dictation;

    TopicDictationSubmitListener(TopicDictation topicDictation) {
        this.dictation = topicDictation;
    }

    @Override
    public void onClick(View v) {
        if (dictation.submitted) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            dictation.setResult(1, data);
            dictation.finish();
        } else {
            List<String> unFiled = new ArrayList<String>();
            // content comes from DictationTextWatcher, so it holds the latest typed text.
            unFiled.add(dictation.content);
            dictation.showResult(unFiled);
            dictation.submitted = true;
            dictation.contentInput.setEnabled(false);
            dictation.checkButton.setText("继续");
        }
    }
}
