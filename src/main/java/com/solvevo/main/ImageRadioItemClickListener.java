/*
 * Click handler bound to one option of a TopicImageRadio screen: records that option's position as
 * the selection, enables submit and moves the checked mark from the previous item to this one.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.AppLog;
import com.el.ui.common.widget.ImageRadioItem;

class ImageRadioItemClickListener implements View.OnClickListener {
    final TopicImageRadio radio;
    private int position;

    ImageRadioItemClickListener(TopicImageRadio topicImageRadio, int position) {
        this.radio = topicImageRadio;
        AppLog.logInfo("ImageRadio", "===" + position);
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo("ImageRadio", "===" + position);
        radio.selectedIndex = position;
        if (radio.selectedIndex != -1) {
            radio.checkButton.setEnabled(true);
        }

        // The clicked view is cast directly, so it must be the ImageRadioItem itself.
        ImageRadioItem tmp = ((ImageRadioItem) v);

        // lastItem is null before the first pick; clearing it then checking this item leaves at
        // most one item checked.
        if (radio.lastItem != null) {
            radio.lastItem.setChecked(false);
        }
        tmp.setChecked(true);

        radio.lastItem = tmp;
    }
}
