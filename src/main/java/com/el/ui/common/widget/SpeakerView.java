/*
 * Speaking control that drives the iFlytek-based speech services. evaluate stores the reference
 * text, audio file and sentences, then toggles setState, which starts or stops either the speech
 * evaluator or the recogniser depending on the evaluation type. Results come back through the
 * evaluator and recogniser listeners and the handler, all built in field initialisers with this
 * view. A caller-supplied DataListener is stored in a package-visible field. getDifficulty turns
 * the user's global difficulty setting into a score factor.
 */
package com.el.ui.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechRecognizer;
import com.galvivo.college.beans.tr.subjects.Speech;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.RecognizerListener;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;

import org.json.JSONObject;

public class SpeakerView extends RelativeLayout {
	
	/**日志标签*/
	private final String tag = "SpeakerView";
	/**上下文*/
	private Context context;
	
	/**状态值：表明是否可以说话*/
	private int state = 0;
	/**进度的最大值 */
	private int max = 100;
	/**说话进度条*/
	private RoundProgressBar progressBar;
	/**说话logo图片*/
	private ImageView speakImage;
	/**说话滚动控制*/
	private SpeakerVolumeThread controller;
	
	public SpeakerView(Context context) {
		this(context,null);
	}

	public SpeakerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SpeakerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.voice_speaker_view, this);
		
		progressBar = (RoundProgressBar) findViewById(R.id.progress_speak);
		
		speakImage = (ImageView) findViewById(R.id.speakImageView);
		controller = new SpeakerVolumeThread(this);
	}
	
	@SuppressLint("HandlerLeak") Handler handler = new SpeakerHandler(this);
	/**结果回调**/
	DataListener resultListener;
	
	/**语音评测结果回调**/
	public EvaluatorListener evaluatorListener = new SpeakerEvaluatorListener(this);
	/**语音识别结果回调**/
	private RecognizerListener recognizerListener = new SpeakerRecognizerListener(this);

	/**
	 * Type "1" selects the evaluator; any other value, null included, selects the recogniser. The
	 * chosen engine's running session is stopped before a new one starts. Category "word" uses
	 * evaluateWord with "5000" and "3000"; any other category, null included, uses
	 * evaluateSentence with "4000" and "2000".
	 */
	private void startEvaluation(String type) {
		AppLog.logInfo(tag, "type================"+type+"=="+"max==" + max);
		if("1".equals(type)){
			XunfeiSpeechEvaluator.getInstance().stop();
			if ("word".equals(iseCategory)) {
				XunfeiSpeechEvaluator.getInstance().evaluateWord(refText,refFile, "5000", "3000", evaluatorListener);
			} else{
				XunfeiSpeechEvaluator.getInstance().evaluateSentence(refText,refFile, "4000", "2000", evaluatorListener);
			}
		}else{
			XunfeiSpeechRecognizer.getInstance().stop();
			XunfeiSpeechRecognizer.getInstance().recognize(refFile, "4000", "2000", recognizerListener);
		}
	}
	/**
	 * Stop Evaluation Engine
	 */
	private void stopEvaluation(String type) {
		if("1".equals(type)){
			XunfeiSpeechEvaluator.getInstance().stop();
		}else{
			XunfeiSpeechRecognizer.getInstance().stop();
		}
	}
	/**
	 * Show Toast Message
	 */
	final void showToast(final String s) {
		Toast.makeText(context,s, Toast.LENGTH_SHORT).show();
	}
	/**设置结果回调**/
	public void setResultListener(DataListener resultListener) {
		this.resultListener = resultListener;
	}
	
	long startTime;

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
		// The argument is a command. 0 starts the engine for evaluateType and leaves state at 1. 1
		// zeroes the bar, stops that engine and the animation, and leaves state at 0. Other values
		// do nothing.
		switch(state){
		case 0:
			this.state = 1;
			speakImage.setImageResource(R.drawable.speaker_blue_128);
			startEvaluation(evaluateType);
			break;
		case 1:
			setProgressSpeakVolume(0);
			speakImage.setImageResource(R.drawable.speaker_default_128);
			stopEvaluation(evaluateType);
			this.state = 0;
			stopAnimation();
			break;
		}
	}
	
	/**待评测文本*/
	String refText = null;
	/**待评测音频文件*/
	private String refFile = null;
	/**课程句子集合*/
	Speech[] speeches = null;
	/**索引值*/
	int index = 0;
	/**
	 * 公开提供的语音评测方法
	 * @param refText 待评测文本
	 * @param refFile 待评测音频文件
	 * @param speeches 课程句子集合
	 * @param evaluateType 评测类型
	 */
	public void evaluate(String refText, String refFile,Speech[] speeches,int evaluateType) {
        this.refText = refText; 
        this.refFile = refFile; 
        this.speeches = speeches;
        AppLog.logInfo(tag, "evaluateType========="+evaluateType);
        // Stored as text so startEvaluation can compare it with "1": evaluateType 1 picks the
        // evaluator, and a value such as 2 picks the recogniser.
        this.evaluateType =""+evaluateType; 
        // Passing the current state toggles: from 0 a session starts, and from 1 the running one
        // stops.
        setState(state);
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
		setState(1);
	}

    //根据课程的难度，计算评分难度系数
	public float getDifficulty() {
		// Difficulty 1 gives 1.2 and difficulty 3 gives 0.9. Difficulty 2, any other value, a
		// missing key (optInt yields 0) or no global JSON all keep 1.0.
		float degree = 1.0f;
		JSONObject options = UserLearningData.getGlobalJson();
		int difficultyLevel = options != null ? options.optInt("difficulty") : 0;
		switch (difficultyLevel){
			case 1:
                degree = 1.2f;//太简单的，增大系数
				break;
			case 3:
                degree = 0.9f;//太难的，降低系数
				break;
		}
		return degree;
	}

	/**
	 * Static, so one value is shared by every SpeakerView; evaluate or setSpeechEvaluatorType on
	 * any instance changes it for all of them.
	 */
	private static String evaluateType = null;
	private String iseCategory;
	public String getIse_category() {
		return iseCategory;
	}
	public int getState() {
		return state;
	}
	public void setIse_category(String s) {
		iseCategory = s;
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
	public void setSpeechEvaluatorType(String type) {
		evaluateType = type;
	}
}
