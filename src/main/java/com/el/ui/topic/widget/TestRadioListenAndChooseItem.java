/*
 * Runs a listen-then-choose card game. showCards makes the card at stCard the question and turns
 * every listen-and-read card's stem into an option, tagging the correct one. playSpeeches speaks
 * the question through the PlayView, whose completion goes to TestRadioCompletionCallback.
 * submitResult colours and locks the options and reports whether the right one was checked.
 * bindTopic must run first, since it sets the question and builds the options.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.common.widget.PlayView;
import com.galvivo.college.beans.tr.games.Card;
import com.galvivo.college.beans.tr.games.LRCard;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.ResultListener;
import com.solvevo.main.R;

import java.util.HashMap;
import java.util.Map;

public class TestRadioListenAndChooseItem extends RelativeLayout { 
	private final String tag = "RadioListenAndChooseItem";
	RadioGroup radioGroup;
	private String pageId;
	private Context context;
	private DataListener callback;
	private int checkedIndex = 0;
	private boolean answerCorrect = false;
	private ListenAndRead listenAndRead;
	private OptionCardGame topic;
	private PlayView playView;
	public TestRadioListenAndChooseItem(Context context) {
		this(context,null);
	}
	
	public TestRadioListenAndChooseItem(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	

	public TestRadioListenAndChooseItem(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.topic_test_radio_listen_choose, this);
		this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		this.playView = (PlayView) findViewById(R.id.playView);
		// playListener is a field initialiser, which runs after super() and before this body, so
		// it is already set here.
		this.playView.setActionListener(playListener);
		initListeners();
	}
	
	protected void initListeners() {
		this.playView.setOnClickListener(new TestRadioClickListener(this));
		this.radioGroup.setOnCheckedChangeListener(new TestRadioCheckedListener(this));
	}

	public void submitResult(int checkedButtonId){
		int childCount = radioGroup.getChildCount();
		for(int i = 0; i < childCount; i++){
			RadioButton rb = (RadioButton)radioGroup.getChildAt(i);
			// Each option's tag is a Boolean set in showCards, and true marks the card at stCard.
			if((boolean)rb.getTag()){
				// answerCorrect becomes true only when the checked id equals the id of the button
				// tagged true.
				if(checkedButtonId == rb.getId()){
					answerCorrect = true;
				}
				 rb.setTextColor(getResources().getColor(R.color.default_blue));				
			}else{
				rb.setTextColor(getResources().getColor(R.color.red));
			}
			rb.setEnabled(false);
		}
		
		if(callback != null){
			Map data = new HashMap();
			data.put("topicId", this.listenAndRead.getId());
			data.put("result",answerCorrect);	
			AppLog.logInfo(tag, "checkedIndex:"+this.checkedIndex );
			callback.onData(data);
		}
	}
	
	ResultListener playListener = new TestRadioCompletionCallback(this);
	
	public void showCards(OptionCardGame topic){
		Card[] cards = topic.getCards();
		int stCard = topic.getStCard();
		if(cards != null){
			// A null card array leaves everything unchanged. If the card at stCard is not an
			// LRCard, no options are built and listenAndRead becomes null, so playSpeeches does
			// nothing.
			if(cards[stCard] instanceof LRCard){
				LRCard card = (LRCard)cards[stCard];
				this.listenAndRead = card.getLrTopic();
				RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DensityUtil.dpToPx(context, 20), 0, 0);
				// Entries that are not LRCards are skipped. For example, cards [LR, image, LR]
				// with stCard 2 give two buttons, and the second is tagged correct.
				for(int i = 0; i < cards.length; i++){
					if(cards[i] instanceof LRCard){
						card = (LRCard)cards[i];
						ListenAndRead lrTopic = card.getLrTopic();
						RadioButton rb  = (RadioButton)LayoutInflater.from(
								getContext()).inflate(R.layout.radiobutton_choose, this,
										false);
						rb.setText(lrTopic.getStem());
						// the tag marks the correct answer
						if(i == stCard){
							rb.setTag(true);
						}else{
							rb.setTag(false);
						}
						radioGroup.addView(rb, layoutParams);
					}
				}
			}else{
				this.listenAndRead = null;
			}
		}
	 }
	 
	
	
	public void bindTopic(Map data){
		if(data.get("topic") != null){
			if(data.get("pageId") != null){
				pageId = data.get("pageId").toString();
			}
			 AppLog.logInfo(tag, "pageId:"+pageId);
			 topic = (OptionCardGame)data.get("topic");
			 showCards(topic);
			 // The options start hidden and disabled, so the learner cannot choose until the group
			 // is made visible and setRadioGroupEnable(true) is called.
			 radioGroup.setVisibility(View.INVISIBLE);
			 setRadioGroupEnable(false);
		}
	}
	
	public void bindTopicWithCallback(Map data,DataListener callback){
		 // The callback is stored before binding; bindTopic itself never calls it.
		 this.callback = callback;
		 bindTopic(data);	
	}

	public void playSpeeches() {
		if(this.listenAndRead != null){
			playView.speak(this.listenAndRead.toSpeeches()); //播放音频
		}
	}
	
	public void stopPlay(){
		if(playView != null){
			playView.stop();
		}
	}

	public void setRadioGroupEnable(boolean enable){
		if(radioGroup != null){
			// Enables or disables each button individually, not the group view itself.
			for(int i = 0; i  < radioGroup.getChildCount(); i++){
				radioGroup.getChildAt(i).setEnabled(enable);
			}
		}
	}
	
}
