/*
 * Confirm handler for leaving the word list: it sets RESULT_OK on the TopicWordList activity and
 * finishes it, returning control to the caller.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.DialogInterface;

class ExitOkListener implements DialogInterface.OnClickListener {
    final TopicWordList activity;
    ExitOkListener(TopicWordList activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
