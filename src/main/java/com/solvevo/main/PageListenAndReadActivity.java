/*
 * Lists a page's listen-and-read topics in a ListView, one ListenAndReadItemView per row, each
 * playing audio and receiving a score. Scores enter through recordScore and go to the shared
 * scores map, the stored page data, the progress bar, the average view and the check button. The
 * listen-all button walks the rows from playingPosition: playItemAt finds the visible row, scrolls
 * it into place, marks it as playing and plays it with itemListener attached. Scores saved on an
 * earlier visit are restored before the adapter is created.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.LeResult;
import com.el.android.service.util.PageTopics;
import com.el.android.service.util.ScoreLogUtil;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.topic.widget.ListenAndReadItemView;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.ResultListener;
import com.solvevo.main.base.PageLearnActivity;
import com.ztools.xml.XMLWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PageListenAndReadActivity extends PageLearnActivity{
	/**
	 * Static, so every instance shares this one lock around the playing item and position.
	 */
	private static final Object lock = new Object();
	private final String tag="PageListenAndReadActivity";
	ListView listView;
	private Button checkButton;
	private ImageView listenAllButton;
	ListenAndReadItemView playingItemView;
	ListenAndReadItemView clickedItemView;
	String pageId;
	private List topics;
	private String pageName;
	private ListenAndReadAdapter adapter;
	private List itemMaps = new ArrayList();
	Map scores = new HashMap();
	int startPosition = 0;
	int playingPosition = 0;
	private JSONObject savedJson;
	private float passScore = 0;
	private boolean playing = false;
	
	DataListener resultListener = new ListenReadCallback(this);
	
	ResultListener itemListener = new  ListenReadCompletionListener(this);

    protected void playItemAt(int position)
    {
    	View mainParent = null;
    	int getFirst=listView.getFirstVisiblePosition();
    	int getLast=listView.getLastVisiblePosition();
    	int childCount=listView.getChildCount();
    	AppLog.logInfo(tag, "position:"+position+"===getCount=="+listView.getCount());
		// Once the position passes the last row, play-all switches itself off through
		// togglePlayAll instead of playing.
		if (position >= listView.getCount()) {
			togglePlayAll();
			return;
		}
    	AppLog.logInfo(tag, "position:"+position+"getFirst:"+getFirst+"==getLast==="+getLast+";childCount:"+childCount);
		// ListView only holds children for visible rows, so the child index is the position minus
		// the first visible one; with first 3, last 7 and position 5, child 2 is used. A row
		// outside first..last gets no view and nothing plays.
		if (position > getFirst && position < getLast) {
			mainParent = (View) listView.getChildAt(position-getFirst);
		}else
    	{
			// The edge rows are handled here because the strict comparisons above exclude them.
			if (position == getFirst) {
				mainParent = (View) listView.getChildAt(0);
			}else if (position==getLast) {
				mainParent = (View) listView.getChildAt(childCount-1);
			}
    		
    	}
		if (mainParent != null) {
			scrollToItem(mainParent, position);
			clickedItemView = (ListenAndReadItemView) mainParent;
			clickedItemView.setCallBackActionListener(itemListener);
			clickedItemView.play();
		}
    }
    
    protected void scrollToItem(View v,int position)
    {
    	int top =v.getTop();
		int bottom = v.getBottom();
		// 110dp margin kept between the playing row and the top of the list.
		int temp = DensityUtil.dipToPx(this, 110);
		int teseH = v.getHeight();
		int lvHeight = listView.getHeight();

		AppLog.logInfo(tag,"top:"+top+";bottom:"+bottom+";voiceHeight:"+temp+";height:"+teseH+";lvHeight:"+lvHeight+";testH:"+DensityUtil.dipToPx(this, 430));
		
		AppLog.logInfo(tag,"currItem:"+ this.playingItemView+"==="+(this.playingItemView==v));
		// The previous row's panel is hidden before the new one is shown, so only one panel is
		// open at a time.
		if (playingItemView != null) {
			this.setPlayingItem(playingItemView, playingPosition,false);
		}		
		
		if (v instanceof ListenAndReadItemView) {
			this.setPlayingItem((ListenAndReadItemView)v, position,true);
		}
		// Top and bottom are relative to the list. A row cut off at the top scrolls by its
		// negative top. A row closer than 110dp to the top scrolls the list up by 110dp.
		if (top < 0) {
			AppLog.logInfo(tag,"position===="+(v.getTop()-DensityUtil.dipToPx(this, 90)));
			listView.smoothScrollBy( v.getTop(),0);
		}else
			if(top<temp)
			{
				listView.smoothScrollBy(0-temp,0);
			}
		if (bottom > lvHeight) {
			// A row overrunning the bottom scrolls by the overflow plus 110dp plus 10dp, with zero
			// duration.
			listView.smoothScrollBy( bottom-lvHeight+temp+DensityUtil.dipToPx(this, 10),0);
		}
    }
    
    public void setPlayingItem(ListenAndReadItemView itemView, int i,boolean isShow) {
    	synchronized (lock) {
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

    	// A missing result counts as a score of 0.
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
    	// Saved as a string; a score of 85 becomes "85.0".
    	list.add(result+"");
    	
    	saveList(list,topicId);
    	updateProgress();
    	
    	ScoreLogUtil.logTopicScore(pageId, topicId, result, XMLWriter.objectToXmlString(score));
    	
    	
		// put replaces an earlier score for the same topic, so a retried topic counts once.
		scores.put(topicId, result);
		updateCheckButton();
		// The divisor is the total topic count, not the number of topics scored so far.
		super.updateAverageScore(scores,topics.size());
		UserLearningData.saveScore(pageId, topicId, result + "");

    }
    
    protected void initListAdapter()
    {
        for (Object topic: this.topics) {
        	Map map = new HashMap();
			map.put("topic",(Topic) topic);
			map.put("pageId",this.pageId);
			itemMaps.add(map);
        }
        this.adapter = new ListenAndReadAdapter(this,this,itemMaps);
		this.listView.setAdapter(this.adapter);
    }
    @Override
    protected void saveList(List list,String custId)
    {
    	super.saveList(list, custId);
    }
    
    // if the task has been started before, restore the result scores and handle
 	public void restoreScores() {
 		// A null map means nothing was saved for this page yet.
 		scores = UserLearningData.parseScoreMap(savedJson, "curr");
 		if (scores == null) {
 			scores = new HashMap();
 		} else {
			updateCheckButton();
			
			updateAverageScore(scores,topics.size());
			
			// Replays each saved score into saveList and the progress bar, as recordScore does for
			// new scores, but does not log or persist again.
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
    	super.bindAverageScoreView();
    	{
    		checkButton=(Button)findViewById(R.id.checkButton);
    		checkButton.setEnabled(false);
    		listView = (ListView) this.findViewById(R.id.listViewContent);
    		listenAllButton = (ImageView) findViewById(R.id.listenAll);
    	}
    	initData();
    }

    @Override
    protected void initData() {
    	super.initData();
		listView.setOnItemClickListener(new ListenReadItemClickListener(this));
		checkButton.setOnClickListener(new ListenReadStudyClickListener(this));
		listenAllButton.setOnClickListener(new ListenReadClickListener(this));
    }

    @Override
    public void updateProgress(){
        super.updateProgress();
    }


    @Override
    public void onBackPressed(){
    	// Stops any playing audio before leaving the screen.
    	if(playingItemView!=null)
    	{
    		playingItemView.stopAll();
    	}	
    	exitScreen();
    }

    /**
     * 初始化界面
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_listen_and_read);
		Page page = (Page) this.getIntent().getExtras().getSerializable("page");
    	topics = PageTopics.getPageTopics(page);
		// An empty page exits the screen, and no other fields are set.
		if (topics == null || topics.size() < 1) {
			super.exitScreen();
		} else {
			pageId = page.getId();
			pageName = page.getName();
			if (StringUtil.isEmpty(pageName)) {
				pageName="课程学习中";
			}
			savedJson = UserLearningData.getPageScoreJson(pageId,null);
			// The pass threshold is derived from the topic count.
			passScore = this.calcWidth(topics.size());
			// Order matters: views must exist before restoreScores touches checkButton, and the
			// adapter is built last, from the topics.
			initViews();
			bindExplainViews();
			restoreScores();
			initListAdapter();

		}
    }   
    
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	public void updateCheckButton() {
		// Only a return value of 1 enables the button; any other value disables it.
		int result = super.submitIfPassed(scores, topics.size(),passScore);
		if (result == 1) {
			checkButton.setEnabled(true);
		} else {
			checkButton.setEnabled(false);
		}
	}
	
	protected void togglePlayAll() {
		// Stopping restores the icon, re-enables row taps and stops the current row's player.
		// Starting disables the list and resumes from playingPosition.
		if (playing) {
			listenAllButton.setImageResource(R.drawable.icon_stoping);
			listView.setEnabled(true);
			playing = false;
			if (this.playingItemView != null) {
				this.playingItemView.stopPlayer();
			}
		} else {
			listenAllButton.setImageResource(R.drawable.icon_playing);
			listView.setEnabled(false);
			playing = true;
			playItemAt(playingPosition);
		}
	}
}
