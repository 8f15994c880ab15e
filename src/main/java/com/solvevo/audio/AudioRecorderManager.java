package com.solvevo.audio;

import com.solvevo.callback.RecordListener;

/**
 * 录音管理：录音(录制、Speex编码并实时发送)由AudioRecorder完成，
 * 播放实时语音由RealtimeVoicePlayer完成
 */
public class AudioRecorderManager {
	private static AudioRecorderManager instance;
	private final AudioRecorder recorder = new AudioRecorder();
	private RecordListener listener;// 录音状态通知监听，下次开始录音时生效
	private boolean recording = false;

	public static synchronized AudioRecorderManager getInstance() {
		if (instance == null) {
			instance = new AudioRecorderManager();
		}
		return instance;
	}

	public void setResultListener(RecordListener listener) {
		this.listener = listener;
	}

	/**
	 * 开始录音，录音数据编码后实时发送
	 */
	public synchronized void startRecord() {
		if (!recording) {
			recording = true;
			recorder.startRecordingWithListener(listener);
		}
	}

	/**
	 * 停止录音
	 */
	public synchronized void stopRecord() {
		if (recording) {
			recording = false;
			recorder.stopRecording();
		}
	}

	/**
	 * 开始播放收到的实时语音
	 */
	public void startPlay() {
		RealtimeVoicePlayer.getInstance().setPlaying(true);
	}

	/**
	 * 停止播放实时语音
	 */
	public void stopPlay() {
		RealtimeVoicePlayer.getInstance().setPlaying(false);
	}

	/**
	 * FlagSettings的调用，按ChatMessageSender的事件：reset开始播放(pStart、学生收到tSpeaker)，
	 * stop停止播放(pStop、tSpeakerStop)，release开始录音(rStart、房间模式)，refresh停止录音(rStop)
	 */
	public void reset() {
		startPlay();
	}

	public void stop() {
		stopPlay();
	}

	public void release() {
		startRecord();
	}

	public void refresh() {
		stopRecord();
	}
}
