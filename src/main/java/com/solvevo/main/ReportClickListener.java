/*
 * Click handler for the topic report button; it only writes a debug log and leaves the owner
 * untouched.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final TopicBaseActivity owner;

    ReportClickListener(TopicBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("TopicBaseActivity", "==reportButton=setOnClickListener=");
    }
}
