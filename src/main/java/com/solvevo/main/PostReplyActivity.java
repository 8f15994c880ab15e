/*
 * Reply screen for an existing topic. onCreate reads the "UserMail" extra, and only when it is a
 * UserMail does it inflate the layout and run initViews. initViews shows the topic's subject,
 * finds the input and submit button, and then attaches the submit listener in initData. If the
 * extra is missing or of another type, no layout is set and the screen stays empty.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvivo.college.beans.ta.UserMail;
import com.solvevo.main.base.CommonBaseActivity;

/**
 * 帖子回复
 */
public class PostReplyActivity extends CommonBaseActivity {

    private final String tag = "PostReplyActivity";
    private Button submitButton;
    EditText replyInput;
    /**
     * 回复的主题
     */
    UserMail userMail = null;
    String draftText;
    String draftExtra;
    private TextView subjectTitleView;

    Handler handler = new PostReplyHandler(this);

    Runnable refreshTask = new ReplyRunnable(this);

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("回复");

        subjectTitleView = (TextView) findViewById(R.id.subject_title);
        // userMail cannot be null here, because initViews is reached only from the instanceof
        // branch in onCreate.
        subjectTitleView.setText(userMail.getSubject());
        replyInput = (EditText) findViewById(R.id.reply_content);
        submitButton = (Button) findViewById(R.id.submit);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // 提交事件
        submitButton.setOnClickListener(new PostReplyClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Object userMailObj = getIntent().getExtras().get("UserMail");
        if (userMailObj instanceof UserMail) {
            userMail = (UserMail) userMailObj;
            setContentView(R.layout.post_reply);
            Log.d(tag, "tid======" + userMail.getId());
            initViews();
        }
    }


}
