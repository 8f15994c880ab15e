/*
 * Shows a view-card-and-read game. The first topic of the intent's page is passed to a
 * ViewAndReadItem widget together with the page id, and the widget reports back through
 * TopicScoreCallback. The check button starts disabled and gets an ExerciseClickListener; nothing
 * in this class enables it.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;

import com.el.ui.topic.widget.ViewAndReadItem;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.games.ViewCardAndReadGame;
import com.el.android.service.util.PageTopics;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.PageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageGameViewAndRead extends PageActivity {

    Button checkButton;
    private ViewAndReadItem viewAndReadItem;
    Page page;
    private ViewCardAndReadGame game;
    private final String tag = "PageGameViewAndRead";
    /**
     * Unused by initViewAndRead, whose local map of the same name shadows this field.
     */
    Map params= new HashMap();

	DataListener callbackListener=new TopicScoreCallback(this);

    /**
     * 保存本页面的所有分数
     */
    @Override
    protected void saveList(List list,String custId)
    {
    	super.saveList(list, custId);
    }


	protected void initViewAndRead() {
		Map params= new HashMap();
		// The widget reads its topic from the "topic" key and the page from the "pageId" key.
		params.put("topic", game);
		params.put("pageId", page.getId());
		viewAndReadItem.bindTopic(params);
		viewAndReadItem.setCallBackListener(callbackListener);
	}

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("游戏");
        // The widget is bound before checkButton is looked up, so checkButton is still null during
        // binding.
        viewAndReadItem=(ViewAndReadItem)findViewById(R.id.viewAndRead);
        
        initViewAndRead();
        
        checkButton=(Button)findViewById(R.id.checkButton);
		checkButton.setEnabled(false);
		
        initData();
    }

    @Override
    protected void initData() {
    	// The listener is attached before super.initData runs, which is the reverse of the order
    	// in the other pages.
    	checkButton.setOnClickListener(new ExerciseClickListener(this));
		super.initData();
    }

    @Override
    public void updateProgress(){
        super.updateProgress();
    }

    @Override
    public void onBackPressed(){
        super.showExitDialog();
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_view_read);
		page = (Page) this.getIntent().getExtras().getSerializable("page");
		if (page != null) {
			List topics = PageTopics.getPageTopics(page);
			if (topics != null && topics.size() > 0) {
				// Only the first topic is used, and it must be a ViewCardAndReadGame or the cast
				// fails.
				game = (ViewCardAndReadGame) topics.get(0);
				initViews();
			}
		}
	}
    
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
}
