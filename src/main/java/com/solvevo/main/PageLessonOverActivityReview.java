/*
 * Shows the result of a lesson test. On creation it reads the stored test score, plays a sound,
 * and sets the title and face through showResult. On a pass it also saves state "1" as 1. Only
 * when state "0" already equals 1 does the pass count fully; then the section is submitted through
 * SectionOverTask, unless the session's class, lesson and phase are already FINISH. Back asks for
 * confirmation in a dialog whose buttons are handled by separate listener classes.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.speech.SoundEffectPlayer;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.base.PageTestActivity;

public class PageLessonOverActivityReview extends PageTestActivity {
	private Button goonButton;
	private final String tag = "SectionOverActivity";
	private TextView titleView;
	private ImageView resultImage;

    /**
     * The codes come from onCreate: 1 is a full pass, -1 is a test pass while state "0" is not 1,
     * and 0 is below the mark. Only code 0 changes the image; any other value leaves the views as
     * laid out.
     */
    protected void showResult(int result)
    {
    	switch (result) {
    	//已经完成，但是还有子练习没有通过，需要判断
		case -1:
			titleView.setText("测试通过，您还有练习没有完成");
			break;
		case 0:
			titleView.setText("抱歉，测试失败");
			resultImage.setImageResource(R.drawable.icon_kulian);
			break;
		case 1:
			titleView.setText("恭喜你，测试通过");
			break;
		default:
			break;
		}
    }
    
	@Override
	protected void initViews() {
		goonButton = (Button) findViewById(R.id.section_goon);
		
		titleView = (TextView) findViewById(R.id.title);
		resultImage = (ImageView) findViewById(R.id.resultImage);
		initData();
	}

	@Override
	protected void initData() {
		goonButton.setOnClickListener(new LessonOverReviewClickListener(this));
	}

	@Override
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new LessonOverReviewConfirmListener(this));
		builder.setNegativeButton("取消", new LessonOverReviewDismissListener(this));
		builder.create().show();
		
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_test_over);
		initViews();
		// passing score of the test
		if(CommonUtils.compareFloat(UserLearningData.getTestScore(null), 80.0F)>=0)
		{	
			SoundEffectPlayer.play(3, 0);				
			// Saved before state "0" is read, so the test pass is recorded even when the result
			// shown is -1.
			UserLearningData.saveStateValue("1", 1);

			if(UserLearningData.getStateValue("0", null)==1)
			{
				// When the lesson is already finished, only the submission is skipped;
				// showResult(1) runs in both branches.
				if (UserLearningData.getLessonState(
						ClassSession.getInstance()
								.getClassId(),
						ClassSession.getInstance()
								.getLessonId(),
						ClassSession.getInstance()
								.getPhaseId(), null) == LearningState.FINISH) {
					AppLog.logInfo(tag, "该课程已经完成不需要提交");
				} else {
					new SectionOverTask(this).execute();
				}				
				showResult(1);
			}else
			{
				showResult(-1);
			}
			
		}else
		{
			SoundEffectPlayer.play(2, 0);
			showResult(0);
		}
	}



}
