package com.el.android.service.speech;

import android.content.Context;

import com.android.dtools.util.FileUtil;
import com.android.dtools.util.StringUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;

/**
 * 语音听写 Wrapper
 */
public class XunfeiSpeechRecognizer {
	public static Context context = null ;
	private static XunfeiSpeechRecognizer instance = null ;
	private static SpeechRecognizer recognizer = null ;

	public static  XunfeiSpeechRecognizer  getInstance(){
		return instance ;
	}

	/**
	 * Only the first call creates the engine and keeps its context; later contexts are ignored.
	 * getInstance returns null before this.
	 */
	public static  XunfeiSpeechRecognizer  init( Context applicationContext ){
		if(instance==null){
			XunfeiSpeechRecognizer.context = applicationContext ;
			recognizer = SpeechRecognizer.createRecognizer(XunfeiSpeechRecognizer.context ,  null);
			instance = new XunfeiSpeechRecognizer();
		}
		return instance ;
	}
	
	private XunfeiSpeechRecognizer() {

	}

	/**
	 * 识别
	 * @param audioPath 音频文件存放路径
	 * @param vad_bos 前端静音检测，毫秒
	 * @param vad_eos 后端静音检测，毫秒
	 * @param listener 引擎识别事件监听器
	 */
	public void recognize(String audioPath,String vad_bos,String vad_eos,RecognizerListener listener) {
		// Always English; configure maps any other language to zh_cn.
		this.configure("en",vad_bos,vad_eos, audioPath);
		recognizer.startListening(listener);
	}

	/**
	 * Every call first clears all parameters, so nothing carries over from an earlier call,
	 * including the audio path. Empty silence values default to 4000 ms before speech and 1000 ms
	 * after it.
	 */
	public void configure(String language,String vad_bos, String vad_eos, String audioPath) {
		//清空参数
		recognizer.setParameter(SpeechConstant.PARAMS, null);
		
		//设置识别引擎
		recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

		if("en".equals(language)){
			//设置返回结果为英文
			recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		}else{
			//设置返回结果为zh_cn(中文)
			recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		}
		
		//设置语音前端点：静音超时时间，即用户多长时间不说话则当做超时处理
		if(StringUtil.isEmpty(vad_bos)){
			recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
		}else{
			recognizer.setParameter(SpeechConstant.VAD_BOS, vad_bos);
		}
		
		//设置语音后端点：后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		if(StringUtil.isEmpty(vad_eos)){
			recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
		}else{
			recognizer.setParameter(SpeechConstant.VAD_EOS, vad_eos);
		}
		
		//设置口音
		recognizer.setParameter(SpeechConstant.ACCENT, "mandarin" );

		//设置音频保存路径
		if(StringUtil.isNotEmpty(audioPath)){
			// Parent directories are created when the file is absent, so the engine can save
			// there.
			File fl = new File(audioPath);
		   		if(!fl.exists()) {
		   			FileUtil.createDirectory(fl.getParentFile());
		   		}
			recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,audioPath);
		}
	}	
	
	public void stop(){
		// Stops only a session that is listening.
		if(recognizer.isListening()){
		//停止识别
		recognizer.stopListening();
		}
    }

}
