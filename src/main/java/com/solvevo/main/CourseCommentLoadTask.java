/*
 * Fetches one page of comments for the activity's course in the background and feeds it back on
 * the UI thread. Execute takes two integers for fetchSubjectsJson and a loadMore flag third. The
 * refresh listener passes 0, pageSize and false. The flag passes through untouched to
 * parseComments.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CommunityService;

import org.json.JSONObject;

class CourseCommentLoadTask extends AsyncTask
{
	final CourseCommentActivity activity;

	CourseCommentLoadTask(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	protected Object[] loadComments(Object... params)
	{
		CommunityService communityService = new CommunityService();
		JSONObject commentObj = communityService.fetchSubjectsJson(
				Integer.parseInt(params[0].toString()),
				Integer.parseInt(params[1].toString()),
				activity.courseId
		);
		// The flag at params[2] is returned next to the JSON because onPostExecute receives only
		// the background result.
		return new Object[]{params[2], commentObj};
	}

	protected void onCommentsLoaded(Object[] results)
	{
		super.onPostExecute(results);
		Object commentObj = results[1];
		if (commentObj != null)
		{
			activity.comments = ((JSONObject) commentObj).optJSONArray("docs");
			if (activity.comments != null)
			{
				boolean loadMore = Boolean.parseBoolean(results[0].toString());
				int count = activity.comments.length();
				AppLog.logInfo("CourseCommentActivity", "count:" + count);
				// An empty docs array scrolls to the top and skips parseComments. A null response
				// or missing docs does nothing further, though a missing docs array still leaves
				// comments null.
				if (count <= 0)
				{
					activity.scrollToTop();
					return;
				}
				activity.parseComments(loadMore);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return loadComments(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onCommentsLoaded((Object[]) result);
	}
}
