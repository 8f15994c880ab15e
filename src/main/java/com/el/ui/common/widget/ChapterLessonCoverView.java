/*
 * Renders one lesson's cover card from a map of lesson fields. bind stores the class, lesson and
 * phase ids, fills the name and description, and wires the enter button, then calls updateState
 * and updateProgress in that order. updateState caches the lesson's LearningState from
 * UserLearningData, and updateProgress reads that cached value, so it must run after updateState.
 * Progress bars are filled to their maximum for a finished lesson; otherwise the exercise bar is
 * all or nothing and the test bar is scaled against 80.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.learning.UserLearningData;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.R;

import java.util.Map;

import org.json.JSONObject;

public class ChapterLessonCoverView extends RelativeLayout {

	private final String logTag = "ChapterSectionCoverView";

	private Context context;
	private TextView sectionName;
	private TextView sectionDescription;
	private ImageView doneIcon;
	private Map data;
	private Button enterButton;
	private Button practiceButton;
	private LearningState learningState;
	private TriangularProgressBar exerciseProgress;
	private TriangularProgressBar  testProgress;
	private String lessonId;
	private String phaseId;
	private String classId;

	public ChapterLessonCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates the card layout and looks up every child view. setPracticeButton(null) leaves the
	 * practice button with no click listener until a caller supplies one.
	 */
	public ChapterLessonCoverView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.item_course_chapter_lesson_cover, this);
		sectionName = (TextView) this.findViewById(R.id.section_name);
		sectionDescription = (TextView) this.findViewById(R.id.section_des);
		doneIcon = (ImageView) this.findViewById(R.id.haveDone);
		enterButton = (Button) this.findViewById(R.id.section_come_in_button);
		practiceButton = (Button) this.findViewById(R.id.practice);
		exerciseProgress = (TriangularProgressBar) findViewById(R.id.exerciseProgress);
		testProgress = (TriangularProgressBar) findViewById(R.id.testProgress);
		setPracticeButton(null);
	}

	/**
	 * The lookup uses classId, lessonId and phaseId, so bind must have set them first. When the
	 * lookup returns null, the done icon and the button states are left as they were. Any non-null
	 * state other than FINISH hides the icon.
	 */
	public void updateState() {
		learningState = UserLearningData.getLessonState(classId,
				lessonId, phaseId, null);
		if (learningState != null) {
			if (LearningState.FINISH == learningState) {
				doneIcon.setVisibility(View.VISIBLE);
				enterButton.setEnabled(true);
				practiceButton.setEnabled(true);
			} else if (LearningState.ACTIVE == learningState) {
				doneIcon.setVisibility(View.GONE);
				enterButton.setEnabled(true);
				practiceButton.setEnabled(true);
			} else {
				enterButton.setEnabled(true);
				practiceButton.setEnabled(true);
				doneIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * lessonId, phaseId, classId, section and desc are required, because toString on a missing key
	 * throws NullPointerException. learningTime is optional, but when present it must be a
	 * JSONObject or the cast fails.
	 */
	public void bind(Map data, View.OnClickListener btnListener) {
		this.data = data;
		this.lessonId = this.data.get("lessonId").toString();
		this.phaseId = this.data.get("phaseId").toString();
		this.classId = this.data.get("classId").toString();
		sectionName.setText(this.data.get("section").toString());
		sectionDescription.setText(this.data.get("desc").toString());
		Object learningTime = this.data.get("learningTime");
		if(learningTime!=null){
			bindLearningTime((JSONObject)learningTime);
		}
		enterButton.setText("练习");
		enterButton.setOnClickListener(btnListener);
		updateState();
		updateProgress();
	}

	public void bindLearningTime(JSONObject learningTime){
	}

	
	/**
	 * Relies on learningState from the latest updateState call. A null state takes the else
	 * branch, the same as any unfinished state.
	 */
	public void updateProgress() {
		if (LearningState.FINISH == learningState) {
			exerciseProgress
					.setProgress(exerciseProgress.getMax());
			
			AppLog.logInfo(logTag,"========updateProgress======="+testProgress.getMax());
			testProgress.setProgress(testProgress.getMax());
		} else {

			// A state value of exactly 1 sets the exercise bar to 100. Any other value, including
			// a missing one, sets it to 0.
			if (UserLearningData.getStateValue("0",classId)==1) {
				exerciseProgress.setProgress(100);
			} else {
				exerciseProgress.setProgress(0);
			}
			// The max is reset to 80 before the score is applied, so the test bar's scale here is
			// 80 whatever the layout set. A later FINISH call then fills it to that 80.
			testProgress.setMax(80);
			testProgress.setProgress(CommonUtils
					.percentageInt(UserLearningData.getTestScore(classId),
							80));

		}
	}

	public void setPracticeButton(View.OnClickListener listener) {
		practiceButton.setOnClickListener(listener);
	}

}
