/*
 * Listening fill-in exercise screen. onCreate reads the "page" extra and takes the first topic
 * from PageTopics; when that topic is an AbsSubject, it is used as the Dictation. initViews then
 * finds the views, disables the check button and registers the subject id with the base class.
 * initData attaches the check listener, the slow and normal speed listeners, a global layout
 * listener on the root view and a text watcher on the input.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.el.android.service.util.PageTopics;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Dictation;

import java.util.List;

/**
 * 训练的题型——听力填空
 *
 *
 */
public class TopicDictation extends TopicBaseActivity {

	private TextView titleView;

	Button checkButton;

	private final String tag = "TopicDictation";

	Dictation dictation;

	EditText contentInput;

	private Page page;

	/**
	 * 慢速按钮
	 */
	private Button largeButton;
	/**
	 * 快速按钮
	 */
	private Button lesserButton;
	/**
	 * 根布局
	 */
	View rootView;
	String content;

	boolean submitted = false;

	TextWatcher textWatcher = new DictationTextWatcher(this);

	@Override
	protected void initViews() {
		super.initViews();
		checkButton = (Button) findViewById(R.id.checkButton);
		// Starts disabled; textWatcher is the listener attached to contentInput's edits.
		checkButton.setEnabled(false);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(dictation.getTitle());
		largeButton = (Button) findViewById(R.id.largeButton);
		lesserButton = (Button) findViewById(R.id.lesserButton);
		contentInput = (EditText) findViewById(R.id.content);

		rootView = findViewById(R.id.root);

		super.initView(this, dictation.getId());
	}

	@Override
	protected void initData() {
		super.initData();
		checkButton.setOnClickListener(new TopicDictationSubmitListener(this));

		largeButton.setOnClickListener(new SlowSpeakListener(this));

		lesserButton.setOnClickListener(new NormalSpeakListener(this));

		final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new DictationLayoutListener(
				this);

		// The layout listener fires on every global layout pass of the root view, such as a window
		// resize, and stays registered.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				globalLayoutListener);

		contentInput.addTextChangedListener(textWatcher);
	}

	@Override
	public void onBackPressed() {
		// Back always goes through the base class's confirmation instead of finishing directly.
		super.confirmExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_dictation);
		page = (Page) getIntent().getExtras().getSerializable("page");
		if (page != null) {
			List<Topic> topics = PageTopics.getPageTopics(page);
			// A missing or empty topic list returns early, leaving the layout shown with no views
			// wired.
			if (topics == null || topics.size() < 1)
				return;
			Topic topic = topics.get(0);
			if (topic instanceof AbsSubject) {
				dictation = (Dictation) topic;
			}
			if (dictation != null) {
				Log.d(tag, "======stem======" + dictation.getStem());
				initViews();
			}
		}
	}
}
