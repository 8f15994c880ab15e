/*
 * Copies every edit of the dictation input into TopicDictation.content and enables the submit
 * button only while that text is non-empty; the before and on-change callbacks do nothing.
 */
package com.solvevo.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class DictationTextWatcher implements TextWatcher {
    final TopicDictation dictation;

    DictationTextWatcher(TopicDictation topicDictation) {
        this.dictation = topicDictation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("TopicDictation", s + ":");
        // TopicDictationSubmitListener grades content rather than reading the field, so this copy
        // must follow each edit.
        dictation.content = s.toString();

        Log.d("TopicDictation", "content:" + dictation.content);
        // Deleting all text turns the button off again, so an empty answer cannot be sent from the
        // button.
        if (dictation.content != null && dictation.content.length() > 0) {
            dictation.checkButton.setEnabled(true);
        } else {
            dictation.checkButton.setEnabled(false);
        }
    }

}
