/*
 * Closes the lesson-over screen with RESULT_OK and a 'result' extra of 'over', so the launching
 * activity can tell the lesson finished.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LessonOverClickListener implements android.view.View.OnClickListener {
    final PageLessonOverActivity owner;

    LessonOverClickListener(PageLessonOverActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", "over");
        // The result is set before finish so it travels back with the closing activity.
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}
