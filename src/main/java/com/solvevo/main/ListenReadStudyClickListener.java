/*
 * Submits the activity's scores for its page as a 'study' topic. It then closes the activity with
 * result code -2 and an extra.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.CommonUtils;

class ListenReadStudyClickListener implements View.OnClickListener {
	final PageListenAndReadActivity owner;

    ListenReadStudyClickListener(PageListenAndReadActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.submitTopic(owner.pageId, CommonUtils.copyMap(owner.scores), "study");
    	Intent intent = new Intent();
    	intent.putExtra("test", "dws");
    	owner.setResult(-2, intent);
    	owner.finish();
    	
    }

}
