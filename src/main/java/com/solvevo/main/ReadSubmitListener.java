/*
 * Two-step submit for the listen-and-read screen. The first click shows the recognized text
 * (pendingText) as a one-item result, sets initialized and relabels the button to "continue". The
 * next click returns result code 1 with an extra and finishes the screen.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ReadSubmitListener implements View.OnClickListener {
    final TopicListenAndRead activity;
    ReadSubmitListener(final TopicListenAndRead activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.initialized) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            activity.setResult(1, data);
            activity.finish();
        } else {
            List<String> words = new ArrayList<>();
            words.add(activity.pendingText);
            activity.showResult(words);
            activity.initialized = true;
            activity.checkButton.setText("继续");
        }
    }

}
