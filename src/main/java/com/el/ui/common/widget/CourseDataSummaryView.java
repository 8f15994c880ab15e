/*
 * Shows course statistics: a score, a voice-record count, and a round progress bar with a percent
 * label. The score and count are read from UserLearningData on each bind. The progress value is
 * pushed separately through setProgress.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.R;

import java.util.Map;

public class CourseDataSummaryView extends RelativeLayout {

	private String logTag = "CourseDataSummaryView";

	private TextView averageScore;
	private TextView totalVoiceCount;
	private RoundProgressBar progressBar;
	private Context context;
	private String courseId;
	private TextView progressText;

	public CourseDataSummaryView(Context context) {
		this(context, null);
	}

	public CourseDataSummaryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so every creation path inflates the layout and finds
	 * the child views.
	 */
	public CourseDataSummaryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.item_course_data_summary, this);
		averageScore = (TextView) this.findViewById(R.id.averageScore);
		totalVoiceCount = (TextView) this.findViewById(R.id.totalVoiceCount);
		progressBar = (RoundProgressBar) findViewById(R.id.courseProgress);
		progressText = (TextView) this.findViewById(R.id.textProgress);
	}

	/**
	 * Keeps the bar and the label in step; a value of 45 fills the bar to 45 and shows "45%".
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		progressText.setText(progress + "%");
	}

	/**
	 * When the map has no courseId, the value from the previous bind is kept (null on the first
	 * bind) and passed to getVoiceCount. The score comes from getTotalScore, which takes no course
	 * argument.
	 */
	public void bind(Map data) {
		Object courseIdObj = data.get("courseId");
		if (courseIdObj != null) {
			courseId = courseIdObj.toString();
		}
		int total = UserLearningData.getTotalScore();
		averageScore.setText(total + "分");
		totalVoiceCount.setText(UserLearningData.getVoiceCount(courseId)
				+ "条");
	}

}
