/*
 * Reply screen for a course: onCreate reads the courseId extra, inflates the layout and runs
 * initViews, which finds the input and submit button and then calls initData to attach a click
 * listener built around this activity. onPostResult handles a submit outcome: success closes the
 * screen, and failure keeps it open with a short toast.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galvivo.college.beans.ta.UserMail;
import com.solvevo.main.base.CommonBaseActivity;

/**
 * 帖子回复
 *
 */
public class PostCommentActivity extends CommonBaseActivity {

	private final String tag = "PostReplyActivity";
	private Button submitButton;
	EditText replyInput;
	UserMail userMail=null;
	String replyTitle;

	String courseId;
	
	String draftText;

	protected void onPostResult(boolean state) {
		if (state) {
			finish();
		} else {
			Toast.makeText(this, "回复失败", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	protected void initViews() {
		super.initViews();
		setTitle("回复");

		replyInput = (EditText) findViewById(R.id.reply_content);
		submitButton = (Button) findViewById(R.id.submit);
		// initData must run after both lookups, because it calls setOnClickListener on
		// submitButton.
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		
		// 提交事件
		submitButton.setOnClickListener(new PostCommentClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		courseId = getIntent().getStringExtra("courseId");
		setContentView(R.layout.post_comment);
		initViews();
	}
}
