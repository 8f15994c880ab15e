/*
 * Screen for publishing a new post under a category. onCreate inflates the layout, stores the
 * "cid" extra in categoryId and runs initViews, which finds the title, content and submit views
 * and then calls initData to attach the submit listener. The handler and publishTask fields are
 * built when the activity is constructed, and each holds a reference to this activity; they are
 * package-visible, as are the input and draft fields.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.solvevo.main.base.CommonBaseActivity;

/**
 * 发布帖子
 */
public class PostPublishActivity extends CommonBaseActivity {

    private final String tag = "PostPublishActivity";
    private Button submitButton;
    EditText titleInput;
    EditText contentInput;
    String draftExtra = null;
    String categoryId;
    String draftTitle;
    String draftContent;

    Handler handler = new PostPublishHandler(this);

    Runnable publishTask = new PublishRunnable(this);

    String draftTopic;

    int messageType;


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发布");

        submitButton = (Button) findViewById(R.id.submit);
        titleInput = (EditText) findViewById(R.id.title);
        contentInput = (EditText) findViewById(R.id.topic_content);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // 提交事件
        submitButton.setOnClickListener(new PostPublishClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_add);
        // This is null if the launching intent has no "cid" extra; here the value is only stored
        // and logged.
        categoryId = getIntent().getStringExtra("cid");
        Log.d(tag, "to======" + categoryId);
        initViews();
    }


}
