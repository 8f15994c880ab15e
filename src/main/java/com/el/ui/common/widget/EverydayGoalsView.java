/*
 * Shows daily study statistics. refresh pulls a JSON day summary from UserLearningData, shows the
 * total and consecutive day counts, and turns today's study time into minutes measured against a
 * fixed goal. The minutes drive a round progress bar and two labels. Study time counts only when
 * the summary's day equals today's day millis; otherwise it shows as 0.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.R;

import java.util.Date;

import org.json.JSONObject;

public class EverydayGoalsView extends RelativeLayout {
	private String logTag = "EverydayGoalsView";

	private Context context;

	private TextView totalDays;
	private TextView continuousDays;
	private TextView goalPercentText;
	private TextView goalText;
	private RoundProgressBar progressBar;
	/**
	 * The goal in minutes. It is both the progress bar's maximum and the target in the two labels.
	 */
	private int dailyGoalMinutes = 10;

	public EverydayGoalsView(Context context) {
		this(context, null);
	}

	public EverydayGoalsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EverydayGoalsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_everyday_goals_view,
				this);
		this.totalDays = (TextView) findViewById(R.id.totalDay);
		this.continuousDays = (TextView) findViewById(R.id.contiuDay);
		this.goalText = (TextView) findViewById(R.id.btGoal);
		this.goalPercentText = (TextView) findViewById(R.id.btGoalPercent);
		this.progressBar = (RoundProgressBar) findViewById(R.id.progress);
	}

	public void refresh() {
		JSONObject data = UserLearningData.getDayStats();

		AppLog.logInfo(logTag, "getToTalTime:" + data);

		// The max is set before the null check, so the bar has the goal as its scale even when no
		// summary exists.
		progressBar.setMax(this.dailyGoalMinutes);

		if (data != null) {

			long currDayTime = data.optLong("currDayTime");

			long currDay = data.optLong("currDay");

			data.optLong("lastDay");

			int time = 0;
			
			// The resource integer multiplies the raw millisecond time before it is converted to
			// minutes.
			int ratio = context.getResources().getInteger(R.integer.ratio);
			AppLog.logInfo(logTag, "ratio:"+ratio);
			
			// Only today's study time counts toward the daily goal
			if(CommonUtils.toDayMillis(new Date()) == currDay){
				// The cast applies to currDayTime alone, so the rest is int arithmetic with
				// truncating division. With a ratio of 1, 300000 ms gives 5 minutes and 119999 ms
				// gives 1.
				time = (int) (currDayTime)*ratio/(1 * 60 * 1000);
			}

			totalDays.setText(data.optString("totalDay"));
			continuousDays.setText("已连续学习" + data.optString("continDay")
					+ "天");

			progressBar.setProgress(time);
			// Five minutes shows "5/10" here and a shortfall of 5 below.
			goalPercentText.setText(time + "/" + dailyGoalMinutes);
			// Stays at zero once the goal is passed: 12 minutes gives 0.
			goalText.setText("距离目标还差" + Math.max(0, dailyGoalMinutes - time) + "分钟");
		}
	}
}
