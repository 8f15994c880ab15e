/*
 * Collects user feedback. initViews finds the type radio group, the content field and the submit
 * button, then initData sets SuggestionSubmitClickListener on submit and
 * SuggestionCloseClickListener on the left title view. handler and submitTask are built with this
 * activity when it is constructed, before onCreate runs.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvevo.main.base.CommonBaseActivity;

public class OSuggestionActivity extends CommonBaseActivity {
	RadioGroup radioGroup;
	private Button submitButton;
	private TextView backView;
	EditText contentEdit;
	String type, content;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new SuggestionResultHandler(this);

	Runnable submitTask = new SuggestionSubmitRunnable(this);

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getText(R.string.suggestion).toString());
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// The left title view is wired to the close listener.
		backView = getLeftView();
		submitButton = (Button) findViewById(R.id.submit);
		contentEdit = (EditText) findViewById(R.id.suggestion_content);
		// initData runs from initViews, because it needs submitButton and backView to be found
		// already.
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		submitButton.setOnClickListener(new SuggestionSubmitClickListener(this));
		backView.setOnClickListener(new SuggestionCloseClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_suggestion);
		initViews();
	}
}
