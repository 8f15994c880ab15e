/*
 * Base for topic screens. On create and on every resume it leaves with RESULT_OK if CourseState
 * has no client. It drives a two-level progress bar from OptionChecker values. initProgressViews
 * must run after the layout is set, because both update methods use the views it finds. initViews
 * replaces the header's back handler with an ActivityClickListener.
 */
package com.solvevo.main.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.el.android.service.OptionChecker;
import com.el.android.service.learning.CourseState;
import com.el.android.service.task.PostRequestTask;
import com.solvevo.main.R;

import java.util.List;
import java.util.Map;

public class TopicBaseActivity extends CommonBaseActivity
{
    private TextView backView;

    // 进度条
    private ProgressBar progressBar;
    // 显示百分比
    private TextView progressText;

    public void submitTopic(String action, Map params, String url)
    {
        // The three values go to execute as parameters in the order action, params, url.
        new PostRequestTask().execute(action, params, url);
    }

    protected void saveList(List list, String key)
    {
        // Delegates to OptionChecker.isAnswerCorrect with the list and key, and drops any return
        // value.
        OptionChecker.isAnswerCorrect(list, key);
    }

    protected float calcWidth(int multiple)
    {
        // For example, multiple 4 gives 4 × 5 × 0.5 = 10.0.
        return multiple * 5 * 0.5F;
    }
   @Override
   protected void initViews()
    {
        super.initViews();
        backView = getLeftView();
        // This runs after super.initViews, so it replaces the finish listener that
        // CommonBaseActivity bound to the same view.
        backView.setOnClickListener(new ActivityClickListener(this));
    }

    protected void showExitDialog()
    {
        // 创建构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");

        // 确认
        builder.setPositiveButton("确定", new ConfirmClickListener(this));
        // 取消
        builder.setNegativeButton("取消", new DismissClickListener(this));

        // 生成并显示
        builder.create().show();
    }

    public void exitScreen()
    {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    public void updateProgress()
    {
        int percent = OptionChecker.getTotalTopics();
        // The value feeds the bar and the label directly, so a value of 40 shows "40%".
        progressBar.setProgress( percent);

        Log.d("TopicBaseActivity", "进度条===========" + percent);

        progressText.setText(percent + "%");
    }

    public void updateSecondaryProgress()
    {
        int per = OptionChecker.getTopicStatus();
        Log.d("TopicBaseActivity", "进度条===2========" + per);
        progressBar.setSecondaryProgress(per);
    }

    protected void initProgressViews()
    {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_id);
        progressText = (TextView) findViewById(R.id.textViewProgress);
        // 更新一级进度
        updateProgress();
         // 2级进度
        updateSecondaryProgress();
     }
    @Override
    protected void onResume()
    {
        super.onResume();
        // 如果进度对象为null，退出课程
        Object obj = CourseState.getInstance().getClient();
        // The check repeats on each resume, so coming back after the course state is cleared also
        // exits.
        if (obj == null)
        {
            exitScreen();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果进度对象为null，退出课程
        Object obj = CourseState.getInstance().getClient();
        if (obj == null) {
            // finish does not stop onCreate, so subclass setup after super.onCreate still runs.
            exitScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
