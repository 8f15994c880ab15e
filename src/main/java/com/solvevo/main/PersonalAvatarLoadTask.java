/*
 * Downloads the current user's avatar with Picasso in the background. On the UI thread it stores
 * the bitmap on the activity and blurs it into the background image. The execute arguments are
 * never read.
 */
package com.solvevo.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.el.android.service.util.ImageUrls;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class PersonalAvatarLoadTask extends AsyncTask<String, Integer, Bitmap>{
	
	final MyHomePersonalActivity activity;
	
	PersonalAvatarLoadTask(MyHomePersonalActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadAvatar(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		applyAvatar(result);
	}
	
	protected Bitmap loadAvatar(String ... params){
		// Stays null on an IOException, and applyAvatar then leaves the activity untouched.
		Bitmap bitmap= null;
		try {
			bitmap = Picasso.with(activity).load(ImageUrls.currentUserIconUrl()).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void applyAvatar(Bitmap result){
		super.onPostExecute(result);
		if (result != null) {
			activity.avatarBitmap = result;
			activity.applyBlur(activity.avatarBitmap, activity.backgroundImage);
		}
	}
}
