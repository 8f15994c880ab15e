/*
 * Keeps the submit button of a TopicCheckBox screen in step with its check boxes: on any change it
 * logs the toggled box and enables the button only while at least one box is checked.
 */
package com.solvevo.main;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TopicCheckBox checkBox;

    CheckBoxChangeListener(TopicCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox box = (CheckBox) buttonView;
        Log.d("TopicCheckBox", isChecked + ";box======" + box.getText() + ":" + box.isChecked());
        // The first checked box enables the button and stops the scan; an empty list leaves the
        // button as it was.
        for (CheckBox cb : (List<CheckBox>) checkBox.checkBoxes) {
            if (cb.isChecked()) {
                checkBox.checkButton.setEnabled(true);
                break;
            } else {
                checkBox.checkButton.setEnabled(false);
            }
        }
    }
}
