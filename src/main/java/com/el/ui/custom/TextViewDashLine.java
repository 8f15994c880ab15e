/*
 * A RelativeLayout that inflates R.layout.textview_dashline and wraps the TextView found at
 * R.id.textviewStem. getText and setText pass straight through to that inner TextView. Each
 * setText call also installs a new DashLineTouchListener on it, which logs touches without
 * consuming them.
 */
package com.el.ui.custom;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevo.main.R;

/**带有底部虚线样式的文本容器*/
public class TextViewDashLine extends RelativeLayout {
	private Context context;
	
	private TextView textView;
	
	private final String tag = "TextViewDashLine";
	
	/**显示有装饰下划线的文本*/
	public TextViewDashLine(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.textview_dashline, this);
		//实例化内部元素
		textView = (TextView)findViewById(R.id.textviewStem);
		SpannableString sp = new SpannableString("Content");  
		//下划线  
		UnderlineSpan us = new UnderlineSpan();  
		sp.setSpan(us, 0, sp.length(), 0);
		//参数可以控制画笔
		TextPaint  tp = new TextPaint();
	}
	
	//返回内部文字内容
	public String getText(){
		return textView.getText().toString();
	}
	//设置文字内容
	public void setText(String text){
		// Each call replaces the inner view's touch listener with a fresh one tied to this
		// container.
		textView.setText(text);
		//添加事件监听，使TextView可以监听触摸事件
		textView.setOnTouchListener(new DashLineTouchListener(this));
		
	}
	
}
