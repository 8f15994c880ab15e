/*
 * Click handler for the header's left text that asks the owning TopicBaseActivity to show its exit
 * confirmation dialog.
 */
package com.solvevo.main;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final TopicBaseActivity owner;

    ExitClickListener(TopicBaseActivity topicBaseActivity) {
        this.owner = topicBaseActivity;
    }

    @Override
    public void onClick(View v) {
        owner.confirmExit();
    }
}
