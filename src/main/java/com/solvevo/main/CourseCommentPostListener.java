/*
 * On click, opens PostCommentActivity for the current course, passing the activity's courseId
 * under the "courseId" extra key. No result is requested back.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class CourseCommentPostListener implements View.OnClickListener
{
	final CourseCommentActivity activity;

	CourseCommentPostListener(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent postCommentIntent = new Intent(activity, PostCommentActivity.class);
		postCommentIntent.putExtra("courseId", activity.courseId);
		activity.startActivity(postCommentIntent);
	}
}
