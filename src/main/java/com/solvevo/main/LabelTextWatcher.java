/*
 * Copies every edit of the TopicLable input into pendingText and enables the submit button only
 * while that text is non-empty; the before and on-change callbacks do nothing.
 */
package com.solvevo.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class LabelTextWatcher implements TextWatcher {
    final TopicLable topicLabel;

    LabelTextWatcher(TopicLable topicLable) {
        this.topicLabel = topicLable;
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
        Log.d("TopicLable", s + ":");
        // TopicLabelSubmitListener grades pendingText rather than the field, so this copy must
        // follow each edit.
        topicLabel.pendingText = s.toString();

        Log.d("TopicLable", "content:" + topicLabel.pendingText);
        // Emptying the field turns the button off again until new text is typed.
        if (topicLabel.pendingText != null && topicLabel.pendingText.length() > 0) {
            topicLabel.checkButton.setEnabled(true);
        } else {
            topicLabel.checkButton.setEnabled(false);
        }
    }

}
