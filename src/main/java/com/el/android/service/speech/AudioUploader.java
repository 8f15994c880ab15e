package com.el.android.service.speech;

import android.util.Base64;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.FileUtil;
import com.android.dtools.util.StringUtil;
import com.el.android.service.AudioUploadService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.Session;
import com.el.xml.Document;
import com.el.xml.XmlUtils;
import com.lornelio.le.Speex;
import com.solvevo.callback.StateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 语音文件上传器
 */
public class AudioUploader implements Runnable{
	
	
	/**
	 * Each upload carries at most 38 bytes, which become 52 Base64 characters (13 groups of 4).
	 */
	private int chunkSize = 38 ;

	 private volatile boolean paused = false ;
	 private volatile boolean stopped = false ;
	 private String filePath ;
	 private StateListener callback ;
	 private int totalChunks ;

	private Speex speex ;

 private static AudioUploader instance ;

 public static AudioUploader getInstance(){
	 if(instance==null){
		 instance = new AudioUploader();
	 }
	 return instance  ;
 }

 private AudioUploader(){
	 speex = new Speex();
 }

 public boolean prepare(String filePath){
	 this.filePath = filePath ;
	 boolean ininted = false;
     File recordingFile = new File(filePath);
		if (!recordingFile.exists()) {
			return false;
		}
		int fileSize = FileUtil
				.getAvailableBytes(recordingFile);
		AppLog
				.logInfo(TAG, "========fileSize=============" + fileSize
						+ "bufferSize:" + chunkSize);
	    // For example, a 380-byte file gives 10. Integer division leaves a final partial chunk out
	    // of the count.
	    totalChunks = fileSize/chunkSize ;
	    ininted = true ;
	 return ininted ;
 }

 private static final String TAG = "AudioPlayer ";

private void sendChunk(byte[] recordAudioBuffer,int readBytes){
	// Copy only the bytes read, so a short final read sends no leftover bytes from the previous
	// chunk.
	byte[] slice = new byte[ readBytes ];
	System.arraycopy( recordAudioBuffer, 0, slice, 0, readBytes );
	Document doc = new Document();
	// These fields are read from Session, as stored by ChatMessageSender.saveVoiceState.
	doc.setUserName(Session.getUserName());
	doc.setTitle(Session.getClassId());
	doc.setClassType(Session.getClassType());
	doc.setAccountId(Session.getAccountId());
	doc.setTimestamp(new Date().getTime());
	doc.setVersion(Session.getPageId());
	doc.setOwner(Session.getToken());
	doc.setCourseId(Session.getCourseId());
	String base64String = Base64.encodeToString(slice, Base64.NO_WRAP);
	doc.setExtra(base64String);
	doc.setRegion(Session.getDuration() + "");
	AudioUploadService.sendMessage(XmlUtils.toXml(doc));
}

 private void readAndSend() throws IOException{
	 ByteArrayOutputStream audioBytesOutput = new ByteArrayOutputStream();
		File recordingFile = new File(filePath);
		FileInputStream audioFileInput =  new FileInputStream(recordingFile);
		byte[] recordAudioBuffer = new byte[chunkSize];
		int readBytes;
		int chunk = 0 ;
		while ((readBytes = audioFileInput.read(
				recordAudioBuffer)) != -1) {
			while(paused){
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			sendChunk(recordAudioBuffer,readBytes);
			// Checked after sending, so the chunk read when stop() arrives is still uploaded.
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
	 // Every stop sends a speaker-stop message, including the automatic one at the end of run.
	 ChatMessageSender.sendTeacherSpeakerStop(ClassSession.getInstance().getSubjectName(),null);
	 stopped = true ;
	 paused = false ;
 }

 public void upload(String filePath){
	 AppLog.logInfo(TAG, "startPlaying===" + filePath + "===") ;
	 if(StringUtil.isEmpty(filePath)){
		 return ;
	 }
	 boolean inited = prepare(filePath);
	 if(inited){
		 if(callback!=null){
			callback.onStop();
		 }
		 // Reset before the thread starts, so a previous stop() does not end this upload after one
		 // chunk.
		 stopped = false ;
		 new Thread(this).start();
	 }
 }



 @Override
 public void run() {
		try {
			readAndSend();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 // Runs after a normal end, a stop or an IOException.
		 stop();
	 }

}
