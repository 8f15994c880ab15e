/*
 * Drives a course review one page at a time without a screen of its own. onCreate loads the course
 * through CourseState with the flag "true" and, once per instance, calls loadNextPage. That method
 * reads the current page, works out a type name, and lets launchByType open the matching activity
 * for a result. Any result other than RESULT_OK reads the page again and launches the next screen,
 * while RESULT_OK starts a settings sync and closes. fetchCount counts the pages read so far and
 * goes to each screen as fetchTotalCount.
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
import com.solvevo.main.base.CommonBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonCourseReviewControl extends CommonBaseActivity {
	private final String tag = "PersonCourseReviewControl";
	private Page page;
	private Topic topic;
	private String pageType;
	private String topicType;
	private List topics = new ArrayList();
	private boolean initialized = false;
	private int topicCount = 0;
	/**
	 * Counts pages fetched since onCreate reset it to 0, and goes to each screen as
	 * fetchTotalCount; the list test screen pairs it with topicCount for progress.
	 */
	private int fetchCount = 0;

	/**
	 * The page type is the simple class name of the page object. A plain Page is resolved to the
	 * class name of its first topic, which is also kept in topic. No current page means the course
	 * is done and maps to "Over".
	 */
	private void loadNextPage() {
		this.page = CourseState.getCurrentPage();
		AppLog.logInfo(this.tag, "page:"+page);
		if (this.page != null) {
			// Counted only when a page exists, so the Over screen receives the number of real
			// pages read.
			fetchCount++;
			AppLog.logInfo(this.tag, "==========" + page.getClass().getSimpleName());
			this.pageType = this.page.getClass().getSimpleName();
			AppLog.logInfo(this.tag, "=====pageType=====" + this.pageType);
			if ("Page".equals(this.pageType)) {
				this.topic = ((Topic) this.page.getTopicMap().get(this.page.getTopicKeys().get(0)));
				this.topicType = this.topic.getClass().getSimpleName();
				this.pageType = this.topicType;
			}
		} else {
			this.pageType = "Over";
		}
		launchByType();
	}

	private void launchByType() {
		AppLog.logInfo(this.tag, "pageType:" + this.pageType);
		// Every screen gets topic, page and fetchTotalCount; pageId is added only when there is a
		// page.
		Bundle bundle = new Bundle();
		bundle.putSerializable("topic", this.topic);
		bundle.putSerializable("page", this.page);
		bundle.putInt("fetchTotalCount", this.fetchCount);
		if (this.page != null) {
			bundle.putString("pageId", this.page.getId());
		}
		// loadNextPage sets pageType on both of its branches before calling here. The case labels
		// must match the class simple names exactly.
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
			case "LRPage_review":
				Intent practice = new Intent(this, PracticeActivity.class);
				practice.putExtras(bundle);
				this.startActivityForResult(practice, 0);
				break;
		case "ListenAndRead":
			Intent lrIt = new Intent(this, PageListenAndReadReviewActivity.class);
			bundle.putSerializable("topics", (Serializable) this.topics);
			lrIt.putExtras(bundle);
			this.startActivityForResult(lrIt, 0);
			break;
		case "LRPage":
			Intent lrPageIt = new Intent(this, PageListenAndReadReviewActivity.class);
			bundle.putSerializable("topics", (Serializable) this.topics);
			lrPageIt.putExtras(bundle);
			this.startActivityForResult(lrPageIt, 0);
			break;
		case "OptionCardPage":
			Intent es = new Intent(this, PageGameListenChoose.class);
			bundle.putSerializable("page", this.page);
			es.putExtras(bundle);
			this.startActivityForResult(es, 0);
			break;

		// Only this screen also receives topicCount, which it uses alongside fetchTotalCount.
		case "ListCardPage":
			Intent listCardIntent = new Intent(this, PageTestRadioListenAndChoose.class);
			bundle.putSerializable("page", this.page);
			bundle.putInt("topicCount",topicCount);
			this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			listCardIntent.putExtras(bundle);
			this.startActivityForResult(listCardIntent, 0);
			break;
		case "ViewCardAndReadPage":
			Intent gme = new Intent(this, PageGameViewAndRead.class);
			gme.putExtras(bundle);
			this.startActivityForResult(gme, 0);
			break;
		case "ExercisePage":
			Intent exerciseIntent = new Intent(this, PageRadioListenAndChoose.class);
			bundle.putSerializable("topics", (Serializable) this.topics);
			exerciseIntent.putExtras(bundle);
			this.startActivityForResult(exerciseIntent, 0);
			break;
		// Opens the end-of-lesson review screen, and its result is handled by onActivityResult
		// like that of any other page.
		case "Over":
			Intent ce = new Intent(this, PageLessonOverActivityReview.class);
			ce.putExtras(bundle);
			this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			this.startActivityForResult(ce, 0);
			break;
		// An unknown type only shows a toast with its name. Nothing is launched, so no result
		// comes back to move the flow on.
		default:
			Toast.makeText(this, this.pageType + ":无", 0).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(this.tag, "requestCode:" + requestCode + ";resultCode:" + resultCode);
		// RESULT_OK syncs settings and ends the review. Any other code, including
		// RESULT_CANCELED, moves on to the next page.
		if (resultCode == RESULT_OK) {
            AppLog.logInfo(this.tag, "finish");

            SyncSettingsTask task = new SyncSettingsTask();
            task.execute();
            finish();
        }
		else{
			loadNextPage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both ids come from ClassSession. If either one is empty there is nothing to review and
		// the activity closes.
		String cid = ClassSession.getInstance().getClassId();
		String lid = ClassSession.getInstance().getCourseId();
		AppLog.logInfo(this.tag, lid + "=======" + cid);
		if ((StringUtil.isEmpty(cid)) || (StringUtil.isEmpty(lid))) {
			finish();
		} else {
			long s = System.currentTimeMillis();
			// Loads the course state that getCurrentClass and getCurrentPage read from then on.
			CourseState.getInstance().loadClient(lid, cid, "true");

			AppLog.logInfo(this.tag, "=ElClassControl==" + CourseState.getInstance().getCurrentClass());
			if (CourseState.getInstance().getCurrentClass() == null) {
				finish();
			}
			else {
				// topicCount and a zeroed fetchCount set up the progress values sent with each
				// page.
				topicCount = CourseState.getInstance().getCurrentClass().getTopicCount();
				fetchCount = 0;
				AppLog.logInfo(this.tag, "==elcId=" + CourseState.getInstance().getCurrentClass().getLesson().getCourseware().getId());
				AppLog.logInfo(this.tag, "==LessonId=" + CourseState.getInstance().getCurrentClass().getLesson().getId());
				// Stores the courseware id, not the lesson id, as the session's lesson id.
				ClassSession.getInstance().setLessonId(CourseState.getInstance().getCurrentClass().getLesson().getCourseware().getId());
				// The flag keeps this instance from launching the first page twice.
				if (!this.initialized) {
					loadNextPage();
					this.initialized = true;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If CourseState no longer has a class when this activity returns to the front, there is
		// nothing left to drive, so it closes.
		if (CourseState.getInstance().getCurrentClass() == null) {
			finish();
		}
	}
}
