package com.solvevo.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lornelio.le.Speex;

/**
 * 实时语音播放器：将收到的Speex编码帧解码为16kHz单声道PCM并立即播放
 * (与AudioRecorder录音、AudioEncoder编码的格式相同)
 */
public class RealtimeVoicePlayer {
	private static RealtimeVoicePlayer instance;
	private Speex speex;
	private AudioTrack track;
	private boolean playing = false;// 是否播放收到的语音(AudioRecorderManager.startPlay/stopPlay)

	private RealtimeVoicePlayer() {
	}

	public static synchronized RealtimeVoicePlayer getInstance() {
		if (instance == null) {
			instance = new RealtimeVoicePlayer();
		}
		return instance;
	}

	public synchronized void setPlaying(boolean playing) {
		this.playing = playing;
		if (track != null) {
			if (playing) {
				track.play();
			} else {
				track.pause();
				track.flush();
			}
		}
	}

	/**
	 * 解码并播放一帧Speex数据；未开始播放时丢弃
	 */
	public synchronized void play(byte[] speexBytes) {
		if (!playing || speexBytes == null || speexBytes.length == 0) {
			return;
		}
		if (speex == null) {
			speex = new Speex();
		}
		if (track == null) {
			int bufferSize = AudioTrack.getMinBufferSize(16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
			track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
					Math.max(bufferSize, 3200), AudioTrack.MODE_STREAM);
			track.play();
		}
		short[] pcm = new short[Math.max(speex.getFrameSize(), 1) * 2];
		int samples = speex.decode(speexBytes, pcm, speexBytes.length);
		if (samples > 0) {
			track.write(pcm, 0, Math.min(samples, pcm.length));
		}
	}
}
