/*
 * Two-click submit handler for TopicLable: the first click grades pendingText as a one-item list,
 * disables the input and relabels the button; the second finishes with result code 1.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TopicLabelSubmitListener implements View.OnClickListener {
    final TopicLable topicLabel;

    TopicLabelSubmitListener(TopicLable topicLable) {
        this.topicLabel = topicLable;
    }

    @Override
    public void onClick(View v) {
        if (topicLabel.initialized) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            topicLabel.setResult(1, data);
            topicLabel.finish();
        } else {
            final List<String> unFiled = new ArrayList<String>();
            // pendingText comes from LabelTextWatcher, so it holds the latest typed text.
            unFiled.add(topicLabel.pendingText);
            topicLabel.showResult(unFiled);
            topicLabel.initialized = true;
            topicLabel.contentEdit.setEnabled(false);
            topicLabel.checkButton.setText("继续");
        }
    }
}
