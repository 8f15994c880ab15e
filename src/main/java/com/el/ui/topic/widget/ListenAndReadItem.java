/*
 * Drives one listen-and-read item through three steps: playing the stem as synthesized speech,
 * recording and evaluating the learner's reading, and playing that recording back. stepStates
 * holds each step's state by index (0 play, 1 speak, 2 playback), and switchAction stops the
 * previously chosen step before another takes over. The synthesizer, evaluator, playback and
 * volume-handler objects are each given this item, and the public setters near the end take
 * progress, volume and evaluation results and react to them. reset stops every active step and
 * forgets the last one.
 */
package com.el.ui.topic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.el.ui.common.widget.RoundProgressBar;
import com.el.android.service.speech.AudioPlayer;
import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.StateListener;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ListenAndReadItem extends TopicBaseView {

	private RoundedImageView avatarImage;
	private LinearLayout rootLayout;
	private LinearLayout operationsLayout;
	private ImageView playImage;
	private ImageView playBackImage;
	private ImageView speakImage;
	private RoundProgressBar playProgress;
	private RoundProgressBar playBackProgress;
	private RoundProgressBar speakProgress;
	private TextView stemEnText;
	private TextView stemCnText;
	private ImageView genduImage;
	private TextView starScoreText;
	private ImageView starIcon;
	ListenAndRead listenAndRead;
	Context context;
	private final String tag = "ListenAndReadItem";
	String topicId;
	String stemText;
	/**
	 * -1 means no step has been chosen since construction or the last reset; otherwise it is an
	 * index into stepStates.
	 */
	int lastAction = -1;
	/**
	 * Per step: 0 idle, 1 running, 2 paused; index 1 (speaking) only ever holds 0 or 1, because
	 * controlSpeak has no pause.
	 */
	int[] stepStates = new int[3];
	private int maxProgress = 100;
	private boolean show = false;
	private ListenAndReadVolumeMonitor controller;
	DataListener callBackListener;
	private SpannableString stemSpan;

	@SuppressLint("HandlerLeak")
	Handler handler = new ListenAndReadVolumeHandler(this);
	
	public SynthesizerListener synthesizerListener = new ListenAndReadSynthesizerListener(this);	
	
	private StateListener playbackListener = new ListenAndReadPlayCallback(this);

	public EvaluatorListener evaluatorListener = new ListenAndReadEvaluatorListener(this);
	int pendingCount = 0;
	
	public ListenAndReadItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.listen_read_item, this);
		avatarImage = (RoundedImageView)findViewById(R.id.role_touxiang);
		rootLayout = (LinearLayout)findViewById(R.id.root);
		operationsLayout = (LinearLayout)findViewById(R.id.imageViewLinearOperations);
		playImage = (ImageView)findViewById(R.id.playImageView);
		playBackImage = (ImageView)findViewById(R.id.palyBackImageView);
		speakImage = (ImageView)findViewById(R.id.speakImageView);
		playProgress = (RoundProgressBar) findViewById(R.id.progress_play);
		playBackProgress = (RoundProgressBar) findViewById(R.id.progress_palyBack);
		speakProgress = (RoundProgressBar) findViewById(R.id.progress_speak);
		stemEnText = (TextView)findViewById(R.id.stem_en);
		stemCnText = (TextView)findViewById(R.id.stem_cn);
		genduImage = (ImageView)findViewById(R.id.gendu);
		starScoreText = (TextView)findViewById(R.id.star_score);
		starIcon = (ImageView)findViewById(R.id.star_icon);
		// reset, startController and stopController all work on this monitor.
		controller = new ListenAndReadVolumeMonitor(this);
		bindClickListeners();
	}
	

	@Override
	protected void bindClickListeners() {
		playImage.setOnClickListener(new PlayClickListener(this));
		speakImage.setOnClickListener(new ListenAndReadPlayClickListener(this));
		playBackImage.setOnClickListener(new ListenAndReadPlayBackClickListener(this));
		avatarImage.setOnClickListener(new ListenAndReadImageClickListener(this));
		genduImage.setOnClickListener(new ListenAndReadGenerateClickListener(this));
	}
	
	/**
	 * Stops the previous step if it is running or paused, then records the new one. E.g. while
	 * playing (lastAction 0, stepStates[0] 1), switchAction(2) calls controlPlay(3) and sets
	 * lastAction to 2. The first call after a reset only records. action must be 0 to 2, or the
	 * next call indexes stepStates out of range.
	 */
	public void switchAction(int action) {

    	AppLog.logInfo(tag, "lastAction========="+lastAction);
    	if (lastAction == -1) {
    		lastAction = action;
    	} else {
    		if (stepStates[lastAction] == 1 || stepStates[lastAction] == 2) {
            	switch (lastAction) {
                case 0:
                    controlPlay(3);
                    break;
                case 1:
                	controlSpeak(1);
                    break;
                case 2:
                	controlPlayBack(3);
                    break;
            	}
    		}
    		lastAction = action;
    	}
    
    }
	
	/**
	 * 停止[语音评测].
	 */
	public void stopSpeak() {
    	controlSpeak(1);
    }
	
	/**
	 * step 0 starts, 1 pauses, 2 resumes and 3 stops; each sets stepStates[0] and the button image
	 * to match.
	 */
	public void controlPlay(int step) {
		switch (step) {
        case 0:
            stepStates[0] = 1;
            playImage.setImageResource(R.drawable.stop_blue_128);
            // Any earlier synthesis is stopped before the stem is spoken again from the start.
            XunfeiSpeechSynthesizer.getInstance().stop();
            XunfeiSpeechSynthesizer.getInstance().speakTagged(listenAndRead.getStem(), "0", "henry", synthesizerListener);
            break;
        case 1:
            stepStates[0] = 2;
            playImage.setImageResource(R.drawable.play_blue_pause_128);
            XunfeiSpeechSynthesizer.getInstance().pause();
            break;
        case 2:
            stepStates[0] = 1;
            playImage.setImageResource(R.drawable.stop_blue_128);
            XunfeiSpeechSynthesizer.getInstance().resume();
            break;
        case 3:
            XunfeiSpeechSynthesizer.getInstance().stop();
            stepStates[0] = 0;
            playImage.setImageResource(R.drawable.play_default_128);
            // Resetting the bar to 0 does not loop back here, since setProgressPaly only stops at
            // 100 or more.
            setProgressPaly(0);
            break;
    	}
	}
	
	/**
	 * Only steps that are not idle are stopped, and lastAction returns to -1 so the next
	 * switchAction just records its step.
	 */
	public void reset() {
		if (controller.running) {
			controller.stop();
		}
		if (stepStates[0] != 0) {
			controlPlay(3);
		}
		if (stepStates[1] != 0) {
			controlSpeak(1);
		}
		if (stepStates[2] != 0) {
			controlPlayBack(3);
		}
		lastAction = -1;
	}
	
	/**
	 * Same step codes as controlPlay: 0 play, 1 pause, 2 resume, 3 stop.
	 */
	public void controlPlayBack(int step) {
		switch (step) {
        case 0:
            stepStates[2] = 1;
            // 播放录音
            AudioPlayer.getInstance().setCallback(playbackListener);
            // Plays the file that controlSpeak records to. Both use buildPath(stemText,
            // topicId), so that pair must stay the same between recording and playback.
            AudioPlayer.getInstance().play(
                    buildPath(stemText, topicId));
            break;
        case 1:
            stepStates[2] = 2;
            playBackImage.setImageResource(R.drawable.play_back_pause_128);
            AudioPlayer.getInstance().pause();
            break;
        case 2:
            stepStates[2] = 1;
            playBackImage.setImageResource(R.drawable.play_back_128);
            AudioPlayer.getInstance().resume();
            break;
        case 3:
            stepStates[2] = 0;
            AudioPlayer.getInstance().stop();
            // 0 is not above maxProgress, so this reset does not call controlPlayBack again.
            setProgressPalyBack(0);
            break;
    	}
	}
	
	public void stopController() {
		controller.stop();
	}
	
	/**
	 * Only two steps exist: 0 starts evaluating the stem, and 1 clears the volume bar, stops the
	 * evaluator, marks the step idle and stops the volume monitor. Any other value does nothing.
	 */
	public void controlSpeak(int step) {
		switch (step) {
        case 0: {
            stepStates[1] = 1;
            
            speakImage.setImageResource(R.drawable.speaker_blue_128);
            // Any earlier evaluation is stopped before a new one starts.
            XunfeiSpeechEvaluator.getInstance().stop();
            XunfeiSpeechEvaluator.getInstance().evaluate(listenAndRead.getStem(), buildPath(stemText, topicId), evaluatorListener);
        	break;
        }
        case 1: {
        		setProgressSpeakVolume(0);
            speakImage.setImageResource(R.drawable.speaker_default_128);
            XunfeiSpeechEvaluator.getInstance().stop();
            stepStates[1] = 0;
            stopController();
        	break;
        }
    	}
    
	}
	
	/**
	 * Starts the volume monitor; controlSpeak(1) and reset are the places that stop it.
	 */
	public void startController() {
		controller.start();
	}

	public String getTopicId() {
		return topicId;
	}

	public void setCallBackListener(DataListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	/**
	 * Long clicks are attached to the English stem text only.
	 */
	public void setOnLongClieck(View.OnLongClickListener onLongClickListener){
		stemEnText.setOnLongClickListener(onLongClickListener);
	}
	/**
	 * 设置音频播放进度条. 
	 */
	public void setProgressPaly(int progress) {
		// At 100 or more, playing is treated as finished: e.g. 100 calls controlPlay(3), which
		// puts the bar back to 0 and the button to its default image.
		playProgress.setProgress(progress);
		AppLog.logInfo(this.tag, "setProgressPaly:"+progress);
		if(progress >= 100){
			controlPlay(3);
		}
		
	}
	/**
	 * 设置音频回放进度条.
	 */
	public void setProgressPalyBack(int progress) {
		// Stops only when progress is strictly above maxProgress (100), so a value of 100 does not
		// stop playback while 101 calls controlPlayBack(3).
		playBackProgress.setProgress(progress);
		AppLog.logInfo(this.tag, "setProgressPalyBack============="+":"+progress+"=="+maxProgress);
		if (progress > maxProgress) {
			controlPlayBack(3);
		}
	}
    /**
     * 设置音频音量大小条.
     */
	public void setProgressSpeakVolume(int progress) {
		speakProgress.setProgress(progress);
    }
	
	public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The span is built from the text currently shown in stemEnText, so highlighting applies to
     * what is on screen; the same result is then uploaded with stemText and topicId.
     */
    public void setSpeechEvaluatorResult(String eva) {
    	stemSpan = new SpannableString(stemEnText.getText().toString());
    	super.highlightWords(eva,stemSpan,stemEnText);
        uploadText(stemText, topicId, eva);
    }

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}
