/*
 * Drives normal course viewing page by page, following the same pattern as
 * PersonCourseReviewControl but loading the course with the flag "false". onCreate checks the
 * session ids, loads the course and, once per instance, calls loadCurrentPage. That method turns
 * the current page into a type name, and launchPageActivity opens the matching screen for a
 * result. onActivityResult then syncs and closes, reloads the course through LoadPersonCourseTask,
 * or opens whatever page CourseState now reports. openReviewControl hands over to the review flow.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.android.service.task.SyncSettingsTask;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.solvevo.main.base.IBaseActivity;

public class PersonCourseViewControl extends IBaseActivity {
	private final String tag = "PersonCourseView";
	private Page page;
	private Topic topic;
	private String pageType;
	private boolean initialized = false;

	/**
	 * Uses the same type rule as the review flow: the class name of the page, or of its first
	 * topic for a plain Page, and "Over" when CourseState has no current page.
	 */
	private void loadCurrentPage() {
		this.page = CourseState.getCurrentPage();
		if (this.page != null) {
			this.pageType = this.page.getClass().getSimpleName();
			if ("Page".equals(this.pageType)) {
				this.topic = ((Topic) this.page.getTopicMap().get(this.page.getTopicKeys().get(0)));
				this.pageType = this.topic.getClass().getSimpleName();
			}
		} else {
			this.pageType = "Over";
		}
		AppLog.logInfo(this.tag, "pageType:" + this.pageType);
		launchPageActivity();
	}

	private void launchPageActivity() {
		AppLog.logInfo(this.tag, "pageType:" + this.pageType);
		// Unlike the review flow, screens get pageClassName with the full class name and no fetch
		// count.
		Bundle bundle = new Bundle();
		bundle.putSerializable("topic", this.topic);
		bundle.putSerializable("page", this.page);
		if (this.page != null) {
			bundle.putString("pageId", this.page.getId());
			bundle.putString("pageClassName", this.page.getClass().getName());
		}
		// TestPage is handled only in this switch, while review-only types such as OptionCardPage
		// or ListCardPage fall through to the toast.
		switch (this.pageType) {
		case "WordList":
			Intent wlIntent = new Intent(this, TopicWordList.class);
			wlIntent.putExtras(bundle);
			this.startActivityForResult(wlIntent, 0);
			break;
		case "Radio":
			Intent r = new Intent(this, TopicImageRadio.class);
			r.putExtras(bundle);
			this.startActivityForResult(r, 0);
			break;
		case "Checkbox":
			Intent c = new Intent(this, TopicCheckBox.class);
			c.putExtras(bundle);
			this.startActivityForResult(c, 0);
			break;
		case "Lable":
			Intent l = new Intent(this, TopicLable.class);
			l.putExtras(bundle);
			this.startActivityForResult(l, 0);
			break;
		case "Dictation":
			Intent d = new Intent(this, TopicDictation.class);
			d.putExtras(bundle);
			this.startActivityForResult(d, 0);
			break;
		case "ImageInupt":
			Intent i = new Intent(this, TopicImageInupt.class);
			i.putExtras(bundle);
			this.startActivityForResult(i, 0);
			break;
		case "ListenAndRead":
			Intent lrIt = new Intent(this, PageListenAndReadActivity.class);
			lrIt.putExtras(bundle);

			this.startActivityForResult(lrIt, 0);
			break;
		case "LRPage":
			Intent lrPageIt = new Intent(this, PageListenAndReadActivity.class);
			lrPageIt.putExtras(bundle);
			this.startActivityForResult(lrPageIt, 0);
			break;
		case "ExercisePage":
			Intent es = new Intent(this, PageRadioListenAndChoose.class);
			es.putExtras(bundle);
			this.startActivityForResult(es, 0);
			break;
		case "TestPage":
			Intent testPage = new Intent(this, PageListenAndReadTest.class);
			testPage.putExtras(bundle);
			this.startActivityForResult(testPage, 0);
			break;
		case "Over":
			Intent ce = new Intent(this, PageLessonOverActivity.class);
			ce.putExtras(bundle);
			this.startActivityForResult(ce, 0);
			break;
		// An unknown type only shows a toast. No screen opens, so no result arrives to move the
		// flow on.
		default:
			Toast.makeText(this, this.pageType + ":无", 0).show();
		}
	}

	@Override
	public void showToast(String toastContent) {
		super.showToast(toastContent);
	}
	
	
	/**
	 * Starts the review controller and closes this one, so pressing Back in the review does not
	 * return here.
	 */
	protected void openReviewControl() {
		startActivity(new Intent(this, PersonCourseReviewControl.class));
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(this.tag, "requestCode:" + requestCode + ";resultCode:" + resultCode);
		// RESULT_OK syncs settings and ends the flow. -2 reloads the course through
		// LoadPersonCourseTask instead of advancing. Any other code opens the current page from
		// CourseState.
		if (resultCode == RESULT_OK) {
			AppLog.logInfo(this.tag, "finish");
			SyncSettingsTask task = new SyncSettingsTask();
			task.execute();
			this.finish();
		} else if (resultCode == -2) {
			LoadPersonCourseTask task = new LoadPersonCourseTask(this);
			task.execute();
		} else {
			loadCurrentPage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String cid = ClassSession.getInstance().getClassId();
		String lid = ClassSession.getInstance().getCourseId();
		AppLog.logInfo(this.tag, lid + "=======" + cid);
		// A missing class id or course id in ClassSession means there is nothing to show, so the
		// activity closes.
		if ((StringUtil.isEmpty(cid)) || (StringUtil.isEmpty(lid))) {
			this.finish();
		} else {
			CourseState.getInstance().loadClient(lid, cid, "false");

			if (CourseState.getInstance().getCurrentClass() == null) {
				showToast("构造ElClassControl失败");
				finish();
			} else {
				// initialize course data
				AppLog.logInfo(this.tag, "==LessonId=" + CourseState.getInstance().getCurrentClass().getLesson().getCourseware().getId());
				AppLog.logInfo(this.tag, "=elcId==" + CourseState.getInstance().getCurrentClass().getLesson().getId());
				// Writes the class id back into the session and stores the courseware id as the
				// lesson id.
				ClassSession.getInstance().setClassId(cid);
				ClassSession.getInstance().setLessonId(CourseState.getInstance().getCurrentClass().getLesson().getCourseware().getId());
				// The flag keeps this instance from launching the first page twice.
				if (!this.initialized) {
					loadCurrentPage();
					this.initialized = true;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes if CourseState has no class when this activity comes back to the front.
		if (CourseState.getInstance().getCurrentClass() == null) {
			finish();
		}
	}
}
