/*
 * Builds the teacher's operation panel: it inflates its layout and wires the fixed buttons plus
 * one outline row per topic of the current class, each button to an OperationClickListener with
 * its own action and param. The panel holds the state that the listener and the task Runnables
 * share: the selected topic and topicId, the voice and chat flags, the outline beans and the
 * static answer list. Room mode is entered on a background thread at construction. The answer
 * receiver is registered only while the view is attached to a window.
 */
package com.el.ui.topic.u3d.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.el.android.entity.OutLineBean;
import com.el.android.service.learning.CourseState;
import com.galvivo.college.beans.tr.Topic;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 操作模块
 */
public class OperationView extends LinearLayout {
	Context context;
	private Button closeButton;
	private LinearLayout outLineLayout;
	LinearLayout answerLayout;
	private Button syncButton;
	private Button classEndButton;
	private Button goHomeButton;
	private Button lookMsgButton;
	Button voiceButton;
	Button chatButton;
	boolean voiceOn = false;
	boolean chatOn = false;
	List outLineList;
	Topic topic;
	DataListener callBackListener;
	String topicId;
	/**
	 * Static, so every OperationView shares one answer list. It is cleared whenever a new topic is
	 * sent. AnswerReceiver adds each answer that arrives.
	 */
	static List answerList = new ArrayList();
	/**
	 * Built once per view and registered only between onAttachedToWindow and onDetachedFromWindow.
	 */
	BroadcastReceiver answerReceiver = new AnswerReceiver(this);

	/**
	 * Both shorter constructors chain to the three-argument one, so every way of creating the view
	 * inflates the layout and builds the outline.
	 */
	public OperationView(Context context) {
		this(context, null);
	}

	public OperationView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OperationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.u3d_show_item, this);
		outLineLayout = (LinearLayout) findViewById(R.id.outLineLinear);
		answerLayout = (LinearLayout) findViewById(R.id.answerLiner);
		closeButton = (Button) findViewById(R.id.close);
		closeButton
				.setOnClickListener(new OperationClickListener(this, "close",""));
		voiceButton = (Button) findViewById(R.id.voiceId);
		chatButton = (Button) findViewById(R.id.chatAction);
		// On a new view both flags are still false, so the two buttons start with their off
		// labels.
		if (voiceOn) {
			voiceButton.setText("停止语音");
		} else {
			voiceButton.setText("开始语音");
		}
		if (chatOn) {
			chatButton.setText("关闭闲聊");
		} else {
			chatButton.setText("开启闲聊");
		}
		voiceButton
				.setOnClickListener(new OperationClickListener(this, "voice",""));
		chatButton
				.setOnClickListener(new OperationClickListener(this, "chatAction", ""));
		syncButton = (Button) findViewById(R.id.syncResult);
		syncButton.setOnClickListener(new OperationClickListener(this, "syncResult",""));
		classEndButton = (Button) findViewById(R.id.classEnd);
		classEndButton.setOnClickListener(new OperationClickListener(this, "classEnd",""));
		lookMsgButton = (Button) findViewById(R.id.look_msg);
		lookMsgButton.setOnClickListener(new OperationClickListener(this, "lookMsg", ""));
		goHomeButton = (Button) findViewById(R.id.goHome);
		goHomeButton.setOnClickListener(new OperationClickListener(this, "goHome", ""));
		// The outline: one row per topic of the current class, its button id the index in
		// outLineList, with the topic's begin and end. Showing the panel enters room mode.
		outLineList = new ArrayList();
		Topic[] topics = CourseState.getCurrentClass().getTopics();
		for (int i = 0; i < topics.length; i++) {
			outLineList.add(new OutLineBean());
			LinearLayout row = new LinearLayout(context);
			// Only the title button gets an id, because only the "topic" action reads getId; the
			// begin and end buttons carry the topic id in param alone.
			addButton(row, topics[i].getTitle(), "topic", topics[i].getId()).setId(i);
			addButton(row, "开始", "begin", topics[i].getId());
			addButton(row, "结束", "end", topics[i].getId());
			outLineLayout.addView(row);
		}
		// serviceInitTask is already set here, even though it is declared at the end of the class:
		// field initializers run after super() and before the rest of the constructor body.
		new Thread(serviceInitTask).start();
	}

	/**
	 * Returns the new button so the caller can set its id.
	 */
	Button addButton(LinearLayout layout, String text, String action, String param) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new OperationClickListener(this, action, param));
		layout.addView(button);
		return button;
	}

	/**
	 * While shown, the panel receives the answers and the clearScreen of MessageDispatcher.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter("answer");
		filter.addAction("com.galvivo.main.clearScreen");
		context.registerReceiver(answerReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Must pair with the register in onAttachedToWindow; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		context.unregisterReceiver(answerReceiver);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Removes only the answer views; the topic click clears the static answerList itself before
	 * calling this.
	 */
	final void clearAnswers(){
		answerLayout.removeAllViews();
	}

	public void setCallBackListener(DataListener callBackListener) {
		this.callBackListener = callBackListener;
	}
	
	public void setEventListener(){
		
	}
	
	/**
	 * Each task object is reused: every click wraps the same instance in a new Thread, and the
	 * task reads the view's fields at the moment it runs.
	 */
	Runnable serviceInitTask = new ServiceInitTask(this);
	Runnable beginTopicTask = new BeginTopicTask(this);
	Runnable gameWelcomeTask = new GameWelcomeTask(this);
	Runnable tgameCommitTask = new TgameCommitTask(this);
	Runnable serviceStopTask = new ServiceStopTask(this);
	Runnable classEndTask = new LogResultTask(this);
}
