/*
 * Listen-and-read exercise. onCreate reads a ListenAndRead from the "topic" extra and, only when
 * one is present, takes the speech synthesizer singleton, registers the broadcast receiver,
 * creates the volume monitor and builds the views. initViews caches the volume ring's layout
 * params and base height, then calls initData, which wires submit, stem playback and the
 * speak-button toggle. setRingSize resizes the ring relative to that cached height. startTime,
 * speaking and sequence are static, so all instances of this activity share them and they are not
 * reset per screen.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.el.android.service.speech.LegacySpeechSynthesizer;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;

/**
 * 听读训练
 * */
public class TopicListenAndRead extends TopicBaseActivity {

	ListenAndRead listenAndRead;
	private TextView titleView;
	private TextView stemView;
	private ImageButton playButton;
	ImageButton speakButton;
	Button checkButton;
	ImageView ringAuto;
	private ImageView ringAutoVolume;
	/**
	 * This is the ring's laid-out height, read in initViews; setRingSize always grows the ring
	 * from this value and not from its current size.
	 */
	private int ringBaseHeight = 0;
	
	LegacySpeechSynthesizer speechEngine;
	AnimationDrawable playAnimation;
	Animation animation;
	
	/**
	 * Because it is static, the value outlives a single activity instance.
	 */
	static long startTime = 0L;
	String pendingText;
	
	private final String tag = "TopicListenAndRead";
	boolean initialized = false;
	
	
	
	
	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	Handler handler = new VolumeHandler(this);
	
	/**
	 * Sets width and height to base plus size, so the ring stays square: a base of 80 and a size
	 * of 20 give 100 by 100. It reuses the params cached in initViews, so it needs initViews to
	 * have run first.
	 */
	protected void setRingSize(int size){
		ringLayoutParams.height = ringBaseHeight + size;
		ringLayoutParams.width = ringBaseHeight + size;
		ringAutoVolume.setLayoutParams(ringLayoutParams);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		checkButton = (Button)findViewById(R.id.checkButton);
		checkButton.setEnabled(false);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(listenAndRead.getTitle());
		stemView = (TextView)findViewById(R.id.stem);
		stemView.setText(listenAndRead.getStem());
		playButton = (ImageButton) findViewById(R.id.playButton);
		playAnimation = (AnimationDrawable)playButton.getBackground();
		Log.d(tag, "speakerButton:" + speakButton);
		ringAuto = (ImageView)findViewById(R.id.ring_auto);
		ringAutoVolume = (ImageView)findViewById(R.id.ring_auto_volume);
		speakButton = (ImageButton)findViewById(R.id.speakButton);
		// The same params object is kept and mutated by setRingSize, then reapplied, instead of
		// allocating new params on every call.
		ringLayoutParams = ringAutoVolume.getLayoutParams();
		ringBaseHeight = ringLayoutParams.height;
		
		Log.d(tag, "speakerButton:" + speakButton);
		super.initView(this, listenAndRead.getId());
		initData();
	}
	
	@Override
	protected void initData(){
		super.initData();
		checkButton.setOnClickListener(new ReadSubmitListener(this));
		playButton.setOnClickListener(new PlayStemClickListener(this));
		speakButton.setOnClickListener(new AnimationToggleListener(this));
		
	}
	
	@Override
	public void onBackPressed() {
		super.confirmExit();
		return;
	}
	private BroadcastReceiver receiver = new TopicBroadcastReceiver(this);
	private ViewGroup.LayoutParams ringLayoutParams;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_listen_and_read);
		Bundle bundle = getIntent().getExtras();
		Topic topic = (Topic)bundle.get("topic");
		if(topic instanceof AbsSubject){
			listenAndRead = (ListenAndRead)topic;
		}
		if(listenAndRead != null){
			speechEngine = LegacySpeechSynthesizer.getInstance();
			// Registers the receiver for the three actions; onDestroy is the matching unregister.
			registerReceivers();
			helper = new VolumeMonitorTask(this);
			initViews();
		}
	}

	VolumeMonitorTask helper;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		
	}
	/**
	 * The three actions evaluatorResult, volume and ttsOver all go to receiver.
	 */
	public void registerReceivers(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("evaluatorResult");
		filter.addAction("volume");
		filter.addAction("ttsOver");
		registerReceiver(receiver, filter);
	}
	
	public void unregisterReceivers(){
		unregisterReceiver(receiver);
	}
	//保存读取值
	static boolean speaking = false;
	//保存动画执行序列
	static int sequence = 0;

}
