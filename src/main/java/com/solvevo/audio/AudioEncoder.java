package com.solvevo.audio;

import android.util.Log;

import com.lornelio.le.Speex;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 音频编码器：在编码线程中将录音帧(16kHz单声道PCM)用Speex编码,
 * 并将编码后的数据交由AudioSender发送
 */
public class AudioEncoder implements Runnable {
	private static AudioEncoder instance;
	private final Queue<short[]> frames = new ConcurrentLinkedQueue<short[]>();// 待编码的音频帧
	private volatile boolean running = false;// 编码线程运行状态
	private Speex speex;
	private AudioSender sender;
	private Thread thread;

	private AudioEncoder() {
	}

	public static synchronized AudioEncoder getInstance() {
		if (instance == null) {
			instance = new AudioEncoder();
		}
		return instance;
	}

	/**
	 * 启动编码线程和发送线程
	 */
	public synchronized void start() {
		if (speex == null) {
			speex = new Speex();
		}
		frames.clear();
		sender = new AudioSender();
		sender.startSending();
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * 将一帧录音数据放入待编码队列(复制，调用者可重用缓冲区)
	 */
	public void encode(short[] samples, int frameSize) {
		short[] frame = new short[frameSize];
		System.arraycopy(samples, 0, frame, 0, frameSize);
		frames.add(frame);
	}

	/**
	 * 等待编码的音频帧数
	 */
	public int pendingCount() {
		return frames.size();
	}

	/**
	 * 编码完剩余的帧后停止编码线程，并等待发送器发送完毕
	 */
	public synchronized void release() {
		running = false;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
		}
		if (sender != null) {
			sender.stopSending();
			sender = null;
		}
	}

	@Override
	public void run() {
		AudioSender out = sender;
		byte[] encoded = new byte[0];
		while (running || !frames.isEmpty()) {
			short[] frame = frames.poll();
			if (frame == null) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			// Speex output is always shorter than the 16-bit PCM it encodes; enqueue copies it out.
			if (encoded.length < frame.length * 2) {
				encoded = new byte[frame.length * 2];
			}
			int size = speex.encode(frame, 0, encoded, frame.length);
			if (size > 0) {
				out.enqueue(encoded, size);
			}
		}
		Log.d("AudioEncoder ", "encoder stopped");
	}
}
