/*
 * Dialog button handler that only dismisses the dialog and leaves the review lesson-over screen
 * open.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class LessonOverReviewDismissListener implements DialogInterface.OnClickListener {
	final PageLessonOverActivityReview owner;

    LessonOverReviewDismissListener(PageLessonOverActivityReview owner) {
        this.owner = owner;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    }
    
}
