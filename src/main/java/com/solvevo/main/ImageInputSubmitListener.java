/*
 * Two-click submit handler for TopicImageInupt: the first click grades the typed text and locks
 * the input, the second finishes the screen with result code 1 and an extra.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ImageInputSubmitListener implements View.OnClickListener {
    final TopicImageInupt imageInput;

    ImageInputSubmitListener(TopicImageInupt topicImageInupt) {
        this.imageInput = topicImageInupt;
    }

    @Override
    public void onClick(View v) {
        if (imageInput.initialized) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            imageInput.setResult(1, data);
            imageInput.finish();
        } else {
            final List<String> unFiled = new ArrayList<String>();
            // The answer is the single current pendingText, kept up to date by
            // ImageInputTextWatcher.
            unFiled.add(imageInput.pendingText);
            imageInput.showResult(unFiled);
            // Setting initialized after grading sends the next click to the finish branch.
            imageInput.initialized = true;
            imageInput.contentEdit.setEnabled(false);
            imageInput.checkButton.setText("继续");
        }
    }
}
