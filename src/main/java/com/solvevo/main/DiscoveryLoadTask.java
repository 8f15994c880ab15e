/*
 * Loads one page of the course list in the background and feeds it to DiscoveryHomeFragment.
 * execute takes three arguments: two values parsed as ints for CourseService.fetchCourseList, and
 * a flag carried through unchanged. doInBackground returns them as {flag, json}. On the UI thread,
 * the "docs" array is stored in fragment.courseArray and applyCourseData is called with the flag.
 * A null reply, a missing array or an empty array only stops refreshing.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CourseService;

import org.json.JSONException;
import org.json.JSONObject;

class DiscoveryLoadTask extends AsyncTask {
	final DiscoveryHomeFragment fragment;

	protected Object[] fetchDocs(Object... args) {
		CourseService courseService = new CourseService();
		// Both arguments go through toString and parseInt, so Integer or numeric String values
		// both work. A non-numeric value throws NumberFormatException on the background thread.
		JSONObject jsonObject = courseService.fetchCourseList(Integer.parseInt(args[0].toString()),
				Integer.parseInt(args[1].toString()));
		// The flag is placed first so onDocsLoaded can read it back alongside the JSON at index 1.
		return (new Object[] { args[2], jsonObject });
	}

	protected void onDocsLoaded(Object aobj[]) {
		super.onPostExecute(aobj);
		JSONObject data = (JSONObject) aobj[1];
		// A null reply leaves the list as it is and only stops the spinner.
		if (data != null) {
			try {
				// If "docs" is missing, the spinner is stopped and the list is left as it is.
				fragment.courseArray = data.getJSONArray("docs");
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.stopRefreshing();
				return;
			}
			Object obj = aobj[0];
			// parseBoolean is true only for the text "true", ignoring case, so a Boolean true and
			// the string "true" both give true. Anything else, such as false, gives false.
			boolean loadPage = Boolean.parseBoolean(obj.toString());
			AppLog.logInfo("DiscoveryHomeFragment",
					(new StringBuilder()).append("count:").append(fragment.courseArray.length()).toString());
			// An empty array stops the spinner without calling applyCourseData, so the rows
			// already shown stay as they are.
			if (fragment.courseArray.length() <= 0) {
				fragment.stopRefreshing();
			} else {
				fragment.applyCourseData(loadPage);
			}
		} else {
			fragment.stopRefreshing();
		}
	}

	DiscoveryLoadTask(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchDocs(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDocsLoaded((Object[]) result);
	}

}
