/*
 * Lists a course's content points as rows of ImageItems beneath a CourseDataSummaryView and tracks
 * progress toward finishing the course. onCreate reads the course id and counters from the extras,
 * stores the counters, marks ClassSession as a personal class for that course and starts
 * CourseChapterLoadTask, while onResume starts PhaseStatesLoadTask. buildChapterList builds the
 * rows from the phase field, and refreshItemStates re-reads each item's LearningState, rebinds the
 * summary and calls updateProgress, which may offer to end the course. Back clears ClassSession
 * before finishing.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.DensityUtil;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.common.widget.CourseDataSummaryView;
import com.el.ui.common.widget.ImageItem;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人课程章节列表界面
 *
 */
public class CourseChapterListActivity extends CommonBaseActivity {
	JSONObject phase;
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on first display, after onCreate has set courseId.
		new PhaseStatesLoadTask(this).execute(new String[]{this.courseId});
	}

	private final String tag = "CourseChapterListActivity";
	private TextView titleView;
	private LinearLayout chapterContainer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_chapter_list);
		
		Bundle bundle = getIntent().getExtras();
		this.courseId = bundle.getString("courseId");
		// Missing int extras read as 0 and a missing boolean as false.
		int finishCount = bundle.getInt("finish");
		int totalLessonCount = bundle.getInt("totalLessonCount");
		this.finished = bundle.getBoolean("isFinish");
		
		// Counters are stored only for unfinished courses opened with them (the overview's start
		// passes none). A finished course shows 100 in updateProgress without reading them.
		if(!finished && bundle.containsKey("finish")){
			Map extra = new HashMap();
			extra.put("finish", finishCount);
			extra.put("totalLessonCount", totalLessonCount);
			UserLearningData.saveExtra(this.courseId, extra);
		}
		
		AppLog.logInfo(tag, "courseId:" + this.courseId);
		// ClassSession is pointed at this course as a personal class before any loading starts.
		ClassSession.getInstance().setCourseId(this.courseId);
		ClassSession.getInstance().setClassType("personal");
		
		initViews();
		// statParams gets courseId before the summary view is ever bound with it.
		statParams.put("courseId", courseId);
		initData();
		new CourseChapterLoadTask(this).execute(new String[]{this.courseId});
	}

	private CourseDataSummaryView summaryView;
	Map itemPhases = new HashMap();
	private Map statParams = new HashMap();
	/**
	 * 初始化界面控件及顶部标题
	 */
	@Override
	protected void initViews() {
		super.initViews();
		this.chapterContainer = (LinearLayout) findViewById(R.id.courseLinearId);
		setTitle(getText(R.string.chapter_list).toString());

		titleView = getLeftView();
	}

	/**
	 * 初始化界面按钮事件绑定
	 */
	@Override
	protected void initData() {
		titleView.setOnClickListener(new ChapterListExitClickListener(this));
	}

	String courseId;
	boolean finished;

	/**
	 * 重新获取学习状态以刷新各章节项
	 */
	public void refreshItemStates() {
		// Walks two levels: each LinearLayout row in the container, then each ImageItem inside it,
		// skipping other children; each item's state is looked up again by its content point id.
		for (int i = 0; i < chapterContainer.getChildCount(); i++) {
			View innerView = chapterContainer.getChildAt(i);
			if (innerView instanceof LinearLayout) {
				LinearLayout detailLayout = (LinearLayout) innerView;
				for (int j = 0; j < detailLayout.getChildCount(); j++) {
					View detailView = detailLayout.getChildAt(j);
					if (detailView instanceof ImageItem) {
						ImageItem itemView = (ImageItem) detailView;
						LearningState nextState = UserLearningData.getLessonStateByKey(itemView.getPhase().optString("id"), this.courseId, null);
						itemView.setState(nextState);
					}
				}
			}
		}
		// summaryView exists only after buildChapterList has run, so before that only the items
		// are refreshed.
		if(summaryView != null){
			summaryView.bind(statParams);
			updateProgress();
		}
	}

	/**
	 * Needs summaryView, so it must not run before buildChapterList has created it.
	 */
	public void updateProgress() {
		// A finished course always shows 100 and never opens the finish dialog.
		if(finished){
			summaryView.setProgress(100);
		}else{
			// Progress comes from the stored finish and totalLessonCount values; with no extra
			// stored it stays 0.
			JSONObject extra = UserLearningData.getElseJson(courseId);
			AppLog.logInfo(tag, "==dealCourseProgress=="+extra);
			int progressValue = 0;
			if(extra != null){
				float totalLessonCurrent = Float.parseFloat(extra.optString("finish"));
				float totalLessonCount = Float.parseFloat(extra.optString("totalLessonCount"));
				progressValue = CommonUtils.percentageInt(totalLessonCurrent, totalLessonCount);
			}
			
			summaryView.setProgress(progressValue);
			// Reaching 100 offers to end the course, and since refreshItemStates calls this each
			// time, the dialog can appear again on later refreshes.
			if(progressValue == 100 && !finished)
			showFinishDialog();
		}
	}

	/**
	 * 根据章节信息初始化界面
	 */
	@SuppressWarnings("deprecation")
	final void buildChapterList() {
		// phase must hold phaseMap, mapping content point ids to objects, and
		// classTimetable.subStrategies, an array of classes that each list contentPoints ids.
		if(phase != null){
			int ItemTextPadding = 30;
			int index = 0;
			
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemParams.gravity = Gravity.CENTER;
			itemParams.setMargins(ItemTextPadding, 0, ItemTextPadding, 0);
			
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rowParams.gravity = Gravity.CENTER;
			
			LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			// Rows get 20 px side margins and a top margin of 30 dp converted to pixels; items get
			// 30 px on each side.
			mainParams.setMargins(ItemTextPadding-10, DensityUtil.dpToPx(this, 30.0f), ItemTextPadding-10, 0);
			mainParams.gravity = Gravity.CENTER;
			JSONObject phaseMap = phase.optJSONObject("phaseMap");
			if(phaseMap != null){
				try {
					JSONArray classArray = phase.optJSONObject("classTimetable").getJSONArray("subStrategies");
					
					// The summary view is added first, so it sits above every row.
					summaryView = new CourseDataSummaryView(this);
					chapterContainer.addView(summaryView);
					
					for (int i = 0; i < classArray.length(); i++) {
						JSONObject classObject = classArray.getJSONObject(i);
						JSONArray points = classObject.optJSONArray("contentPoints");
						LinearLayout layout = new LinearLayout(this);
						layout.setOrientation(LinearLayout.HORIZONTAL);
						layout.setLayoutParams(rowParams);
						layout.setGravity(Gravity.CENTER);
						for (int j = 0; j < points.length(); j++) {
							JSONObject contentPoint = phaseMap.optJSONObject(points.getString(j));
							// Ids missing from phaseMap are skipped without using up an index.
							if (contentPoint == null) {
								continue;
							}
							ImageItem imageView = new ImageItem(this);
							imageView.bind(contentPoint);
							// index runs across all rows and is both the itemPhases key, as a
							// string, and the button id; for example rows of 2 and 3 points give
							// ids 0 to 4, with the second row starting at 2.
							itemPhases.put(""+index, contentPoint);
							imageView.setImageButtonId(index);
							index++;
							imageView.setOnClick(new ChapterPhaseClickListener(this));
							layout.addView(imageView, itemParams);
							
							LearningState state = UserLearningData.getLessonStateByKey(contentPoint.optString("id"),this.courseId,null);
							AppLog.logInfo(tag, "learningState:"+state);
							imageView.setState(state);
						}
						
						chapterContainer.addView(layout,mainParams);
					}
					
					
				} catch (JSONException e) {
					// A JSONException ends the build, leaving the summary and any rows already
					// added in place.
					e.printStackTrace();
				}
				
			}
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through exitCourse so ClassSession is cleared before the screen closes.
		exitCourse();
	}

	protected void exitCourse(){
		ClassSession.getInstance().clearClassInfo();
		finish();
	}
	
	protected void showFinishDialog(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("您的课程已经学完,要结束课程吗？");
		alertDialog.setTitle("提示");
		// Confirm goes to CourseChapterDialogClickListener, cancel to CourseDismissListener.
		alertDialog.setPositiveButton("确定",new CourseChapterDialogClickListener(this));
		alertDialog.setNegativeButton("取消", new CourseDismissListener(this));
		alertDialog.create().show();
	}
}
