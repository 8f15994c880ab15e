package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.ta.User;
import com.solvevo.main.base.CommonBaseActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity
 */
public class NoticeDealActivity extends CommonBaseActivity {

	private final String tag = NoticeDealActivity.class.getSimpleName();
	private User user = null;
	String pushContent;
	String classId;
	ELClass elClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle.getSerializable("user") instanceof User) {
		}

		// Activity间传递消息
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);

		// Custom content {"courseId","classId"} names the lesson to open. Empty content is skipped,
		// and a parse error is printed without stopping the activity.
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent == null || customContent.length() == 0) {
			} else {
				try {
					Log.d(tag, "==========push============"
							+ customContent + "======");
					JSONObject jo = new JSONObject(customContent);
					Log.d(tag, "==========push============"
							+ customContent + "======" + jo);
					pushContent = jo.optString("courseId");
					classId = jo.optString("classId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		

		setContentView(R.layout.notice_deal);
		initViews();
		
		// Started after initViews, so the views exist before the background runnable begins.
		Thread thread = new Thread(new NoticeDealEmptyRunnable(this));
		thread.start();
	}

	/**
	 * Created with this activity during construction, before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new NoticeDealCourseHandler(this);

}
