/*
 * Runs a listen-and-read test page. It loads the page's topics from the launching intent and shows
 * one list row per topic. It collects one speech-evaluation score per topic, kept in a map keyed
 * by topic id and filled both from saved progress and from live results. onCreate must keep its
 * order: page fields, pass mark and saved progress first, then views, then restoring scores, then
 * the list. restoreScores checks the submit button, which needs the button and topics to exist
 * already. The button is enabled here only once every topic has a score and their sum reaches the
 * pass mark.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.PageTopics;
import com.el.android.service.util.ScoreLogUtil;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.topic.widget.ListenAndReadItemTest;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.TopicBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PageListenAndReadTest extends TopicBaseActivity {
	
	/**
	 * Static, so it is shared by every instance of this activity; it guards the current row and
	 * position written in updatePlayback.
	 */
	private static Object lock=new Object();

    private Page page;
	ListView listView;

    private List topics;
    private ListenAndReadTestAdapter adapter;
    private String pageName, pageClassName;
    String pageId;
    private Button checkButton;
    private JSONObject progressJson;

    private final String tag="PageListenAndReadTest";

	/**
	 * One map per topic, built by populateList and handed to the list adapter.
	 */
	private List items=new ArrayList();
	/**
	 * Topic id to score. restoreScores replaces it wholesale and onEvaluationResult adds to it;
	 * updateSubmitButton casts each value to Float.
	 */
	Map scores=new HashMap();
    Map answers=new HashMap();
	
	int count=0;
	int position =0;
	ListenAndReadItemTest currentItem;
	
	/**
	 * Pass mark for the summed scores, set in onCreate from calcWidth and the topic count.
	 */
	private float lowScore=0;

	
	/**
	 * With selected true it shows the row's panel and remembers that row, so later evaluation
	 * results go to it. Otherwise it only hides the given row's panel and leaves currentItem
	 * unchanged.
	 */
	public void updatePlayback(ListenAndReadItemTest item, int position, boolean selected) {
		AppLog.logInfo(tag,"position====="+position+"====="+selected);
		synchronized(lock) {
			if(selected) {
				item.showPanel();
				currentItem=item;
				this.position=position;
			} else {
				item.hidePanel();
			}
		}
	}

    /**
     * Parses the evaluator's XML result and shows the total on the active row. It records the
     * total in progress, the score log and the learning store, then re-checks the submit button.
     * The local list shadows the scores field, so the map update below uses this.scores.
     */
    public void onEvaluationResult(String topicId, String resultJsonString) {
        Result result = new XmlResultParser().parse(resultJsonString);
        if(currentItem!=null){
            currentItem.updateScore(result.total_score);
        }
        List scores=new ArrayList();
        scores.add(result.total_score+"");
        saveList(scores,topicId);
        updateProgress();
        ScoreLogUtil.logTopicScore(pageId, topicId, result.total_score, resultJsonString);

        // Replaces any earlier score for the same topic, so retrying a topic never adds a second
        // entry to the count in updateSubmitButton.
        this.scores.put(topicId,result.total_score);
        updateSubmitButton();
        //保存结果到数据库
        UserLearningData.saveScore(pageId, topicId, result.total_score + "");
    }

	@Override
	protected void saveList(List scores, String topicId) {
		super.saveList(scores, topicId);
	}


	@Override
	public void onBackPressed() {
        super.showExitDialog();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

        getTitleBar().hide();
		setContentView(R.layout.page_listen_and_read_test);

        // Requires the launching intent to carry a serialized Page under the key page; with no
        // extras bundle at all, getExtras returns null and this line throws.
        page = (Page) this.getIntent().getExtras().getSerializable("page");
        topics = PageTopics.getPageTopics(page);
		
		// With no topics the screen exits and the rest of setup is skipped, so views and list are
		// never built.
		if(topics==null || topics.size()<1) {
			//传参出错
            super.exitScreen();
			return;
		}

		pageId=page.getId();
        pageName=page.getName();
        if(StringUtil.isEmpty(pageName)){
            pageName="课程学习中";
        }
		
		lowScore=calcWidth(topics.size());
		// Saved progress for this page; restoreScores reads its curr entry.
		progressJson = UserLearningData.getPageScoreJson(pageId,null);

		initViews();
		restoreScores();
		populateList();
	}

    public void putAnswer(String topicId, String input) {
        answers.put(topicId, input);
    }
	
	@Override
	protected void initViews() {
		super.initViews();
        setTitle(pageName);
		super.initProgressViews();

        checkButton=(Button)findViewById(R.id.checkButton);

		listView=(ListView)findViewById(R.id.listViewContent);
		initData();
	}

    /**
     * Builds one row map per topic in topic order and attaches a new adapter; a second call would
     * append a duplicate set of rows to items.
     */
    protected void populateList(){

        for (Iterator iterator = topics.iterator(); iterator.hasNext();) {
            ListenAndRead listenAndRead = (ListenAndRead) iterator.next();
            Map map=new HashMap();
            map.put("topic", listenAndRead);
            map.put("pageId",pageId);
            map.put("pageClassName",pageClassName);
            items.add(map);
        }

        adapter=new ListenAndReadTestAdapter(this, this, items);
        listView.setAdapter(adapter);
    }
	
	@Override
	protected void initData() {
		super.initData();

		listView.setOnItemClickListener(new ListenAndReadTestItemClickListener(this));
        checkButton.setOnClickListener(new ListenAndReadTestSubmitListener(this));
	}

	DataListener listener=new ListenAndReadTestCallback(this);

    /**
     * Starts from an empty map when nothing was saved. Otherwise it checks the submit button at
     * once and pushes each saved score back through saveList and updateProgress, one topic at a
     * time, so the progress display matches.
     */
    public void restoreScores() {
        scores = UserLearningData.parseScoreMap(progressJson, "curr");
        if(scores == null){
            scores = new HashMap();
        }else {
            updateSubmitButton();
            //恢复进度
            for (Iterator iterator = scores.keySet().iterator(); iterator.hasNext();) {
                String string = (String) iterator.next();
                List scoresList=new ArrayList();
                scoresList.add(scores.get(string)+"");
                saveList(scoresList,string);
                updateProgress();
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void updateProgress() {
		super.updateProgress();
	}

    /**
     * Sums only when the score count equals the topic count. For example, three topics scored 3.0,
     * 4.0 and 2.5 give 9.5, which enables the button if the pass mark is at most 9.5. Nothing here
     * disables the button, so once enabled it stays enabled.
     */
    public void updateSubmitButton(){
        if(scores.size() == topics.size()){

            float total=0;
            for (Iterator iterator = scores.keySet().iterator(); iterator.hasNext();) {
                String string = (String) iterator.next();
                total=total+(Float)scores.get(string);
            }

            AppLog.logInfo(tag, "total=========" + total);

            if(CommonUtils.compareFloat(total, lowScore)>=0) {
                checkButton.setEnabled(true);
            }
        }
    }
}
