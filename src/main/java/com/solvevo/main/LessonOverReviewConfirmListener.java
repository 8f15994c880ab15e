/*
 * Dialog button handler that closes the review lesson-over screen with RESULT_OK and no data
 * intent, unlike the click listener, which adds a 'result' extra.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.DialogInterface;

class LessonOverReviewConfirmListener implements DialogInterface.OnClickListener {
	final PageLessonOverActivityReview owner;

    LessonOverReviewConfirmListener(PageLessonOverActivityReview owner) {
        this.owner = owner;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
    }
    
}
