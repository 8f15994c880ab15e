package com.el.android.service.speech;

import android.content.Context;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音合成 Wrapper
 */
public class XunfeiSpeechSynthesizer {
	public static Context context = null ;
	private static XunfeiSpeechSynthesizer instance = null ;
	private final String tag = "XFYunSpeechSynthesizer" ;
	private static SpeechSynthesizer synthesizer = null;

	public static  XunfeiSpeechSynthesizer  getInstance(){
		return instance ;
	}

	/**
	 * Only the first call creates the engine; getInstance returns null before it.
	 */
	public static  XunfeiSpeechSynthesizer  init( Context context ){
		if(instance==null){
			XunfeiSpeechSynthesizer.context = context ;
			synthesizer = SpeechSynthesizer.createSynthesizer(context,null);
			instance = new XunfeiSpeechSynthesizer();
		}
		return instance ;
	}
	private XunfeiSpeechSynthesizer() {
	}

	/**
	 * Only configures speed and the "henry" voice; nothing is spoken here.
	 */
	public void speak(String speed){
		 configure(speed,"henry");
	}
	
	public void speakWithListener(String txt,SynthesizerListener listener){
		// Sets speed "1" before speaking.
		speak("1");
		startSpeaking(txt, listener);
	}

	/**
	 * Starts speaking; when the engine refuses, the listener is told at once through onCompleted.
	 */
	private void startSpeaking(String txt,SynthesizerListener listener){
		int code = synthesizer.startSpeaking(txt, listener);
		if(code!=ErrorCode.MSP_SUCCESS){
			AppLog.logInfo(tag,"startSpeaking error:"+code);
			if (listener != null) {
				listener.onCompleted(new SpeechError(code, "startSpeaking error"));
			}
		}
	}

	/**
	 * An empty speed defaults to "50" and an empty voice to "henry". Volume 100 and the cloud
	 * engine are always set.
	 */
	public void configure(String speed,String voice) {
			if (StringUtil.isEmpty(speed)) {
				speed = "50";
			}
			if (StringUtil.isEmpty(voice)) {
				voice = "henry";
			}
			AppLog.logInfo(tag,speed+"=="+voice);
			//设置发音人
	        synthesizer.setParameter(SpeechConstant.VOICE_NAME,voice);
			synthesizer.setParameter(SpeechConstant.SPEED, speed);
			synthesizer.setParameter(SpeechConstant.VOLUME,"100");
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		}
	
	public void speakTagged(String txt,String speed,String voice,SynthesizerListener listener){
		AppLog.logInfo(tag,"tts:"+txt);
		configure(speed,voice);
		startSpeaking(txt, listener);
	}

	public void pause(){
		synthesizer.pauseSpeaking();
    }
	
	public void resume(){
		synthesizer.resumeSpeaking();
    }
	public void stop(){
		// Stops only while speaking.
		if (synthesizer.isSpeaking()) {
		 synthesizer.stopSpeaking();
		}
    }

}
