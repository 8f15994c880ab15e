/*
 * Learning-screen base that keeps a progress bar, an optional average-score label and a dictionary
 * panel in step with practice results. Subclasses bind the optional views through bindExplainViews
 * and bindAverageScoreView; initProgressViews binds the progress bar and draws it, so
 * updateProgress must not run before it. submitIfPassed judges a step once all its items have
 * scores, saves the step as passed in UserLearningData, and posts the lesson through EndClassTask
 * when the state under key "1" is also 1. showWordExplain and hideWordExplain open and close the
 * dictionary panel.
 */
package com.solvevo.main.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.OptionChecker;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.task.EndClassTask;
import com.el.ui.common.widget.RoundTextProgressBar;
import com.el.ui.common.widget.WordExplainView;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.R;

import java.util.Map;

public class PageLearnActivity extends TopicBaseActivity {
    /**
     * progressbar3
     */
    private RoundTextProgressBar progressBar;
    /**
     * 释义的联动视图
     */
    private LinearLayout dictLayout;
    /**
     * 常规的词典查词
     */
    private WordExplainView wordExplainView;

    /**
     * 平均分
     */
    private TextView averageScoreView;
    /**
     * log标签
     */
    private String logTag = "PageLearnBaseActivity";

    /**
     * 判断如果所有练习的大小等于确定大小就提交
     *
     * @param curStepStageResult 当先大步骤的小步骤所有数据
     * @param submitCount        提交的数量
     * @param scoreItemValue     小项分数
     */
    public int submitIfPassed(Map curStepStageResult, int submitCount, float scoreItemValue) {
        // Returns -1 while results are still missing, 0 when all are in but fall short, and 1 when
        // passed.
        int status = -1;
        // Only a complete set is judged: with submitCount 3 and two recorded results, nothing is
        // saved and -1 is returned.
        if (curStepStageResult.size() == submitCount) {
            float averageScore = 0;
            for (Object key : curStepStageResult.keySet()) {
                // Values are summed without dividing, so scoreItemValue is compared with the
                // total; e.g. 0.8 + 0.9 + 1.0 gives 2.7. Each value must be a non-null Float.
                averageScore += ((Float) curStepStageResult.get(key));
            }
            status = CommonUtils.compareFloat(averageScore, scoreItemValue) >= 0 ? 1 : 0;
            if (status == 1) {
                //更新大步骤状态
                UserLearningData.saveStateValue("0", 1);
                //如果整体大步骤全部完成，计算分数
                if (UserLearningData.getStateValue("1", null) == 1) {
                    // The lesson state is looked up by the session's class, lesson and phase ids;
                    // EndClassTask runs only for a lesson not yet FINISH.
                    LearningState learningState = UserLearningData.getLessonState(ClassSession.getInstance().getClassId(),
                            ClassSession.getInstance().getLessonId(), ClassSession.getInstance().getPhaseId(), null);
                    if (learningState == LearningState.FINISH) {
                        AppLog.logInfo(logTag, "该课程已经完成不需要提交");
                    } else {
                        //提交整体成绩
                        new EndClassTask().execute();
                    }
                }
            }
        }
        return status;
    }

    /**
     * 更新界面上的平均分数
     *
     * @param calScoreBySituation 当前步骤当前的小结果集
     * @param situationsCount     当前步骤所有小结果的总数
     */
    public void updateAverageScore(Map calScoreBySituation, int situationsCount) {
        // Divides by situationsCount rather than by the number recorded, so missing items count as
        // zero; e.g. scores 4 and 5 with situationsCount 3 give 3.0. A null map shows 0.
        float averageScore = 0;
        if (calScoreBySituation != null) {
            float totalScore = 0;
            for (Object key : calScoreBySituation.keySet()) {
                float score = (Float) calScoreBySituation.get(key);
                totalScore += score;
            }
            averageScore = totalScore / situationsCount;
        }
        // Without bindAverageScoreView the average is still computed but not displayed.
        if (averageScoreView != null) {
            averageScoreView.setText(CommonUtils.percentageInt(averageScore, 5.0F) + "分");
        }
    }

    /**
     * 查询聚焦在该单词上的词典
     */
    public void showWordExplain(String word) {
        // Needs bindExplainViews first, since both dictionary views are null until it runs.
        wordExplainView.showWord(word);
        dictLayout.setVisibility(View.VISIBLE);
        // While the panel is open its touch listener consumes every touch on it; hideWordExplain
        // removes the listener again.
        dictLayout.setOnTouchListener(new TouchBlockListener(this));
    }

    @Override
    public void updateProgress() {
        // Needs initProgressViews to have bound progressBar first.
        int progressCount = OptionChecker.getTotalTopics();
        AppLog.logInfo(logTag, "进度条===========" + progressCount);
        progressBar.setProgress(progressCount);
    }


    /**
     * 初始化进度条相关视图
     */
    @Override
    protected void initProgressViews() {
        // Binding precedes the first updateProgress, which dereferences progressBar.
        progressBar = (RoundTextProgressBar) findViewById(R.id.progress_bar_id);
        updateProgress();
    }

    /**
     * 绑定词典视图
     */
    public void bindExplainViews() {
        dictLayout = (LinearLayout) findViewById(R.id.dictLinear);
        wordExplainView = (WordExplainView) findViewById(R.id.wordExplainView);
    }

    public void bindAverageScoreView() {
        averageScoreView = (TextView) findViewById(R.id.averageScore);
    }

    public void hideWordExplain(){
        // Does nothing when bindExplainViews has not run, since dictLayout is then null.
        if(dictLayout!=null){
            dictLayout.setVisibility(View.GONE);
            dictLayout.setOnTouchListener(null);
        }
    }
}
