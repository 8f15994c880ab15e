/*
 * Click handler for the review lesson-over screen. It returns RESULT_OK with the 'result' extra
 * set to 'over' and closes that screen.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LessonOverReviewClickListener implements View.OnClickListener {
	final PageLessonOverActivityReview owner;

    LessonOverReviewClickListener(PageLessonOverActivityReview owner) {
        this.owner = owner;
    }

	@Override
    public void onClick(View view) {
		Intent intent = new Intent();
    	intent.putExtra("result", "over");
    	// The result is set before finish so it is delivered when the screen closes.
    	owner.setResult(Activity.RESULT_OK, intent);
    	owner.finish();
    }
}
