/*
 * Shows one listen-and-choose test question taken from the first topic of the Page passed in
 * extras, inside a TestRadioListenAndChooseItem that reports through callbackListener. onCreate
 * sets the progress counts from fetchTotalCount and topicCount. initViews then builds the item,
 * attaches it and starts its speech. onFinish stops playback before the base class finishes, and
 * Back opens the exit dialog instead of leaving directly.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.dtools.util.AppLog;
import com.el.android.service.util.PageTopics;
import com.el.ui.topic.widget.TestRadioListenAndChooseItem;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.PageTestActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageTestRadioListenAndChoose extends PageTestActivity {
	private final String tag = "PageTestRadioListenAndChoose";
	private Page page;
	private Topic topic;
	private LinearLayout topicContainer;
	private TestRadioListenAndChooseItem radioItem;
	/**
	 * Passed to the item so that its result reaches ChoiceResultListener together with this
	 * activity.
	 */
	DataListener callbackListener = new ChoiceResultListener(this);


	@Override
	protected void saveList(List selectedSections, String optionType) {
		super.saveList(selectedSections, optionType);
	}

	

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("\u6d4b\u8bd5");
		super.initProgressViews();
		super.bindCheckButton();
		topicContainer=(LinearLayout) findViewById(R.id.topicContent);
		
		radioItem=new TestRadioListenAndChooseItem(this);
		// The item reads the topic and the page id from this map.
		Map pushDownExtras = new HashMap();
		pushDownExtras.put("topic", topic);
		pushDownExtras.put("pageId", page.getId());
		radioItem.bindTopicWithCallback(pushDownExtras, callbackListener);
		topicContainer.addView(radioItem);

		initData();
		// Speech starts only after the item has been added to the layout.
		radioItem.playSpeeches();

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onFinish() {
		AppLog.logInfo(tag, "=========iFinish===========");
		// radioItem is null when onCreate found no page or no topic, hence the check.
		if(radioItem!=null)
		radioItem.stopPlay();
		super.onFinish();
	}

    @Override
    public void onBackPressed() {
		super.showExitDialog();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.page_test_listen_choose);
		Bundle bundle =getIntent().getExtras();

		page=(Page) bundle.getSerializable("page");

		// Without a page or at least one topic, the views are never built and the layout stays
		// empty.
		if(page!=null){
			setProgressCounts(bundle.getInt("fetchTotalCount"), bundle.getInt("topicCount"));
			List pageTopics = PageTopics.getPageTopics(page);
			if(pageTopics!=null&&pageTopics.size()>0){
			topic=(Topic) pageTopics.get(0);
			initViews();
			}
		}
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
	}
}
