/*
 * Plays a recorded audio file through the shared AudioPlayer and mirrors its state in a play icon
 * and a round progress bar. playFile stores the path, and playRecord checks that the file exists,
 * then feeds the current state into dispatchAction, so repeated calls cycle start, pause and
 * resume. Both stop and a progress past the maximum send the stop command, which resets state and
 * progress to 0.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.el.android.service.speech.AudioPlayer;
import com.solvevo.callback.StateListener;
import com.solvevo.main.R;

import java.io.File;

/**
 * 播放回放控件，负责按钮状态控制,进度条可设置最大值
 * 
 * 
 */
public class PlayBackView extends RelativeLayout {

	private RoundProgressBar progressBar;
	private ImageView playImage;
	private Context context;
	/**
	 * 0 idle, 1 playing, 2 paused; 3 is only a command to dispatchAction and is never stored.
	 */
	private int state = 0;
	private int progressMax = 100;
	private String filePath = null;
	private final String tag = "PlayBackView";

	public PlayBackView(Context context) {
		this(context, null);
	}

	public PlayBackView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayBackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.vocie_play_back, this);
		progressBar = (RoundProgressBar) findViewById(R.id.progress_palyBack);
		playImage = (ImageView) findViewById(R.id.palyBackImageView);
	}

	public void playRecord() {
		// A null path does nothing at all, not even a toast.
		if (null != filePath) {
			File file = new File(filePath);
			if (!file.exists()) {
				this.showToast("您还没有录音！");
			} else {
				dispatchAction(state);
			}
		}
	}

	// "0=idle,1=play 2=pause"
	public void dispatchAction(int state) {
		switch (state) {
		case 0:
			this.state = 1;
			// The player is a shared instance, so this view's listener is registered again on
			// every start.
			AudioPlayer.getInstance().setCallback(listener);
			AudioPlayer.getInstance().play(filePath);
			break;
		case 1:
			this.state = 2;
			playImage.setImageResource(R.drawable.play_back_pause_128);
			AudioPlayer.getInstance().pause();
			break;
		case 2:
			this.state = 1;
			playImage.setImageResource(R.drawable.play_back_128);
			AudioPlayer.getInstance().resume();
			break;
		case 3:
			this.state = 0;
			AudioPlayer.getInstance().stop();
			// With progressMax at 0 or above, this call cannot re-enter the stop branch.
			setProgressPalyBack(0);
			break;
		default:
			break;
		}
	}

	public void playFile(String path) {
		filePath = path;
		playRecord();
	}

	private StateListener listener = new PlayBackListener(this);

	public void stop() {
		this.dispatchAction(3);
	}

	protected void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public int getState() {
		return state;
	}

	// 进度条最大值
	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
	}

	// /播放进度
	public void setProgressPalyBack(int progress) {
		this.progressBar.setProgress(progress);
		AppLog.logInfo(tag, "setProgressPalyBack=============:"+progress+"=="+progressMax);
		// Only a value strictly above the maximum stops: with progressMax 100, 100 keeps playing
		// and 101 stops and resets to 0.
		if (progress > progressMax) {
			this.dispatchAction(3);
		}
	}
}
