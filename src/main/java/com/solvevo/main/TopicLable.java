/*
 * Shows a translation question. onCreate sets the layout and reads a Lable from the "topic" extra.
 * initViews fills the title and stem, picks the input hint from the language direction and passes
 * the id to the base class. initData wires submit, stem playback, a root layout listener and the
 * text watcher, and the package-private fields are what those listener objects can reach.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Lable;

public class TopicLable extends TopicBaseActivity {

	Lable lable;
	private TextView titleView;
	private TextView stemView;
	EditText contentEdit;
	private Button playButton;
	private String hint;
	Button checkButton;
	private final String tag = "TopicLable";
	boolean initialized = false;
	View rootView;
	String pendingText;
	
	@Override
	protected void initViews(){
		super.initViews();
		checkButton = (Button)findViewById(R.id.checkButton);
		checkButton.setEnabled(false);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(lable.getTitle());
		stemView = (TextView)findViewById(R.id.stem);
		stemView.setText(lable.getStem());
		contentEdit = (EditText) findViewById(R.id.content);
		rootView = (View)findViewById(R.id.root);
		playButton = (Button)findViewById(R.id.playButton);
		// Compares the enum constant's name as text. For Chinese-to-English the play button is
		// hidden and the hint asks for English; every other direction asks for Chinese.
		if("CHINESETOENGLISH".equals((lable.getLanguageType().name()))){
			playButton.setVisibility(View.GONE);
			hint = "请输入对应的英文翻译";
		}else{
			hint = "请输入对应的中文翻译";
		}
		contentEdit.setHint(hint);
		super.initView(this, lable.getId());
	}
	
	@Override
	protected void initData(){
		super.initData();
		checkButton.setOnClickListener(new TopicLabelSubmitListener(this));
		// This check only guards a missing view: a button hidden with GONE is still non-null and
		// still gets its listener.
		if(playButton!=null){
		playButton.setOnClickListener(new LabelStemPlayListener(this));
		}
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LabelLayoutListener(this));
		contentEdit.addTextChangedListener(textWatcher);
		
	}
	
	
	@Override
	public void onBackPressed() {
		Log.d(tag, "===back=====");
		super.confirmExit();
		return;
	}
	
	TextWatcher textWatcher = new LabelTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_lable);
		Bundle bundle = getIntent().getExtras();
		Topic topic = (Topic)bundle.get("topic");
		if(topic instanceof AbsSubject){
			lable = (Lable)topic;
		}
		if(lable != null){
			initViews();
		}
	}


}
