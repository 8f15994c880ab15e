/*
 * Deletes whichever cache categories are ticked: the PathUtil.getCrashDir and getUserExternalDir
 * paths, the picasso-cache folder under the app cache directory, and course states through
 * UserLearningData.cleanCourseStates. Each ticked box is unticked after its deletion, and
 * hasCleared records whether anything ran so the matching toast is chosen.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.FileUtil;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.PathUtil;

class ClearCacheClickListener implements View.OnClickListener {
	
	final OClearCacheActivity activity;
	ClearCacheClickListener(OClearCacheActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Reset first so that a click with nothing ticked reports that case, even after an earlier
		// clear succeeded.
		activity.hasCleared = false;
		if (activity.elseCheckBox.isChecked()) {
			FileUtil.deleteFile(PathUtil.getCrashDir());
			activity.hasCleared= true;
			activity.elseCheckBox.setChecked(false);
		}
		if (activity.voiceCheckBox.isChecked()) {
			FileUtil.deleteFile(PathUtil.getUserExternalDir());
			activity.hasCleared= true;
			activity.voiceCheckBox.setChecked(false);
		}
		if (activity.imageCheckBox.isChecked()) {
			FileUtil.deleteFile(MyApplication.getInstance().getCacheDir() + "/picasso-cache/");
			activity.hasCleared= true;
			activity.imageCheckBox.setChecked(false);
		}
		
		if (activity.coursewareCheckBox.isChecked()) {
			UserLearningData.cleanCourseStates();
			activity.hasCleared= true;
			activity.coursewareCheckBox.setChecked(false);
		}
		
		if (!activity.hasCleared) {
			activity.showToast("\u60a8\u6ca1\u6709\u9009\u4e2d\u8981\u6e05\u9664\u7684\u5185\u5bb9");
		} else {
			activity.showToast("\u6e05\u9664\u5b8c\u6bd5");
		}
	}

}
