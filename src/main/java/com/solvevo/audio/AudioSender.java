/*
 * Sends encoded audio to the upload service from a worker thread. enqueue copies each frame into
 * an AudioPacket on a concurrent queue; run polls that queue, and sendData wraps the bytes as
 * Base64 in a Document filled from Session, serializes it to XML and passes it to
 * AudioUploadService. The running flag is static and so shared by every instance, while each
 * instance owns its own queue.
 */
package com.solvevo.audio;

import android.util.Base64;

import com.android.dtools.util.AppLog;
import com.el.android.service.AudioUploadService;
import com.el.android.service.learning.Session;
import com.el.xml.Document;
import com.el.xml.XmlUtils;
import com.solvevo.media.AudioPacket;

import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 音频发送器,不停地从待发送队列取出
 * 音频数据，并发送出去
 */
public class AudioSender implements Runnable {
	private static volatile boolean running = false;// 发送线程运行状态，true表示正在发送
	private Queue queue = null;
	
	public AudioSender() {
		if(queue==null){
			queue=new ConcurrentLinkedQueue();
		}
	}

	private void sendData(byte[] data, int length) {
		AppLog.logInfo("AudioSender ", "sendData:" +length);
		byte[] realData = new byte[length];
		System.arraycopy(data, 0, realData, 0, length);
		
		Document doc = new Document();
		doc.setUserName(Session.getUserName());
		doc.setTitle(Session.getClassId());
		doc.setClassType(Session.getClassType());
		doc.setAccountId(Session.getAccountId());
		// The timestamp is taken when the packet is sent, not when it was enqueued.
		doc.setTimestamp(new Date().getTime());
		doc.setVersion(Session.getPageId());
		doc.setOwner(Session.getToken());
		doc.setCourseId(Session.getCourseId());
		doc.setExtra(Base64.encodeToString(realData, Base64.NO_WRAP));
		doc.setRegion(""+Session.getDuration());
		
		String userAudio = XmlUtils.toXml(doc);
		AudioUploadService.sendMessage(userAudio);
	}

	/**
	 * 检测当前发送状态是否处于发送状态
	 * 
	 * @return true表示数据正在发送
	 */
	public static boolean isRunning() {
		return running;
	}

	/**
	 * 开始发送录音数据
	 * 开启发送数据线程
	 */
	public void startSending() {
		running = true;
		new Thread(this).start();
	}

	/**
	 * 将编码后的音频数据存放到待发送队列
	 */
	public void enqueue(byte[] data, int length) {
		AudioPacket packet = new AudioPacket();
		packet.setLength(length);
		// Copying lets the caller reuse its buffer for the next frame.
		byte[] realData = new byte[length];
		System.arraycopy(data, 0, realData, 0, length);
		packet.setData(realData);
		queue.add(packet);
	}

	/**
	 * 停止发送录音数据
	 */
	public void stopSending() {
		// Blocks the caller, checking every 1 ms, until the queue is empty; the last packet may
		// still be inside sendData when running turns false, and run ends only after that send
		// returns.
		while(queue.size()!=0){
			try{
			Thread.sleep(1);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			AudioPacket packet = (AudioPacket) queue.poll();
			if (packet == null) {
				try {
					// An empty queue waits 5 ms instead of spinning.
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			sendData(packet.getData(), packet.getLength());
		}
		AppLog.logInfo("AudioSender ", "stop!!!!");
	}
}
