/*
 * Plays back the user's recording for the item. It first checks that the file located by buildPath
 * from stemText and topicId exists, and shows a toast if it does not.
 */
package com.el.ui.topic.widget;

import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;

class ListenAndReadPlayBackClickListener implements View.OnClickListener {

	final ListenAndReadItem item;
	
	ListenAndReadPlayBackClickListener(final ListenAndReadItem item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
	
		AppLog.logInfo("ListenAndReadItem", "play================back=============" + item.lastAction);
		boolean exist = FileUtil.fileExists(item.buildPath(item.stemText, item.topicId));
	
		if (!exist) {
			Toast.makeText(item.context, "您还没有录音！", Toast.LENGTH_SHORT).show();
		} else {
			// switchAction(2) runs only when a different action was used last; controlPlayBack
			// then receives the saved state of step 2.
			if (item.lastAction != 2) {
				item.switchAction(2);
			}
			item.controlPlayBack(item.stepStates[2]);
		}
	}


}
