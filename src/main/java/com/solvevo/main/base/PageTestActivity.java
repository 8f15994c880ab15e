/*
 * Test-screen base that tracks an item count, a running test score and the controls that show
 * them. A subclass calls setProgressCounts to fix scorePerItem, binds the check button with
 * bindCheckButton, and reports each answer through handleCheckResult. A correct answer plays a
 * sound and flies a "+scorePerItem" label onto the total-score label; when that animation ends
 * ScoreAnimatorListener adds the points through addTestScore and re-enables the check button. The
 * screen exits on creation or resume if CourseState has no client.
 */
package com.solvevo.main.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.OptionChecker;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.speech.SoundEffectPlayer;
import com.el.android.service.task.PostFormTask;
import com.el.ui.common.widget.TextProgressBar;
import com.el.ui.common.widget.WinScoreView;
import com.solvevo.main.R;

public class PageTestActivity extends TopicBaseActivity {

    private TextProgressBar progressBar;
    /**
     * 总共多少项
     */
    private int totalCount;
    /**
     * 计算的哪一个位置
     */
    private int currentCount;
    /**
     * 整体成绩的控件
     */
    private TextView totalScoreView;
    /**
     * 每个分数控件
     */
    private WinScoreView winScoreView;
    /**
     * 提交的按钮控件
     */
    Button checkButton;
    /**
     * 每一小项目的分数
     */
    int scorePerItem;

    /**
     * 累计成绩
     */
    public float addTestScore(float score) {
        AppLog.logInfo("PageTestBaseActivity", "addClassTestScore:" + score);
        float totalScore = UserLearningData.addScore(score);
        showTotalScore(totalScore);
        return totalScore;
    }

    /**
     * 设置进度条的大小
     *
     * @param currentCount 当前的位置
     * @param totalCount   计算的总数
     */
    public void setProgressCounts(int currentCount, int totalCount) {
        this.totalCount = totalCount;
        this.currentCount = currentCount;
        // Rounds up so the items add to at least 100; e.g. totalCount 3 gives ceil(33.33) = 34,
        // and three correct answers total 102. totalCount 0 gives infinity, which the int cast
        // makes Integer.MAX_VALUE.
        scorePerItem = (int) Math.ceil(100.0 / totalCount);
    }

    /**
     * 课程测试效验逻辑
     */
    public void submitExercise(String classId, String phaseId) {
        new PostFormTask().execute(classId, phaseId, "exercise");
    }

    /**
     * 飞行动画效果
     *
     * @param xOffsets      x坐标轴的间距
     * @param yOffsets      y坐标轴的间距
     * @param animateObject 执行动画的对象
     */
    public void animateFlyToScore(float[] xOffsets, float[] yOffsets, View animateObject) {
        // The offsets are translation keyframes relative to the view's laid-out position, so a
        // first value of 0 starts the label in place.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(animateObject, "translationX", xOffsets);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(animateObject, "translationY", yOffsets);
        // Six evenly spaced keyframes: the label fades in over the first fifth, holds, and fades
        // out over the last fifth as it lands.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateObject, "alpha", 0F, 1F, 1F, 1F, 1F, 0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(translationY).with(alpha);
        animatorSet.setDuration(500);
        animatorSet.addListener(new ScoreAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * 设置总分
     */
    public void showTotalScore(float score) {
        // Zero means reload: the stored total from UserLearningData is shown instead, which is how
        // initProgressViews restores the score; a real total of 0 also takes this path.
        if (score == 0F) {
            score = UserLearningData.getTestScore(null);
        }
        AppLog.logInfo("PageTestBaseActivity", "setClassTestTotalScore:" + score);
        String scoreText = null;
        // Totals over 100, such as the 102 from ceil rounding, are shown as "100+".
        if (score > 100) {
            scoreText = "100+";
        } else {
            scoreText = CommonUtils.percentageInt(score, 100.0F) + "分";
        }

        totalScoreView.setText(scoreText);
    }

    /**
     * 处理答题上报分数，播放音效
     */
    public void handleCheckResult(boolean passed) {
        //提交正确，播放声音，累加分数
        if (passed) {
            SoundEffectPlayer.play(1, 0);
            // The check button is not re-enabled here; ScoreAnimatorListener does that once the
            // points are added.
            playScoreAnimation(0.0F);
        } else {
            // A wrong answer re-enables the button at once so it can be pressed again.
            checkButton.setEnabled(true);
            SoundEffectPlayer.play(0, 0);
        }
    }

    /**
     * 得分动画
     */
    public void playScoreAnimation(float rightDegree) {
        winScoreView.setWinScore("+"+scorePerItem);
        int[] location = new int[2];
        winScoreView.getLocationOnScreen(location);
        float fromX = (float) location[0];
        float fromY = (float) location[1];
        location = new int[2];
        totalScoreView.getLocationOnScreen(location);
        float toX = (float) location[0];
        float toY = (float) location[1];
        int winScoreWidth = winScoreView.getWidth();
        int winScoreHeight = winScoreView.getHeight();
        int totalScoreWidth = totalScoreView.getWidth();
        int totalScoreHeight = totalScoreView.getHeight();
        AppLog.logInfo("PageTestBaseActivity", "x=" + fromX + "==" + fromY + "==" + winScoreWidth + "==" + winScoreHeight);
        AppLog.logInfo("PageTestBaseActivity", "x=" + toX + "==" + toY + "==" + totalScoreWidth + "==" + totalScoreHeight);
        // X ends at the total label's left edge plus half its width; e.g. from x 100 to a
        // 200-px-wide label at x 600 gives 600 - 100 + 100 = 700. Y moves by toY - fromY, negative
        // when the total sits higher.
        animateFlyToScore(new float[]{0.0F, toX - fromX + (float) (totalScoreWidth / 2)}, new float[]{0.0F, -(fromY - toY)}, winScoreView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        winScoreView = (WinScoreView) findViewById(R.id.winScoreView);
        // Here the left view opens showExitDialog instead of leaving at once.
        getLeftView().setOnClickListener(new ExitClickListener(this));
    }

    /**
     * 退出提示框
     */
    @Override
    protected void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要退出测试吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new ConfirmExitListener(this));
        builder.setNegativeButton("取消", new CancelDismissListener(this));
        builder.create().show();
    }

    /**
     * 更新进度条
     */
    @Override
    public void updateProgress() {
        int progressCount = OptionChecker.getTotalTopics();
        // Text shows the counts from setProgressCounts, e.g. "3/10", or "0/0" if they are unset,
        // while the fill comes from OptionChecker's total topics.
        progressBar.setProgressText(currentCount + "/" + totalCount);
        progressBar.setProgress(progressCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked again in onResume, so a client lost while the screen was in the background also
        // closes it.
        if (CourseState.getInstance().getClient() == null) {
            exitScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CourseState.getInstance().getClient() == null) {
            exitScreen();
        }
    }
    /**
     * Called from onDestroy, so a screen can stop its playback when it closes.
     */
    public void onFinish() {
    }

    @Override
    protected void onDestroy() {
        onFinish();
        super.onDestroy();
    }

    /**
     * 绑定提交按钮
     */
    protected void bindCheckButton() {
        checkButton = (Button) findViewById(R.id.checkButton);
        // Starts disabled until handleCheckResult or the end of the score animation enables it.
        checkButton.setEnabled(false);
        checkButton.setOnClickListener(new FinishClickListener(this));
    }
    /**
     * 绑定进度条相关试图
     */
    @Override
    protected void initProgressViews() {
        progressBar = (TextProgressBar) findViewById(R.id.progress_bar_id);
        totalScoreView = (TextView) findViewById(R.id.totalScore);
        updateProgress();
        this.showTotalScore(0.0F);
    }
}
