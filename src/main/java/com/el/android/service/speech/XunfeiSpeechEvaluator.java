package com.el.android.service.speech;

import android.content.Context;
import android.os.Environment;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.ConfigLoader;
import com.android.dtools.util.FileUtil;
import com.android.dtools.util.StringUtil;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechEvaluator;

import java.io.File;

/**
 * 语音评测Wrapper
 */
public class XunfeiSpeechEvaluator {
	public static Context context = null ;
	private static XunfeiSpeechEvaluator instance = null ;
	private static SpeechEvaluator evaluator = null ;
	private final String tag = "XFYunSpeechEvaluator" ;
	

	public static  XunfeiSpeechEvaluator  getInstance(){
		return instance ;
	}
	
	/**
	 * Only the first call creates the engine and keeps its context; later calls return the same
	 * instance. getInstance returns null until then.
	 */
	public static  XunfeiSpeechEvaluator  init( Context context ){
		if(instance==null){
			XunfeiSpeechEvaluator.context = context ;
			evaluator = SpeechEvaluator.createEvaluator(context,null);
			instance = new XunfeiSpeechEvaluator();
		}
		return instance ;
	}
	
	private XunfeiSpeechEvaluator() {

	}

	/**
	 * 评分
	 *@param src 要评测的文本 
	 *@param audioPath 音频文件存放路径
	 *@param listener 引擎评分事件监听器
	 */
	public void evaluate(String src, String audioPath,EvaluatorListener listener){
		// Null silence and category values select the defaults in configure.
		configure( audioPath, null,null ,null);
		evaluator.startEvaluating(src, null, listener);
	}
	
	int errorCount = 0 ;
	
	
	/**
	 * Empty arguments take defaults: category "read_sentence" and 10000 ms for both silence
	 * detections. Speech timeout -1 and complete results are always set.
	 */
	public void configure(String audioPath, String vad_bos,String vad_eos,String category) {
			//设置评测语言
			evaluator.setParameter(SpeechConstant.LANGUAGE,"en_us");
			// 设置评测题型 
			if(StringUtil.isEmpty(category)){
				evaluator.setParameter(SpeechConstant.ISE_CATEGORY,"read_sentence");
			}else{
				evaluator.setParameter(SpeechConstant.ISE_CATEGORY,category);
			}
			//设置测试文本编码格式
			evaluator.setParameter(SpeechConstant.TEXT_ENCODING,"utf-8");
			if(StringUtil.isEmpty(vad_bos)){
			   evaluator.setParameter( SpeechConstant.VAD_BOS ,"10000");
			}else{
			   evaluator.setParameter( SpeechConstant.VAD_BOS ,vad_bos);
			}
			if(StringUtil.isEmpty(vad_eos)){
				   evaluator.setParameter( SpeechConstant.VAD_EOS ,"10000");
			}else{
				   evaluator.setParameter( SpeechConstant.VAD_EOS ,vad_eos);
			}
			
			// 设置最大有效语音超时时间
			evaluator.setParameter(SpeechConstant.KEY_SPEECH_TIMEOUT, "-1");
			//设置结果等级
			evaluator.setParameter(SpeechConstant.RESULT_LEVEL, "complete");

			// 设置音频保存路径
			AppLog.logInfo(tag,Environment.getExternalStorageDirectory() + "/" + 
			        ConfigLoader.getProperty("package") + "/record/" + audioPath + ".pcm" ) ;
			
		    // The path logged above is only a log line; the engine receives audioPath unchanged.
		    if (StringUtil.isNotEmpty(audioPath)) {
		    	AppLog.logInfo(tag,
				   "===="+audioPath+"===");
		        File fl = new File(audioPath);
		   		// Missing parent directories are created so the engine can write the recording
		   		// there.
		   		if(!fl.exists()) {
		   			FileUtil.createDirectory(fl.getParentFile());
		   		}
		    	evaluator.setParameter(SpeechConstant.ISE_AUDIO_PATH,audioPath);
			}
		}	
	/**
	 * 单词评分
	 * @param word 要评测的单词 
	 * @param audioPath 音频文件存放路径
	 * @param vad_bos 前端静音检测，毫秒
	 * @param vad_eos 后端静音检测，毫秒
	 * @param listener 引擎评分事件监听器
	 */
	public void evaluateWord(String word, String audioPath,String vad_bos,String vad_eos,EvaluatorListener listener) {
		this.configure(audioPath,vad_bos,vad_eos,"read_word");
		// Word text is sent with a "[word]" prefix, e.g. "[word]apple".
		evaluator.startEvaluating(("[word]" + word),
				null, listener);
	}
	public String stop(){
		// Stops only an evaluation in progress, and always returns the fixed "4.5".
		if(evaluator.isEvaluating()){
		//停止评测
		evaluator.stopEvaluating();

		}
        return "4.5" ;
    }
	
	
	/**
	 * 句子评分
	 * @param word 要评测的句子 
	 * @param audioPath 音频文件存放路径
	 * @param vad_bos 前端静音检测，毫秒
	 * @param vad_eos 后端静音检测，毫秒
	 * @param listener 引擎评分事件监听器
	 */
	public void evaluateSentence(String word, String audioPath,String vad_bos,String vad_eos,EvaluatorListener listener) {
		this.configure(audioPath,vad_bos,vad_eos,null);
		evaluator.startEvaluating((word),
				null, listener);
	}

}
