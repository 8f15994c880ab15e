/*
 * Loads one page of the course list in the background and hands it to the activity on the UI
 * thread. Execute takes two integers for fetchCourseList and a loadMore flag third, and the flag
 * rides along in the result array. Every failure path stops the refresh spinner, and only a
 * non-empty docs array reaches applyCourseData.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CourseService;

import org.json.JSONException;
import org.json.JSONObject;

class CourseListLoadTask extends AsyncTask
{
	final CourseListActivity activity;

	CourseListLoadTask(CourseListActivity activity)
	{
		this.activity = activity;
	}

	protected Object[] loadCourses(Object... params)
	{
		CourseService courseService = new CourseService();
		JSONObject courseJson = courseService.fetchCourseList
				(Integer.parseInt(params[0].toString()), Integer.parseInt(params[1].toString()));
		// The flag is returned with the JSON because onPostExecute gets nothing else from
		// doInBackground.
		return new Object[]{params[2], courseJson};
	}

	protected void onCoursesLoaded(Object[] params)
	{
		super.onPostExecute(params);
		Object courseJson = params[1];
		if (courseJson != null)
		{
			try
			{
				// If "docs" is missing, the spinner is stopped and the list is left as it is.
				activity.courseArray = ((JSONObject) courseJson).getJSONArray("docs");
			} catch (JSONException e)
			{
				e.printStackTrace();
				activity.stopRefreshing();
				return;
			}
			boolean loadMore = Boolean.parseBoolean(params[0].toString());
			int count = activity.courseArray.length();
			AppLog.logInfo("CourseListActivity", "count:" + count);
			// An empty page stops the spinner and applies nothing, even though courseArray now
			// holds that empty array.
			if (count <= 0)
			{
				activity.stopRefreshing();
				return;
			}

			activity.applyCourseData(loadMore);
		} else
		{
			activity.stopRefreshing();
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return loadCourses(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onCoursesLoaded((Object[]) result);
	}
}
