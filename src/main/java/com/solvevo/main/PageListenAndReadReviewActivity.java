/*
 * Review form of the listen-and-read page. Each of the intent page's topics is a ListenAndRead and
 * becomes one row through ListenAndReadReviewAdapter. Each scored row comes back through
 * recordScore. Scores are kept in a map keyed by topic id and saved to the stored page data and
 * the progress bar. The check button is enabled only when every topic has a score and their sum
 * reaches passScore. There is no play-all and no average view; back stops the playing row and
 * shows the base exit dialog.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.LeResult;
import com.el.android.service.util.PageTopics;
import com.el.android.service.util.ScoreLogUtil;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.topic.widget.ListenAndReadItemView;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.TopicBaseActivity;
import com.ztools.xml.XMLWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PageListenAndReadReviewActivity extends TopicBaseActivity {
	private final String tag="PageListenAndReadReviewActivity";
	ListView listView;
	private Button checkButton;
	ListenAndReadItemView playingItemView;
	String pageId;
	private List topics;
	private String pageName;
	private ListenAndReadReviewAdapter adapter;
	private List itemMaps = new ArrayList();
	Map scores = new HashMap();
	int startPosition = 0;
	int playingPosition = 0;
	private JSONObject savedJson;
	private float passScore = 0;
	private Page page;
	/**
	 * Static, so all instances share it.
	 */
	private static Object lock = new Object();
	
	DataListener resultListener = new ListenAndReadReviewCallback(this);

	public void setPlayingItem(ListenAndReadItemView itemView, int i,boolean isShow) {
		AppLog.logInfo(tag, "position====="+i+"====="+isShow);
		synchronized (lock) {
			// Only showing a row makes it the playing row; hiding a row leaves playingItemView and
			// playingPosition unchanged.
			if(isShow)
			{
				itemView.showPanel();
				this.playingItemView =itemView;
				this.playingPosition =i;

			}else
			{				
				itemView.hidePanel();
			}

		}
	}
    
    public void recordScore(String topicId,LeResult score)
    {
    	// A missing result counts as 0.
    	float result=0;
    	if(score!=null)
    	{
    		result = score.total_score;
    	}
    	if(playingItemView!=null)
    	{
    		playingItemView.updateScore(result);
    	}
    	List list = new ArrayList();
    	list.add(result+"");
    	saveList(list,topicId);
    	
    	updateProgress();
    	
    	ScoreLogUtil.logTopicScore(pageId, topicId, result, XMLWriter.objectToXmlString(score));
		// Replaces any earlier score for the topic, so a retry counts once toward the sum.
		scores.put(topicId, result);
		updateCheckButton();
    	// Persisted after the check button is updated, as a string such as "72.5".
    	UserLearningData.saveScore(pageId, topicId, result + "");

    }
    
    protected void initListAdapter()
    {
        for (Object topic: this.topics) {
        	Map map = new HashMap();
			// Every topic must be a ListenAndRead or the cast fails.
			map.put("topic",(ListenAndRead) topic);
			map.put("pageId",this.pageId);
			itemMaps.add(map);
        }
        this.adapter = new ListenAndReadReviewAdapter(this,this,itemMaps);

		listView.setAdapter(this.adapter);
    }
    
    // if the task has been started before, restore the result scores and handle
 	public void restoreScores() {
 		// A null map means no earlier visit; otherwise each saved score is replayed into saveList
 		// and progress without logging or persisting again.
 		scores = UserLearningData.parseScoreMap(savedJson, "curr");
 		if (scores == null) {
 			scores = new HashMap();
 		} else {
			updateCheckButton();
			for (String key : (Set<String>) scores.keySet()) {
				List result = new ArrayList();
				result.add(scores.get(key) + "");
				saveList(result,key);
				updateProgress();
			}

 		}
 	}
    
    @Override
    protected void initViews() {
    	super.initViews();
    	setTitle(pageName);
    	super.initProgressViews();
    	{
    		checkButton=(Button)findViewById(R.id.checkButton);
    		checkButton.setEnabled(false);
    		listView = (ListView) this.findViewById(R.id.listViewContent);
    	}
    	initData();
    	// The adapter is built after the listeners are wired; restoreScores runs later in
    	// onCreate, once checkButton exists.
    	initListAdapter();

    }

    @Override
    protected void initData() {
    	super.initData();
		listView.setOnItemClickListener(new ListenAndReadReviewItemClickListener(this));
		checkButton.setOnClickListener(new ListenAndReadReviewSubmitListener(this));
    }


    @Override
    public void onBackPressed(){
    	if(playingItemView!=null)
    	{
    		playingItemView.stopAll();
    	}
    	super.showExitDialog();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_listen_and_read_review);
		page = (Page) this.getIntent().getExtras().getSerializable("page");
    	topics = PageTopics.getPageTopics(page);
		
		if (topics == null || topics.size() < 1) {
			super.exitScreen();
			
		} else {
			pageId = page.getId();
			pageName = page.getName();
			if (StringUtil.isEmpty(pageName)) {
				pageName="课程复习中";
			}
			if (topics.size() >= 1) {
				
				// Computed from the topic count before the views are built, so updateCheckButton
				// can compare against it during restore.
				passScore = this.calcWidth(topics.size());
				savedJson = UserLearningData.getPageScoreJson(pageId,null);
				initViews();
				restoreScores();
			}
		}
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	public void updateCheckButton() {
		// Until every topic has a score, the button keeps its current state. With 3 topics and
		// passScore 180, scores of 60, 70 and 55 sum to 185 and enable it; 60, 70 and 40 sum to
		// 170 and disable it.
		if (scores.size()==topics.size()) {
			float result=0;
			for (String key : (Set<String>) scores.keySet()) {
				// Each stored value must be a Float for this cast, whether it came from
				// recordScore or from the restored map.
				result+=(Float) scores.get(key);
			}
			if (CommonUtils.compareFloat(result,passScore)>=0) {
				checkButton.setEnabled(true);
			} else {
				checkButton.setEnabled(false);
			}
		}
	}
}
