/*
 * Shared base for topic screens: initView binds the common views and wires their listeners,
 * showResult grades an answer against the expected one and shows the result panel, and the
 * progress bar mirrors OptionChecker's current topic index. initView has to run after the layout
 * is set, because every lookup there uses findViewById. A receiver registered in initViews lets a
 * broadcast finish the screen with RESULT_OK, and onDestroy unregisters it only if it was
 * registered. Exit goes through a confirmation dialog whose positive button also returns
 * RESULT_OK.
 */
package com.solvevo.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.el.android.service.OptionChecker;
import com.el.ui.custom.CommonHeader;
import com.solvevo.main.base.BaseActivity;

import java.util.List;

public class TopicBaseActivity extends BaseActivity {

    /**
     * The activity passed to initView; HomeClickListener uses it as the Intent context.
     */
    Activity activity;
    private TextView resultText;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout resultLayout;
    private LinearLayout topLayout;
    private LinearLayout titleLayout;
    private Button reportButton;
    private CommonHeader header;
    private TextView rightText;
    private TextView leftText;
    /**
     * Expected answer set by initView, compared against the user's answer by
     * OptionChecker.getAnswerResult in showResult.
     */
    private  String answer;
    /**
     * Built with this instance so FinishReceiver can finish this screen; it is registered only by
     * registerExitReceiver.
     */
    private BroadcastReceiver receiver = new FinishReceiver(this);
    /**
     * Guards onDestroy, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;




    /**
     * Order matters: views are looked up before initData attaches listeners to them and before
     * loadProgress writes to the bar and text, or those calls would hit null fields.
     */
    protected void initView(Activity activity, String answer) {
        this.activity = activity;
        reportButton = (Button) findViewById(R.id.topic_report);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_id);
        progressText = (TextView) findViewById(R.id.textViewProgress);
        resultLayout = (LinearLayout) findViewById(R.id.resultLinearId);
        resultLayout.setClickable(true);
        resultText = (TextView) findViewById(R.id.result);
        topLayout = (LinearLayout) findViewById(R.id.topLinearId);
        titleLayout = (LinearLayout) findViewById(R.id.linearTitleId);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        rightText = header.getTv_right();
        leftText = header.getTv_left();
        this.answer = answer;
        initData();
        loadProgress();
    }



    /**
     * The raw List holds whatever each screen graded: checked labels, typed text or an option
     * value.
     */
    protected void showResult(List answer) {

        String result = OptionChecker.getAnswerResult(answer, this.answer);
        OptionChecker.updateProgress(1, 1);
        resultText.setText(result);
        setResultVisible(true);
        // Runs after updateProgress so the bar shows the updated value.
        refreshProgress();
    }

    protected void setResultVisible(boolean b) {
        if (b) {
            resultLayout.setVisibility(View.VISIBLE);

        } else {

            resultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the keyboard layout listeners: true means the keyboard seems open and hides both
     * top and title layouts, false shows them again.
     */
    protected void setTopVisible(boolean b) {
        if (b) {
            topLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initViews() {
        // Only registration happens here; view binding waits for initView, which also needs the
        // expected answer.
        registerExitReceiver();
    }

    /**
     * Needs initView to have bound reportButton, resultLayout and the header texts first; the
     * touch listener gets both the layout and this activity.
     */
    @Override
    protected void initData() {
        reportButton.setOnClickListener(new ReportClickListener(this));
        resultLayout.setOnTouchListener(new LinearLayoutTouchListener(resultLayout, this));
        rightText.setOnClickListener(new HomeClickListener(this));
        leftText.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * The positive button finishes with RESULT_OK through ExitConfirmListener, the negative only
     * dismisses; the dialog is built on this activity, not the stored field.
     */
    protected void confirmExit() {
        Log.d("TopicBaseActivity", "base======" + activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new ExitConfirmListener(this));
        builder.setNegativeButton("取消",
                new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Shows the topic index unscaled, e.g. an index of 40 sets bar progress 40 and the text "40%".
     */
    public void refreshProgress() {

        int loadProgress = OptionChecker.getCurrentTopicIndex();
        progressBar.setProgress(loadProgress);

        progressText.setText(loadProgress + "%");

        Log.d("TopicBaseActivity", "====dealProgressBar======" + loadProgress);

    }

    /**
     * Same read as refreshProgress without the log; initView calls it so the bar shows the
     * starting value.
     */
    public void loadProgress() {
        int progress = OptionChecker.getCurrentTopicIndex();
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }


    /**
     * The receiver is registered in initViews, which screens without a topic never reach.
     */
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, and only when the flag shows registration happened.
        if (receiverRegistered) unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void registerExitReceiver() {
        Log.d("TopicBaseActivity", "注册广播");
        IntentFilter filter = new IntentFilter();
        // FinishReceiver checks this same action string, so the two must change together.
        filter.addAction("com.galvivo.main.f0");
        registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    /**
     * Called from FinishReceiver; like ExitConfirmListener it sets RESULT_OK before finish so the
     * result reaches the caller.
     */
    void finishWithResult() {
        Log.d("TopicBaseActivity", "iFinish");
        setResult(Activity.RESULT_OK);
        finish();
    }

}
