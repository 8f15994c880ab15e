/*
 * Presents a listening multiple-choice question. bindTopic fills in the stem, the translation and
 * one radio button per option, and submitAnswer grades the buttons by colour, locks them and
 * reports the chosen option. Tapping the English stem runs RadioOptionClickListener, and check
 * changes go to RadioCheckedChangeListener. The bound Radio, the callback and checkedIndex are
 * shared between binding and submission, so bindTopic must run before submitAnswer.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.el.android.service.OptionChecker;
import com.galvivo.college.beans.tr.subjects.Option;
import com.galvivo.college.beans.tr.subjects.Radio;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioListenAndChooseItem extends RelativeLayout { 
	private final String tag = "RadioListenAndChooseItem";
	private RadioGroup radioGroup;
	private Radio radio;
	private String pageId;
	Context context;
	private DataListener callback;;
	

	/**
	 * Holds the index of the checked button found by submitAnswer. It is only overwritten when a
	 * checked button exists, so if none is checked the reported option is the one at the previous
	 * index, initially 0.
	 */
	private int checkedIndex = 0;
	TextView stemEnText;
	TextView stemCnText;
	public RadioListenAndChooseItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.radio_listen_and_choose_item, this);
		this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		this.stemEnText = (TextView) findViewById(R.id.stem_en);
		this.stemCnText = (TextView) findViewById(R.id.stem_cn);
		initListeners();
	}
	
	protected void initListeners() {
		this.stemEnText.setOnClickListener(new RadioOptionClickListener(this));
		this.radioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this));
	}

	public void showOptions(Radio radio){
		Option[] options = radio.getOptions();
		// Buttons are added in option order, so child i of the group matches
		// radio.getOptions()[i]. submitAnswer relies on this when it reports the option at
		// checkedIndex.
		for( int i = 0 ; i < options.length; i++){
			RadioButton rb  = (RadioButton)LayoutInflater.from(
					getContext()).inflate(R.layout.radiobutton_choose, this,
							false);
			rb.setText(options[i].getValue());
			radioGroup.addView(rb);
		}
	}
	
	public void bindTopic(Map data){
		// Without a "topic" entry nothing is bound, not even pageId.
		if(data.get("topic") != null){
			if(data.get("pageId") != null){
				pageId = data.get("pageId").toString();
			}
			 AppLog.logInfo(tag, "pageId:"+pageId);
			 
			 // The cast assumes the "topic" value is a Radio; any other type throws
			 // ClassCastException.
			 this.radio = (Radio)data.get("topic");
			 this.stemEnText.setText(radio.getStem());
			 this.stemCnText.setText(radio.getTranslation());
			 showOptions(radio);
		}
	}
	
	public void bindTopicWithCallback(Map data , DataListener callback){
			bindTopic(data);
			this.callback = callback;
	}
	
	public SynthesizerListener synthesizerListener = new RadioSynthesizerListener(this);
	
	
	/**
	 * Colours every option, records the checked option and index and disables all buttons so the
	 * answer cannot change. Nothing is sent when no callback is set.
	 */
	public void submitAnswer(){
		int childCount = radioGroup.getChildCount();
		List<String> correctAnswers;
		for(int i = 0; i < childCount; i++){
			RadioButton rb = (RadioButton)radioGroup.getChildAt(i);
			correctAnswers = new ArrayList<String>();
			correctAnswers.add(rb.getText().toString());
			// Only the checked option is recorded as the learner's answer; the others are coloured
			// from the expected answers.
			if(rb.isChecked()){
				OptionChecker.isAnswerCorrect(correctAnswers,radio.getId());
			}
			// A button turns blue when its text is one of the expected answers, whatever was
			// checked. For example, options A and B with expected answers [B] colour A red and B
			// blue.
			if(radio.getExpectAnswers()!=null && radio.getExpectAnswers().contains(rb.getText().toString())){
				 rb.setTextColor(getResources().getColor(R.color.default_blue));				
			}else{
				rb.setTextColor(getResources().getColor(R.color.red));
			}
			if(rb.isChecked()){
				this.checkedIndex = i;
			}
			rb.setEnabled(false);
		}
		
		if(callback != null){
			Map data = new HashMap();
			data.put("topicId", this.radio.getId());
			data.put("weight",radio.getOptions()[checkedIndex]);	
			AppLog.logInfo(tag, "checkedIndex:"+this.checkedIndex );
			callback.onData(data);
		}
	}
}
