package com.el.android.service.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.FileUtil;
import com.solvevo.callback.StateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 
 * 语音文件播放器
 * 
 */
public class AudioPlayer implements Runnable{
	/**
	 * Plays a raw 16 kHz mono 16-bit PCM file on a background thread. The single shared instance
	 * means each new start reuses these fields.
	 */
	private int bufferSize = 0 ;
	 private AudioTrack track ;
	 private volatile boolean paused = false ;
	 private volatile boolean stopped = false ;
	 private String filePath ;
	 private StateListener callback ;
	 private int totalChunks ;
	 private Thread playThread ;
	
	

 private static AudioPlayer instance ;
 
 public static AudioPlayer getInstance(){
	 if(instance==null){
		 instance = new AudioPlayer();
	 }
	 return instance  ;
 }
 
 private AudioPlayer(){}
	 
 /**
  * 初始化BUFFER大小
  */
 private boolean initBufferSize(){
	 // At 16000 Hz, mono, 16-bit, one second of audio is 32000 bytes. A negative result is an
	 // error code, and prepare then fails.
	 bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
	 if(bufferSize<0){
		 AppLog.logVerbose(TAG, "initialize error!");
		 return false;
	}
	 return true ;
 }
 private static final String TAG = "AudioPlayer ";
 
 /**
  * 初始化 AudioTrack
  */
 private boolean initTrack(){
	 AppLog.logInfo(TAG, "Player初始化的 buffersize是 " + bufferSize);
	 // Stream mode with the minimum buffer size. playFile pushes data in through write calls.
	 track = new AudioTrack( 
			 AudioManager.STREAM_MUSIC,
			 16000,
			 AudioFormat.CHANNEL_CONFIGURATION_MONO,
			 AudioFormat.ENCODING_PCM_16BIT,
			 bufferSize,
			 AudioTrack.MODE_STREAM
			);
	track.setStereoVolume(1f, 1f);
	 track.play();
	 return true;
 }
 
 public void setCallback(StateListener callback) {
	this.callback = callback;
}
public boolean prepare(String filePath){
	 this.filePath = filePath ;
	 boolean ininted = false;
	 File recordingFile = new File(filePath);
		if (recordingFile.exists() &&initBufferSize()) {
			int fileSize = FileUtil.getAvailableBytes(recordingFile);
			AppLog.logInfo(TAG, "========fileSize=============" + fileSize) ;
			// 每次读取 5 倍缓冲区大小
			totalChunks =  (fileSize / (bufferSize * 5));
			ininted = true ;
		}
	 return ininted ;
 }
 
 private void playFile() throws IOException{
	 ByteArrayOutputStream audioBytesOutput = new ByteArrayOutputStream();
		File recordingFile = new File(filePath);
		FileInputStream audioFileInput =  new FileInputStream(recordingFile);
		byte[] recordAudioBuffer = new byte[bufferSize*5];
		int readBytes;
		int chunk = 0 ;
		while ((readBytes = audioFileInput.read(
				recordAudioBuffer)) != -1) {
			// While paused, the chunk already read is held and is written first on resume. stop()
			// clears paused, which also ends this wait.
			while(paused){
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			track.write(recordAudioBuffer, 0,readBytes);
			// Checked after the write, so the chunk read when stop() arrives is still played.
			if(stopped){
				break; //Interruption
			}
			if(callback!=null){
				callback.onProgress(CommonUtils.percentOf(chunk,totalChunks));
			}
			chunk++ ;
		}
		audioFileInput.close();
		audioBytesOutput.close();
	 
 }
 
 public void  stop(){
	 AppLog.logInfo(TAG, "====stopPlaying=======") ;
	 stopped = true ;
	 paused = false ;
 }
 
 public void play(String filePath){
	 AppLog.logInfo(TAG, "startPlaying===" + filePath + "===") ;
	 if(playThread != null && playThread.isAlive()){
		 stop();
		 try {
			 playThread.join();
		 } catch (InterruptedException e) {
			 Thread.currentThread().interrupt();
		 }
	 }
	 boolean inited = prepare(filePath);
	 if(inited){
		 if(callback!=null){
			callback.onStop(); 
		 }
		 // Reset before the thread starts; otherwise an earlier stop() would end the new run after
		 // its first chunk.
		 stopped = false ; 
		 playThread = new Thread(this);
		 playThread.start();
	 }
 }
 
 public void pause(){
	paused = true ;
	if(callback!=null){
		callback.onPause();
	 }
 }

 public void resume(){
		paused = false ;
		if(callback!=null){
			callback.onStart();
		 }
	 }
 
 @Override
 public void run() {
	boolean inited = initTrack();//初始化AudioTrack
	if(!inited){
		AppLog.logInfo(TAG, "播放器初始化失败");
		return ;
	}
	try {
		playFile();
	} catch (IOException e) {
		e.printStackTrace();
	}
	 // Stop and release happen only when the play state equals the compared constant. A natural
	 // end reports totalChunks + 100 (e.g. 110 for 10 chunks), and a stopped run reports 0.
	 if(track != null){
		 if(track.getPlayState() == AudioRecord.RECORDSTATE_RECORDING) 
		 {  
			 AppLog.logInfo(TAG, "===stop=====release==="); 
			 if(stopped){
				 if(callback!=null){
					 callback.onProgress(0);
				}
			 }else{
				 if(callback!=null){
					 callback.onProgress(totalChunks+100);
				}
			 }
			 track.stop();  
			 track.release(); 
		 }else{
			 stop();
		 }
	 }
 }


}
