/*
 * Shows a page of single-choice listening questions in a list, with a submit button. onCreate
 * loads the page's topics from the intent and exits when there are none. initViews then sets the
 * title, disables submit, attaches its listener and fills the list. It relies on pageName and
 * topics already being set by onCreate.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.PageTopics;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.subjects.Radio;
import com.solvevo.main.base.TopicBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageRadioListenAndChoose extends TopicBaseActivity {
	

	private Page page;
	private ListView listView;
    private List topics;
    private RadioChoiceAdapter adapter;
    String pageId;
    private String pageName;
	Button checkButton;
    private final String tag="TopicsListenAndRead";
    private List items=new ArrayList();
    private float lowScore=0;
    Map answers=new HashMap();
	
	@Override
	protected void initViews() {
		super.initViews();
        setTitle(pageName);
		initProgressViews();
		checkButton=(Button)findViewById(R.id.checkButton);
		// Submit starts disabled every time the views are built.
		checkButton.setEnabled(false);

        listView=(ListView)findViewById(R.id.listViewContent);
        
        initData();

        populateList();
	}
	
	@Override
	protected void initData() {
		super.initData();
        checkButton.setOnClickListener(new RadioListenSubmitListener(this));
	}

    /**
     * One row map per topic, holding the topic and pageId; every topic must be a Radio, or the
     * cast throws.
     */
    protected void populateList(){

        for (Iterator iterator = topics.iterator(); iterator.hasNext();) {
            Radio radio = (Radio) iterator.next();
            Map map=new HashMap();
            map.put("topic", radio);
            map.put("pageId",pageId);
            items.add(map);
        }

        adapter=new RadioChoiceAdapter(this, this, items);
        listView.setAdapter(adapter);
    }

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		getTitleBar().hide();
		setContentView(R.layout.topics_listen_and_choose);

        // Expects a serialized Page under the key page in the intent extras.
        page = (Page) this.getIntent().getExtras().getSerializable("page");
        topics = PageTopics.getPageTopics(page);

        // No topics means the screen exits before views are built, so initViews never runs.
        if(topics==null || topics.size()<1) {
            //传参出错
            super.exitScreen();
            return;
        }

        pageId=page.getId();
        pageName=page.getName();
        if(StringUtil.isEmpty(pageName)){
            pageName="练习中";
        }

        // Pass mark derived from the topic count, logged below.
        lowScore=calcWidth(topics.size());
        AppLog.logInfo(tag, "lowScore:" + lowScore);

		initViews();
	}

    @Override
    public void updateSecondaryProgress(){
        super.updateSecondaryProgress();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
        super.showExitDialog();
	}
}
