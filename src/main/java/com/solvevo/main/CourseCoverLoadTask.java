/*
 * Downloads a course's cover image off the main thread and hands it to the activity for blurring.
 * doInBackground turns the "cover" value of the activity's courseInfo JSON into a URL with
 * ImageUrls, stores it in activity.coverUrl and fetches the bitmap synchronously with Picasso.
 * onPostExecute then calls blurView with polishImageView as the target.
 */
package com.solvevo.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.util.ImageUrls;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class CourseCoverLoadTask extends AsyncTask {
	final CourseOverViewActivity activity;

	protected Bitmap loadCover(String... args) {
		Bitmap bmp = null;
		try {
			AppLog.logInfo("CourseOverViewActivity", "===="+activity.coverUrl);
			// activity.courseInfo must already be loaded when the task runs, because the cover
			// path is read from it here.
			activity.coverUrl = ImageUrls.courseImageUrl(this.activity.courseInfo.optString("cover"));
			bmp = Picasso.with(activity).load(activity.coverUrl).get();
			AppLog.logInfo("CourseOverViewActivity", "==bmp=="+bmp);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	protected void onCoverLoaded(Bitmap result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.blurView(result, activity.polishImageView);
		}
	}

	CourseCoverLoadTask(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return loadCover((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onCoverLoaded((Bitmap) result);
	}
}
