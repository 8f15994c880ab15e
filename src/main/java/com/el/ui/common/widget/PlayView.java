/*
 * Plays a prompt either by speech synthesis from text (cloud mode) or by playing a resolved audio
 * URL (local mode), sharing one icon and one round progress bar. speak and playResource set the
 * text and mode, then feed the current state into dispatchAction, which steps through idle,
 * playing and paused. Command 3 stops the backend the mode names and resets the view. When
 * playResource resolves a URL, it hands it to a PlayViewTask instead of dispatching directly.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.speech.MediaSpeechPlayer;
import com.el.android.service.speech.SceneResourceResolver;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.callback.PlayerListener;
import com.solvevo.callback.ResultListener;
import com.solvevo.main.R;

/**
 * 播放条，负责播放控制
 * 
 * 
 */
public class PlayView extends RelativeLayout {

	private RoundProgressBar progressBar;
	private ImageView playImage;
	private Context context;
	private String text;
	private String audioUrl;
	private final String tag = "PlayView";
	/**
	 * 0 idle, 1 playing, 2 paused; 3 is only a command to dispatchAction and is never stored.
	 */
	private int state = 0;
	ResultListener actionListener;

	int progressMax = 100;
	private String resourceId;
	private boolean active = false;

	/**
	 * An unset mode is 0, which equals MODE_CLOUD, so cloud is the default.
	 */
	private int mode;
	private boolean ready = false;
	private static int MODE_LOCAL = 1;
	private static int MODE_CLOUD = 0;

	public PlayView(Context context) {
		this(context, null);
	}

	public PlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.voice_play, this);
		progressBar = (RoundProgressBar) findViewById(R.id.progress_play);
		playImage = (ImageView) findViewById(R.id.playImageView);
	}

	void setLocalMode(boolean islocal) {
		if (islocal) {
			this.mode = PlayView.MODE_LOCAL;
		} else {
			this.mode = PlayView.MODE_CLOUD;
		}
		// Advancing the current state means an idle view with text starts playback in the chosen
		// backend, while a playing one pauses.
		this.dispatchAction(this.state);
	}

	public void stop() {
		this.dispatchAction(3);
	}

	public void speak(String content) {
		this.text = content;
		// Mode is forced to cloud only when idle; during local playback speak keeps local mode,
		// and dispatching state 1 pauses it while the new text is stored.
		if (this.state == 0) {
			this.mode = MODE_CLOUD;
		}
		dispatchAction(this.state);
	}

	public void playResource(String content, String url) {
		this.text = content;
		this.resourceId = url;
		this.audioUrl = SceneResourceResolver.resolveResource(resourceId,
				"voice");
		AppLog.logInfo(tag, "url:" + audioUrl);
		// An empty resolved URL falls back to synthesizing the text instead.
		if (StringUtil.isEmpty(audioUrl)) {
			this.mode = MODE_CLOUD;
			dispatchAction(this.state);
		} else
			(new PlayViewTask(this)).execute(audioUrl);

	}

	public void dispatchAction(int state) {
		switch (state) {
		case 0:
			AppLog.logInfo(tag, "content============" + this.text);
			// Both modes need non-empty text; without it even a local audio URL is not played and
			// the state stays 0.
			if (!StringUtil.isEmpty(this.text)) {
				this.state = 1;
				playImage.setImageResource(R.drawable.stop_blue_128);
				if (this.mode == PlayView.MODE_CLOUD) {
					// Stopping the shared synthesizer first ends any earlier synthesis before the
					// new one starts.
					XunfeiSpeechSynthesizer.getInstance().stop();
					XunfeiSpeechSynthesizer.getInstance().speakTagged(this.text,
							"0", "henry", synthListener);
				} else if (this.mode == PlayView.MODE_LOCAL) {
					MediaSpeechPlayer.getInstance().play(context, audioUrl,
							localListener);
				}

			}
			break;
		case 1:
			this.state = 2;
			playImage.setImageResource(R.drawable.play_blue_pause_128);
			if (this.mode == PlayView.MODE_CLOUD) {
				XunfeiSpeechSynthesizer.getInstance().pause();
			} else if (this.mode == PlayView.MODE_LOCAL) {
				MediaSpeechPlayer.getInstance().pause();
			}

			break;
		case 2:
			this.state = 1;
			playImage.setImageResource(R.drawable.stop_blue_128);
			if (this.mode == PlayView.MODE_CLOUD) {
				XunfeiSpeechSynthesizer.getInstance().resume();
			} else if (this.mode == PlayView.MODE_LOCAL) {
				MediaSpeechPlayer.getInstance().resume();
			}
			break;
		case 3:
			// The stop goes to the backend named by the current mode, so if the mode changed
			// during playback the other backend keeps running.
			if (this.mode == PlayView.MODE_CLOUD) {
				XunfeiSpeechSynthesizer.getInstance().stop();
			} else if (this.mode == PlayView.MODE_LOCAL) {
				MediaSpeechPlayer.getInstance().stop();
			}
			this.state = 0;
			playImage.setImageResource(R.drawable.play_default_128);
			setProgressPaly(0);
			break;
		default:
			break;
		}
	}

	// 讯飞语音合成监听
	public SynthesizerListener synthListener = new PlayViewSpeechListener(this);

	PlayerListener localListener = new PlayViewPlayerListener(this);

	public int getState() {
		return state;
	}

	public void setActionListener(ResultListener l) {
		this.actionListener = l;
	}

	public void setCompleted() {
		// Same effect as stop: sends the stop command.
		dispatchAction(3);
	}

	// 播放控件设置最大值
	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
	}

	// 播放控件播放进度
	public void setProgressPaly(int progress) {
		progressBar.setProgress(progress);
	}
}
