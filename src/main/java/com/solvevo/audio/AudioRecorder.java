/*
 * Captures 16 kHz mono 16-bit microphone PCM on a worker thread and feeds frames sized by Speex to
 * the shared AudioEncoder. Unless getMinBufferSize fails, startRecording sizes the buffer, creates
 * the AudioRecord when none is held, sets the volatile recording flag and starts run on a new
 * thread. stopRecording only clears the flag, after which run notifies any listener, stops,
 * releases and nulls the recorder, and releases the encoder.
 */
package com.solvevo.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lornelio.le.Speex;
import com.solvevo.callback.RecordListener;

/**
 * 录制音频并将录音数据交由AudioEncoder编码
 */
public class AudioRecorder implements Runnable {
	private AudioRecord audioRecord;// 录音对象
	private RecordListener listener;// 录音改变状态通知监听
	private volatile boolean recording = false;// 录音状态，是否正在录音
	private int warmupCount = 0;// 预热次数,当预热次数大于10次时开始正式录音
	private int bufferSize = 0;// 录音使用的缓冲区大小
	private short[] samples;// 录音时使用的缓冲区
	private Speex speex=new Speex();//用于获取音频编码帧大小
	private int samplesRead = 0;//最近一次读取到的录音数据长度
	private int frameSize=0;//音频编码器帧大小
	
	/**
	 * 开始录音
	 */
	public void startRecording() {
		// 通过speex获取编码帧大小，每次读取录音数据的长度即为该帧大小
		frameSize=speex.getFrameSize();
		Log.d("AudioRecorder ", "startRecording:"+frameSize);
		// 获取录音缓冲区大小
		bufferSize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
			Log.e("AudioRecorder ", "audioBufSize error");
		} else {
			// The array gets as many shorts as getMinBufferSize reports bytes; each read fills
			// only its first frameSize samples.
			samples = new short[bufferSize];
			Log.d("AudioRecorder ", "startRecording:"+audioRecord);
			if (audioRecord == null) {
				// 实例化录音对象
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
						16000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			}
			Log.d("AudioRecorder ", "startRecording:"+audioRecord);
			recording = true;
			// 开启录音线程
			new Thread(this).start();
		}
	}

	/**
	 * 开始录音,并设置录音状态通知监听
	 * @param listener 录音改变状态通知监听
	 */
	public void startRecordingWithListener(RecordListener listener) {
		this.listener = listener;
		startRecording();
	}

	/**
	 * 停止录音,停止编码
	 */
	public void stopRecording() {
		// run sees the cleared flag at its next check and does the teardown on its own thread;
		// resetting warmupCount makes the next session discard its first reads again.
		recording = false;
		warmupCount = 0;
	}

	/**
	 * 录音以及编码的主要处理逻辑
	 */
	@Override
	public void run() {
		// 获取单例的音频编码器
		AudioEncoder encoder = AudioEncoder.getInstance();
		// 启动音频编码器
		encoder.start();
		// 开始录音
		audioRecord.startRecording();
		// 如果存在录音状态事件监听，则触发开始录音事件
		if (listener != null) {
			listener.onRecordingStarted();
		}
		Log.d("AudioRecorder ", "run start recording");
		while (recording) {
			// 读取录音数据到缓冲区
			samplesRead = audioRecord.read(samples, 0, frameSize);
			// 预热阶段：跳过开始时读取到的数据
			if(warmupCount<=10){
				// warmupCount goes from 0 to 10 here, so the first 11 reads are thrown away before
				// any frame is encoded.
				warmupCount++;
				continue;
			}
			// 如果编码器当前存在的待编码/待发送的音频帧大于20帧时，暂停编码录音缓冲区的数据
			if (encoder.pendingCount() > 20) {
				// With more than 20 frames waiting in the encoder, the frame just read is dropped
				// and the next read follows at once, without the 10 ms sleep.
				continue;
			}
			// 编码录音缓冲区的数据
			if(samplesRead>0){
				encoder.encode(samples, frameSize);
			}
			// 休眠10毫秒
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		Log.d("AudioRecorder ", "stop recording");
		// 如果存在录音状态事件监听，则触发停止录音事件
		if (listener != null) {
			listener.onRecordingStopped(null);
		}
		// 停止录音
		audioRecord.stop();
		// Release follows stop, and the field is then cleared so the next startRecording builds a
		// new recorder.
		audioRecord.release();
		// 停止录音后清除录音对象引用
		audioRecord = null;
		// 释放音频编码器
		encoder.release();
	}
}
