/*
 * Opens CourseOverViewActivity for the clicked row. It takes the "courseId" value from that
 * position's map in the activity's courseList and passes it as a string extra.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CourseListItemClickListener implements AdapterView.OnItemClickListener
{
	final CourseListActivity activity;

	CourseListItemClickListener(CourseListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.courseList.get(position);
		Intent courseIntent = new Intent(activity, CourseOverViewActivity.class);
		// Each courseList entry must be a Map with a non-null courseId, or this line throws.
		courseIntent.putExtra("courseId", ((Map) activity.courseList.get(position)).get("courseId").toString());
		activity.startActivity(courseIntent);
	}
}
