/*
 * Shows one notice sentence as an English line and a Chinese line inflated from a layout. Tapping
 * the English line runs NoticeSpeakClickListener, and synthesizerListener receives
 * speech-synthesis callbacks for this item.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.main.R;

import java.util.Map;

public class NoticeSentenceItem extends LinearLayout {
	private final String tag = "NoticeSentenceItem";
	Context context;
	TextView stemEnText;
	private TextView stemCnText;
	public NoticeSentenceItem(Context context) {
		super(context);
	this.context = context;
		LayoutInflater.from(context).inflate(R.layout.notice_sentence_item, this);
		this.stemEnText = (TextView) findViewById(R.id.stem_en);
		this.stemCnText = (TextView) findViewById(R.id.stem_cn);
		this.stemEnText.setOnClickListener(new NoticeSpeakClickListener(this));
	}

	public void bindData(Map data) {
		// A missing or null key leaves that line's previous text in place, so rebinding with a
		// partial map keeps the old content.
		if(data.get("stemEN") != null){
			this.stemEnText.setText(data.get("stemEN").toString());
		}

		if(data.get("stemCN") != null){
			this.stemCnText.setText(data.get("stemCN").toString());
		}
	}
	
	
	public SynthesizerListener synthesizerListener = new  NoticeSynthesizerListener(this);
	
}
