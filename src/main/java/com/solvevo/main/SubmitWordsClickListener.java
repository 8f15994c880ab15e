/*
 * Two-step check for the word-ordering screen. The first click collects the tile texts in
 * hasChooseGroup in child order and passes them to showResult. It then locks both tile groups and
 * relabels the button. The next click returns result code 1 and finishes the screen.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class SubmitWordsClickListener implements View.OnClickListener {
    final TopicWordList activity;
    SubmitWordsClickListener(TopicWordList activity) {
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
            List<View> views = activity.hasChooseGroup.getAllChild();
            List<String> words = new ArrayList<>();
            for (int i = 0; i < views.size(); i++) {
                // Each child is cast to TextView, so hasChooseGroup must hold only text tiles.
                words.add(((TextView) views.get(i)).getText().toString());
            }
            activity.showResult(words);
            activity.initialized = true;
            activity.waitChooseGroup.setEnableChild(false);
            activity.hasChooseGroup.setEnableChild(false);
            activity.checkButton.setText("继续");
        }
    }

}
