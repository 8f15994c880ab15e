/*
 * Shows a single-choice question whose options are images. onCreate sets the layout and reads a
 * Radio from the "topic" extra. initViews fills the title, builds one ImageRadioItem per option
 * and calls initData to wire the submit button. Each item gets a click listener holding its option
 * index, and items keeps the items in option order, so items.get(i) matches options[i]. selected,
 * selectedIndex and lastItem are package-private selection state that starts with nothing chosen
 * (-1).
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.el.ui.common.widget.ImageRadioItem;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Option;
import com.galvivo.college.beans.tr.subjects.Radio;

import java.util.ArrayList;
import java.util.List;

public class TopicImageRadio extends TopicBaseActivity {

	private Radio radio;
	private TextView titleView;
	LinearLayout optionContainer;
	Button checkButton;
	Option[] options;
	boolean selected = false;
	int selectedIndex = -1;
	ImageRadioItem lastItem;
	List<ImageRadioItem> items = new ArrayList<ImageRadioItem>();
	
	private void addOptionItems() {
		// 布局参数
		LinearLayout.LayoutParams groupLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		groupLP.setMargins(10, 0, 0, 0);
		
		LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		itemLP.setMargins(10, 10, 10, 10);
		
		
		LinearLayout groupOne = new LinearLayout(this);		
		groupOne.setOrientation(LinearLayout.HORIZONTAL); 
		LinearLayout groupTwo = new LinearLayout(this);		
		groupTwo.setOrientation(LinearLayout.HORIZONTAL); 
		
		
		options = radio.getOptions();
		// Options 0 and 1 go to the first row and the rest go to the second. With four options
		// each row holds two equal-width items; with three options the last one is alone in the
		// second row.
		for(int i = 0; i < options.length; i++){
			Option option = options[i];
			AppLog.logInfo("ImageRadio", option.getText() + ":" + option.getValue() + ":" + option.getName());
			
			ImageRadioItem item = new ImageRadioItem(this);
			// The option's text is used as the image URL, and its value is both the visible label
			// and the accessibility description.
			String imgUrl = option.getText();
			item.setImgUrl(imgUrl);
			// 每个选项显示的值
			item.setTextName(option.getValue());
			item.setContentDescription(option.getValue());
			
			
			
			item.setOnClickListener(new ImageRadioItemClickListener(this, i));
			if(i <= 1){
				groupOne.addView(item, itemLP);
			}else{
				groupTwo.addView(item, itemLP);
			}
			
			items.add(item);
		}
		optionContainer.addView(groupOne, groupLP);
		// The second row is added even with two or fewer options, in which case it stays empty.
		optionContainer.addView(groupTwo, groupLP);
		
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		optionContainer = (LinearLayout)findViewById(R.id.contentImageLinearId);
		
		checkButton = (Button)findViewById(R.id.checkButton);
		checkButton.setEnabled(false);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(radio.getTitle());
		addOptionItems();
		super.initView(this, radio.getId());
		initData();
	}

	@Override
	protected void initData(){
		super.initData();
		checkButton.setOnClickListener(new ImageRadioSubmitListener(this));
	}
	
	@Override
	public void onBackPressed() {
		super.confirmExit();
		return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_image_radio);
		Bundle bundle = getIntent().getExtras();
		Topic topic = (Topic)bundle.get("topic");
		if(topic instanceof AbsSubject){
			radio = (Radio)topic;
		}
		if(radio != null){
			initViews();
		}
	}

}
