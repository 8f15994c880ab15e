/*
 * Push-to-talk control built from an inflated layout with a round volume bar and a speaker icon.
 * setState switches between idle and recording. Entering recording registers this view's record
 * callback with the shared AudioRecorderManager. Leaving it stops recording, clears the bar and
 * stops the volume animation thread. The handler and the record callback come from field
 * initialisers, so they exist before the constructor body runs.
 */
package com.el.ui.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvevo.audio.AudioRecorderManager;
import com.solvevo.callback.RecordListener;
import com.solvevo.main.R;

public class SpeakerInterphoneView extends RelativeLayout {

	/**日志标签*/
	private final String tag = "SpeakerView";
	
	/**上下文*/
	private Context context;
	
	/**状态值：表明是否可以说话*/
	private int state = 0;
	
	/**进度的最大值 */
	private int max = 100;
	
	int counter = 0;
	
	/**说话进度条*/
	private RoundProgressBar progressBar;
	/**说话logo图片*/
	private ImageView speakImage;
	/**说话滚动控制*/
	private SpeakerInterphoneVolumeThread controller;
	
	public SpeakerInterphoneView(Context context) {
		this(context,null);
	}

	public SpeakerInterphoneView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SpeakerInterphoneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.voice_speaker_interphone_view, this);
		
		progressBar = (RoundProgressBar) findViewById(R.id.progress_speak);
		
		speakImage = (ImageView) findViewById(R.id.speakImageView);
		controller = new SpeakerInterphoneVolumeThread(this);
	}

	@SuppressLint("HandlerLeak") Handler handler = new SpeakerInterphoneHandler(this);

	private void registerListener() {
		AudioRecorderManager.getInstance().setResultListener(recordCallback);
	}
	private void unregisterListener(){
		AudioRecorderManager.getInstance().stopRecord();
	}
	
	/**
	 * Created once per view and handed to AudioRecorderManager each time recording starts.
	 */
	private RecordListener recordCallback = new SpeakerInterphoneListener(this);

	public void stopAndReset() {
		
		stopAnimation();
		reset();
	}


	/**
	 * 状态值：
	 * 0)可说话
	 * 1)不可说话
	 * @param state 状态值：表明当前的状态（0可以说话、1不可说话）
	 */
	public void setState(int state){
		// The argument is a command, not the new value: 0 starts recording and leaves state at 1,
		// while 1 stops it and leaves state at 0.
		switch(state){
		case 0:
			this.state = 1;
			speakImage.setImageResource(R.drawable.speaker_blue_128);
			registerListener();
			break;
		case 1:
			setProgressSpeakVolume(0);
			speakImage.setImageResource(R.drawable.speaker_default_128);
			unregisterListener();
			this.state = 0;
			stopAnimation();
			break;
		}
	}
	
	/**
	 * 停止屏蔽运动状态
	 */
	public void stopAnimation(){
		controller.stop();
	}
	
	/**
	 * 启用运动状态
	 */
	public void startAnimation(){
		controller.start();
	}
	
	/**
	 * 复位，恢复到最初始的状态（不可以说话）
	 */
	public void reset(){
		// Goes through setState(1), so the bar is zeroed, recording is stopped and the animation
		// is stopped too.
		setState(1);
	}

	 //返回当前状态
	public int getState() {
		return state;
	}
	
	/**
	 * 设置滚动进度的最大值
	 * @param max 最大值
	 */
	public void setProgressMax(int max) {
		this.max = max;
	}
	/**
	 * 当前进度条显示的进度值
	 * @param volume 当前的进度值
	 */
	public void setProgressSpeakVolume(int volume) {
		progressBar.setProgress(volume);
	}
}
