package com.el.android.service.speech;

import com.android.dtools.util.CommonUtils;
import com.el.android.entity.SubtitleBean;
import com.el.android.service.AudioUploadService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.FlagSettings;
import com.el.android.service.learning.Session;
import com.el.android.service.learning.UserLearningData;
import com.el.xml.XmlUtils;

import java.util.Date;

/**
 * 发送口令等消息
 */
public class ChatMessageSender {

	/**
	 * Every message gets a fresh UUID in remark, and the reply flag is stored as the text "true"
	 * or "false" in summary.
	 */
	public static void sendVoiceCommand( String subgroup,String mode,String transcription,boolean reply,String title ){
		SubtitleBean subtitleBean = new SubtitleBean();
		subtitleBean.setType(UserLearningData.getUserId());
		subtitleBean.setName(subgroup);
		subtitleBean.setAuthor("voice.check");
		subtitleBean.setTimestamp((new Date()).getTime());
		subtitleBean.setMode(mode);
		String uuid = CommonUtils.generateUuid();
		subtitleBean.setRemark(uuid);
		subtitleBean.setContent(transcription);
		String subtitle = ClassSession.getInstance().getSubjectName();
		subtitleBean.setSubtitle(subtitle);
		subtitleBean.setTitle(title);
		subtitleBean.setSummary(reply + "");
		String xml = XmlUtils.toXml(subtitleBean);
		AudioUploadService.sendMessage(xml);
	}
	
	/**
	 * Voice state is stored in Session slots: the flag as text in the course id, "voice" as the
	 * account id, the scene as the page id, and the current time in both start time and duration.
	 * AudioUploader.sendChunk copies these into each chunk.
	 */
	public static void saveVoiceState(String classType ,boolean voiceRecording,String classId,String scene ){
		Session.setCourseId(voiceRecording+"");
		Session.setClassType(classType);
		Session.setUserName(UserLearningData.getUserId());
		Session.setStartTime((new Date().getTime()));
		Session.setClassId(classId);
		Session.setAccountId("voice");
		Session.setPageId(scene);
		Session.setDuration((new Date().getTime()));
	}
	
	/**
	 * Sent for the current subject, always marked as a reply and titled "gid".
	 */
	public static void sendChatMode(String jsondata){
		String subgroup = ClassSession.getInstance().getSubjectName();
		String title = "gid" ;
		sendVoiceCommand(subgroup,"chatMode",jsondata,true,title);
	}
	
	/**
	 * 发送老师口令消息
	 */
	public static void sendTeacherSpeaker(String subgroup,String jsondata){
		// Same fields as sendVoiceCommand, with mode "tSpeaker", no reply and title "gid".
		SubtitleBean subtitleBean = new SubtitleBean();
		subtitleBean.setType(UserLearningData.getUserId());
		subtitleBean.setName(subgroup);
		subtitleBean.setAuthor("voice.check");
		subtitleBean.setTimestamp((new Date()).getTime());
		subtitleBean.setMode("tSpeaker");
		String uuid = CommonUtils.generateUuid();
		subtitleBean.setRemark(uuid);
		subtitleBean.setContent(jsondata);
		String subtitle = ClassSession.getInstance().getSubjectName();
		subtitleBean.setSubtitle(subtitle);
		subtitleBean.setTitle("gid");
		subtitleBean.setSummary("false");
		String xml = XmlUtils.toXml(subtitleBean);

		AudioUploadService.sendMessage(xml);
	}
	
	/**
	 * 通知教师停止播放语音
	 */
	public static void sendTeacherSpeakerStop(String subgroup,String jsondata){
		// Also sent by AudioUploader.stop, with null content.
		SubtitleBean subtitleBean = new SubtitleBean();
		subtitleBean.setType(UserLearningData.getUserId());
		subtitleBean.setName(subgroup);
		subtitleBean.setAuthor("voice.check");
		subtitleBean.setTimestamp((new Date()).getTime());
		subtitleBean.setMode("tSpeakerStop");
		String uuid = CommonUtils.generateUuid();
		subtitleBean.setRemark(uuid);
		subtitleBean.setContent(jsondata);
		String subtitle = ClassSession.getInstance().getSubjectName();
		subtitleBean.setSubtitle(subtitle);
		subtitleBean.setTitle("gid");
		subtitleBean.setSummary("false");
		String xml = XmlUtils.toXml(subtitleBean);
		AudioUploadService.sendMessage(xml);
	}

	 public static void sendRealtimeCommand(String classType ,boolean status,String classId ){
			saveVoiceState(classType, status, classId,"realTime");
			if(status){
				 // The course name is used as the path of the file to upload; an empty one makes
				 // upload do nothing. A false status only saves state.
				 AudioUploader.getInstance().upload(ClassSession.getInstance().getCourseName());
			 }
	}
	 
	 public static void sendRealtimeVoice(String classType ,boolean status,String classId ){
			saveVoiceState(classType, status, classId,"realTime");
			if(status){
				 FlagSettings.setAutoUpload(true);
			 }
		}
	 
	 public static void sendVoiceMessage(String classType ,boolean status,String classId ){
			saveVoiceState(classType, status, classId,"voiceMsg");
			if(status){
				 FlagSettings.setAutoUpload(true);
			 }
		}
	 
	 //设置开放录制模式
	 public static void enableRecording(){
		 FlagSettings.setOfflineMode(true);
	 }
	 
	//设置关闭录制模式
	 public static void disableRecording(){
		 FlagSettings.setDebugMode(true);
	 }
	 
	 //设置开关语音功能
	 public static void enableVoice(){
		 FlagSettings.setSoundEnabled(true);
	 }
	
}
