/*
 * Compound view that inflates a score layout and shows the text passed to setWinScore in its score
 * TextView.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevo.main.R;

public class WinScoreView extends RelativeLayout {
	/**显示分数文本*/
	private TextView scoreText;
	
	public WinScoreView(Context context) {
		this(context, null);
	}

	public WinScoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * @param context 上下文
	 * @param attrs 属性值
	 * @param defStyle 样式
	 */
	public WinScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.win_score_view, this);
	
		scoreText = (TextView)findViewById(R.id.winScore);
	}
	
	/** 设置分数*/
	public void setWinScore(String score){
		// The score arrives as ready text; no formatting is applied here.
		scoreText.setText(score);
	}
	
}
