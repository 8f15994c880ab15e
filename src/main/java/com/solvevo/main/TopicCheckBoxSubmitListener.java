/*
 * Two-click submit handler for TopicCheckBox: the first click grades the labels of the checked
 * boxes and locks every box, the second finishes the screen with result code 1 and an extra.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

class TopicCheckBoxSubmitListener implements View.OnClickListener {
    final TopicCheckBox checkBox;

    TopicCheckBoxSubmitListener(TopicCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.submitted) {
            Intent data = new Intent();
            data.putExtra("test", "dws");
            checkBox.setResult(1, data);
            checkBox.finish();
        } else {
            List<String> unFiled = new ArrayList<String>();
            // Every box is disabled, but only checked ones add their label; e.g. A checked, B not,
            // C checked sends ["A", "C"].
            for (CheckBox cb : (List<CheckBox>) checkBox.checkBoxes) {
                if (cb.isChecked()) {
                    unFiled.add(cb.getText().toString());
                }
                cb.setEnabled(false);
            }
            checkBox.showResult(unFiled);

            // submitted flips after grading, so the next click takes the finish branch.
            checkBox.submitted = true;
            checkBox.checkButton.setText("继续");
        }
    }
}
