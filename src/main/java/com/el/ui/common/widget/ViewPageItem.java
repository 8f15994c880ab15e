/*
 * Swipe-to-refresh page listing subject mails for one category. refresh starts a background
 * SubjectListLoader for the first page. Results come back through onDataLoaded, which turns each
 * UserMail into a map row and either rebuilds the adapter or appends and notifies it. Spinner
 * start and stop are posted to the SwipeRefreshLayout through small Runnables. needLoad makes the
 * first refresh load; later refreshes load only when forced.
 */
package com.el.ui.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.dtools.util.AppLog;
import com.galvivo.college.beans.ta.UserMail;
import com.solvevo.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ViewPageItem extends RelativeLayout {
	/**日志标签*/
	private final String tag = "ViewPageItem";
	
	Context context;
	/**布局*/
	SwipeRefreshLayout swipeRefresh;
	/**数据源*/
	List items = null;
	/**适配器*/
	WordListAdapter adapter = null;
	/**显示Item的ListView*/
	private ListView listView;
	/**添加信息*/
	private ImageView addImage;
	/**初始设置0*/
	int offset = 0;
	/**每页加载记录条数*/
	int pageSize = 50;
	/**已加载记录计数*/
	int count = 0;
	/**主题类型*/
	String category;
	/**是否需要加载标识*/
	private boolean needLoad = true;
	public ViewPageItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.hudong_viewpage, this);
		
		listView = (ListView) findViewById(R.id.subject_listview);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.subject_SwipeRefresh);
		swipeRefresh.setColorSchemeResources(R.color.tianlan, R.color.red, R.color.orange, R.color.green);
		
		addImage = (ImageView) findViewById(R.id.add_image_view);
		bindListeners();
	}

	@SuppressLint("HandlerLeak") Handler handler = new ViewPageHandler(this);
	
	final void postRefresh() {
		swipeRefresh.post(new ViewPageRefreshStop(this));
	}
	
    private void setupAdapter() {
        if (context != null) {
			adapter = new WordListAdapter(this, context, items);
			listView.setAdapter(adapter);
            //更新进度显示
			swipeRefresh.post(new ViewPageRefreshDone(this));
        }
    }
    
    private void notifyAdapter() {
    	AppLog.logInfo(tag, "simpleAdapter===="+adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    protected void bindListeners() {
    	AppLog.logInfo(tag, "setEventListener");
    	//设置SwipeRefreshLayout监听器
    	swipeRefresh.setOnRefreshListener(new ViewPageRefreshListener(this));
        //界面单击监听
		listView.setOnItemClickListener(new ViewPageItemClickListener(this));
		//listView滚动操作监听
		listView.setOnScrollListener(new ViewPageScrollListener(this));
		//新增话题发布或留言功能
		addImage.setOnClickListener(new ViewPagePublishClickListener(this));
	}

	//加载主题数据
	protected void loadPage(int offset, int limit, boolean clearCache) {
		// Each call starts a new thread, and category is read at this moment, so setCategory must
		// come first.
		new Thread(new SubjectListLoader(this, offset, limit, clearCache, category)).start();
	}
	
	public void setCategory(String category){
		this.category = category;
	}

	public void onDataLoaded(List data, boolean append) {
		if(data == null){
			// A null result only stops the spinner and leaves the current rows unchanged.
			postRefresh();
		}else{
			if (!append) {
				items  = new ArrayList();
			}
			// Every element is cast to UserMail. A null content becomes an empty string, and the
			// mail itself is kept under the key "object".
			for(Iterator it=data.iterator();it.hasNext();){
				UserMail mail = (UserMail) it.next();
				HashMap map = new HashMap();
				map.put("subject_title", mail.getSubject());
				map.put("subject_content", mail.getContent()==null?"":mail.getContent());
				map.put("tid", mail.getId());
				map.put("object", mail);
				items.add(map);	
			}
			needLoad = false;
			// An append adds to the existing list and only notifies. A fresh load builds a new
			// adapter, which also posts the refresh-done runnable. For example, 50 rows followed
			// by an append of 20 leaves count at 70.
			if (append) {
				notifyAdapter();
			} else {
				count = 0;
				setupAdapter();
			}
			count = items.size();
		}
	}
	
	public void refresh(boolean refresh) {
		// needLoad turns false after the first non-null load.
		if(needLoad||refresh){
			swipeRefresh.post(new ViewPageRefreshStart(this));
			loadPage(0, pageSize, false);
		}
	}
	
}
