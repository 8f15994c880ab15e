/*
 * Two-click submit handler for TopicImageRadio: the first grades the chosen option's value,
 * disables every option and the container and relabels the button; the second finishes with result
 * code 1.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.AppLog;
import com.el.ui.common.widget.ImageRadioItem;

import java.util.ArrayList;
import java.util.List;

class ImageRadioSubmitListener implements View.OnClickListener {
    final TopicImageRadio radio;

    ImageRadioSubmitListener(TopicImageRadio topicImageRadio) {
        this.radio = topicImageRadio;
    }

    @Override
    public void onClick(View v) {
        if (radio.selected) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            radio.setResult(1, data);
            radio.finish();
        } else {
            List<String> answer = new ArrayList<String>();
            AppLog.logInfo("ImageRadio", ":" + radio.selectedIndex);
            // The graded answer is the value at selectedIndex, e.g. picking the third option sends
            // options[2].getValue(); submit is enabled only after ImageRadioItemClickListener
            // records a pick.
            answer.add(radio.options[radio.selectedIndex].getValue());
            for (ImageRadioItem item : (List<ImageRadioItem>) radio.items) {
                item.setEnabled(false);
            }
            radio.showResult(answer);

            radio.optionContainer.setEnabled(false);

            // selected flips last, so the next click takes the finish branch.
            radio.selected = true;
            radio.checkButton.setText("继续");
        }
    }
}
