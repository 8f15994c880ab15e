/*
 * Sentence-building exercise. onCreate reads a WordList from the "topic" extra. initViews fills
 * the title and stem, passes the id to the base class, builds the word tiles and calls initData to
 * wire the submit button. addWaitOptions creates one tile per option in a waiting group and
 * records it in optionViews under its index; addChosenView copies a tile into the chosen group.
 * Each tile's click listener carries "wait" or "choose" to mark which group it is in. Back presses
 * go through an overridden confirmExit that shows a confirm/cancel dialog.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.el.ui.common.widget.LeGroupView;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Option;
import com.galvivo.college.beans.tr.subjects.WordList;

import java.util.HashMap;
import java.util.Map;

/**
 * WordList，点选单词组成句子
 * */
public class TopicWordList extends TopicBaseActivity {

	private WordList wordList;
	private TextView titleView;
	private TextView stemView;
	Button checkButton;
	private LinearLayout hasChooseLayout;
	private LinearLayout waitChooseLayout;
	LeGroupView  hasChooseGroup;
	LeGroupView  waitChooseGroup;
	
	private final String tag = "TopicWordList";
	boolean initialized = false;
	
	/**
	 * Keyed by option index, which is also each waiting tile's view id, so the id of any tile
	 * leads back to its original waiting tile.
	 */
	Map<Integer, TextView> optionViews =  new HashMap<Integer, TextView>();
	
	
	/**
	 * The copy keeps the source view's id, so a chosen tile still carries its option index:
	 * copying the tile with id 2 adds a tile with id 2 to the chosen group. Only the text, id,
	 * size, padding and background are carried over.
	 */
	void addChosenView(TextView view) {
		Log.d(tag, view.getText() + "");
		TextView choosed = new TextView(this);
		choosed.setText(view.getText());
		choosed.setId(view.getId());
		choosed.setTextSize(20);
		String choose = "choose";
		choosed.setPadding(10, 10, 10, 10);
		choosed.setBackgroundColor(getResources().getColor(R.color.white));
		choosed.setOnClickListener(new WordTileClickListener(this, choose));
		hasChooseGroup.addView(choosed);
	}
	
	private void addWaitOptions(){
		String wait = "wait";
		// Both groups are created here, so addChosenView only works after this method has run.
		waitChooseGroup = new LeGroupView(this);
		hasChooseGroup = new LeGroupView(this);
		hasChooseLayout.addView(hasChooseGroup);
		Option[] options = wordList.getOptions();
		for(int i = 0; i < options.length; i++){
			Option option = options[i];
			TextView tv = new TextView(this);
			tv.setText(option.getText());
			// Ids are plain indexes: for options "I", "am", "fine" the tiles get ids 0, 1 and 2.
			tv.setId(i);
			tv.setTextSize(20);
			tv.setPadding(10, 10, 10, 10);
			tv.setBackgroundColor(getResources().getColor(R.color.white));
			tv.setOnClickListener(new WordTileClickListener(this, wait));
			waitChooseGroup.addView(tv);
			optionViews.put(i, tv);
		}
		waitChooseLayout.addView(waitChooseGroup);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		checkButton = (Button)findViewById(R.id.checkButton);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(wordList.getTitle());
		stemView = (TextView)findViewById(R.id.stem);
		stemView.setText(wordList.getStem());
		hasChooseLayout  = (LinearLayout)findViewById(R.id.hasChooseLinear);
		waitChooseLayout = (LinearLayout)findViewById(R.id.waitChooseLinear);
		// The base class receives the id before the tiles exist; initData runs only after they are
		// built.
		super.initView(this, wordList.getId());
		addWaitOptions();
		initData();
	}

	@Override
	protected void initData(){
		super.initData();
		checkButton.setOnClickListener(new SubmitWordsClickListener(this));
	}
	
	@Override
	protected void confirmExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(TopicWordList.this);
		builder.setMessage("确认退出吗？");
		
		builder.setTitle("提示");
		// Both dialog buttons get listeners built around this activity.
		builder.setPositiveButton("确定", new ExitOkListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.create().show();
	}
	
	
	@Override
	public void onBackPressed() {
		Log.d(tag, "===back=====");
		confirmExit();
		return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_word_list);
		Bundle bundle = getIntent().getExtras();
		Topic topic = (Topic)bundle.get("topic");
		if(topic instanceof AbsSubject){
			wordList = (WordList)topic;
		}
		if(wordList != null){
			initViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 Log.d(tag, "========");
	}
	
	@Override 
	 public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Only logs the key, then defers to the default handling.
		Log.d(tag, "=====keyCode===" + keyCode + "==" + event.getKeyCode() + ";" + event.getAction() + ":");
	    return super.onKeyDown(keyCode, event);
	}
}
