/*
 * Receives the lesson lookup on the handler's thread. When the Bundle carries an ELClass under
 * "elClass", it stores that class on the activity and sets it as CourseState's current class. It
 * then fills ClassSession with type "personal", the pushed course id and the class id, and starts
 * PersonCourseReviewControl. Without a class it shows a failure toast, and in both cases the
 * notice activity finishes.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.galvivo.college.beans.ta.ELClass;

import java.io.Serializable;

class NoticeDealCourseHandler extends Handler{
	
	final NoticeDealActivity activity;
	NoticeDealCourseHandler(NoticeDealActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle  = msg.getData();
		Serializable actionExtra = bundle.getSerializable("elClass");
		if (actionExtra != null) {
			activity.elClass = (ELClass) actionExtra;
			Log.d("NoticeDealActivity", "eClass==========:"+activity.elClass);
			CourseState.getInstance().setCurrentClass(activity.elClass);
			Intent startMain = new Intent(activity, PersonCourseReviewControl.class);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ClassSession.getInstance().setClassType("personal");
			ClassSession.getInstance().setCourseId(activity.pushContent);
			ClassSession.getInstance().setClassId(activity.elClass.getId());
			activity.startActivity(startMain); 
			activity.finish();
		}else {
			Toast.makeText(activity, "\u83b7\u53d6\u5f53\u8282\u8bfe\u5931\u8d25", Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}
}
