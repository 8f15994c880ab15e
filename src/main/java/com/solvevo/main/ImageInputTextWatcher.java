/*
 * Copies every edit of the TopicImageInupt input into pendingText and enables the submit button
 * only while that text is non-empty; the before and on-change callbacks do nothing.
 */
package com.solvevo.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class ImageInputTextWatcher implements TextWatcher {
    final TopicImageInupt imageInput;

    ImageInputTextWatcher(TopicImageInupt topicImageInupt) {
        this.imageInput = topicImageInupt;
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
        Log.d("TopicImageInupt", s + ":");
        // ImageInputSubmitListener grades pendingText instead of reading the field, so this copy
        // must follow each edit.
        imageInput.pendingText = s.toString();

        Log.d("TopicImageInupt", "content:" + imageInput.pendingText);
        // Clearing the field, e.g. deleting the last character, turns the button off again until
        // new text is typed.
        if (imageInput.pendingText != null && imageInput.pendingText.length() > 0) {
            imageInput.checkButton.setEnabled(true);
        } else {
            imageInput.checkButton.setEnabled(false);
        }
    }

}
