/*
 * Ends a lesson. On creation it marks the session's lesson as finished in the cached learning
 * data, keyed by lesson and phase id, and starts LessonEndTask in the background. The continue
 * button gets a LessonOverClickListener. Back goes through showExitDialog, which shows no dialog
 * and simply finishes with RESULT_OK.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.base.TopicBaseActivity;

public class PageLessonOverActivity extends TopicBaseActivity{
    private Button sectionGoonButton;
    private final String tag = "PageLessonOverActivity";

	@Override
	protected void initViews() {
		sectionGoonButton = (Button) findViewById(R.id.section_goon);
		initData();
	}

	@Override
	protected void initData() {
		sectionGoonButton.setOnClickListener(new LessonOverClickListener(this));
	}

	@Override
	protected void showExitDialog() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_section_over);
		initViews();
		// The cache is updated on the UI thread before the task starts, and this happens each time
		// the screen is created.
		UserLearningData.updateCacheValue(ClassSession.getInstance().getLessonId(), LearningState.FINISH.toString(),ClassSession.getInstance().getPhaseId());
		new LessonEndTask(this).execute();
	}



}
