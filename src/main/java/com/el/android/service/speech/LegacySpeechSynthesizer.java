package com.el.android.service.speech;

import android.content.Context;

import com.android.dtools.util.MyApplication;
import com.android.dtools.util.StringUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 
 * 语音合成 Wrapper
 * 
 */
@Deprecated
public class LegacySpeechSynthesizer {
	public static Context context = null ;
	private static LegacySpeechSynthesizer instance = null ;
	private static SpeechEvaluator evaluator = null ;
	
	public static synchronized LegacySpeechSynthesizer  getInstance(){
		if (instance == null) {
			instance = new LegacySpeechSynthesizer();
		}
		return instance ;
	}
	
  private static SpeechSynthesizer synthesizer = null;

	private SynthesizerListener listener = null;
	
	 public void configure(String speed) {
			// An empty speed falls back to "50". speak always passes "1".
			if (StringUtil.isEmpty(speed)) {
				speed = "50";
			}
			// 设置参数
			if (synthesizer == null) {
				synthesizer = SpeechSynthesizer.createSynthesizer(MyApplication.getAppContext(), null);
			}

			synthesizer.setParameter(SpeechConstant.VOICE_NAME, "henry");
			synthesizer.setParameter(SpeechConstant.SPEED, speed);
			synthesizer.setParameter(SpeechConstant.VOLUME, "100");
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		}
	
	public void speak(String txt){
		 configure("1");
		int code = synthesizer.startSpeaking(txt, listener);
		if(code!=ErrorCode.MSP_SUCCESS){
		}else{
		}
	}

	public String stopEvaluating() {
		if (evaluator != null) {
			evaluator.stopEvaluating();
		}
		// The fixed "4.5" is returned whatever the evaluation produced.
		return "4.5";
	}
	

}
