/*
 * Inflates a list-item layout and shows a map entry's title in its single text view.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevo.main.R;

import java.util.Map;

public class LinearItemView extends LinearLayout {

	private TextView titleText;
	
	public LinearItemView(Context context) {
		super(context);
		 LayoutInflater.from(context).inflate(R.layout.dialog_listview_item, this);		
		 titleText = (TextView)findViewById(R.id.title);
	}
	
    /**
     * Throws a NullPointerException when the map has no "title" key.
     */
    public void bind(Map data){   	
    	titleText.setText(data.get("title").toString()); 
    }
}
