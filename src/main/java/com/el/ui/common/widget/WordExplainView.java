/*
 * Dictionary card for a tapped word. showWord normalises the word and looks it up in the course's
 * cached JSON. It then shows either the word, its P field and the joined T entries, or an
 * empty-result layout. playAnimation is package-visible so WordSpeechListener can stop it.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.learning.CourseState;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.main.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordExplainView extends RelativeLayout {
	
	/**日志标签签名*/
	private String tag = "WordExplainView";
	/**语音合成回调*/
	SynthesizerListener speechListener = new WordSpeechListener(this);
	
	private ImageView playImage;
	private TextView wordName;
	private TextView symbol;
	private TextView explain;
	/**存放单词解释的布局*/
	private LinearLayout infoLayout;
	/**提示什么也没有查到的布局*/
	private LinearLayout emptyLayout;
	AnimationDrawable playAnimation;
	
	public WordExplainView(Context context) {
		this(context, null);
	}

	public WordExplainView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** 
	 * 加载布局并初始化控件
	 * @param context 上下文
	 * @param attrs 属性
	 * @param defStyle  风格
	 */
	public WordExplainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.item_word_explain, this);
		playImage = (ImageView)findViewById(R.id.playImageView);
		// The layout must give the play image an AnimationDrawable background, or this cast fails.
		playAnimation = (AnimationDrawable) playImage.getBackground();
		wordName = (TextView)findViewById(R.id.wordName);
		symbol = (TextView) findViewById(R.id.symbol);
		explain =(TextView) findViewById(R.id.explain);
		
		infoLayout = (LinearLayout) findViewById(R.id.wordInfoLinear);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyTis);
	}
	
	String word;
	/**查询单词解释*/
	public void showWord(String word) {
		this.word = word;
		if(this.word!=null){
			// Trimming and lowercasing happen before punctuation removal, so " Hello, " becomes
			// "hello" if removePunctuation drops the comma.
			this.word =this.word.trim().toLowerCase();
		}
		AppLog.logInfo(tag, "word:"+word+"=="+this.word);
		this.word = CommonUtils.removePunctuation(this.word);
		AppLog.logInfo(tag, "test word:"+this.word);
		JSONObject jsonObject = CourseState.getInstance().getCachedJson(this.word);
		if(jsonObject ==null){
			// Falls back to the suffix-stripped form when the exact word has no cached entry.
			jsonObject = CourseState.getInstance().getCachedJson(CommonUtils.stripSuffix(this.word));
		}
		if(jsonObject==null){
			infoLayout.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			infoLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.INVISIBLE);
			wordName.setText(this.word);
			symbol.setText(jsonObject.optString("P"));
			JSONArray array = jsonObject.optJSONArray("T");
			String exp = "";
			if(array!=null){
				for(int i=0;i<array.length();i++){
					// Each entry gets a trailing newline, so ["a","b"] becomes "a\nb\n".
					exp+=array.optString(i)+"\n";
				}
			}
			explain.setText(exp);
			AppLog.logInfo(tag, "jsonObject:"+jsonObject);
		}
		// Runs on every call and replaces the previous listener, whether or not a result was
		// found.
		playImage.setOnClickListener(new WordExplainClickListener(this));
	}

}
