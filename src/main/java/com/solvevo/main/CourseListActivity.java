/*
 * Shows a pull-to-refresh list of courses built from a JSON array, paging through it in blocks of
 * pageSize. initViews starts the refresh spinner, asks loadPage for the first block at offset 0
 * and then wires the refresh, item-click and scroll listeners; loadPage hands the offset, size and
 * an append flag to a background task. applyCourseData reads whatever array is in courseArray, so
 * that field must be set first. It either rebuilds courseList with a new adapter or appends and
 * notifies the existing one, and offset tracks how many rows have been taken.
 */
package com.solvevo.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListActivity extends CommonBaseActivity{
	
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	
	JSONArray courseArray;
	private final String tag = "CourseListActivity";
	
	List courseList = null;
	
	
	CourseListAdapter adapter = null;
	
	int pageSize = 50;
	
	int offset = 0;
	
	int loadCount = 0;
	
	/**
	 * With append false, the list, adapter and offset start over. With append true, rows are added
	 * to the existing courseList, which must therefore already exist from an earlier non-append
	 * call.
	 */
	void applyCourseData(boolean append){
		
		if(!append){
			courseList = new ArrayList();
			
		}
		try{
			for(int i=0;i<this.courseArray.length();i++){
				HashMap courseMap = new HashMap();
				JSONObject json = this.courseArray.getJSONObject(i);
		
				AppLog.logInfo(tag, "courseId:"+json.optString("id"));
				
				courseMap.put("discovery_course_name", json.optString("name_t"));//course name
				courseMap.put("courseId", json.optString("id"));
				
				String typeName = "个人";
				
				// optInt gives 0 for a missing key, so only a type_ti of exactly 1 gets the second
				// label; every other value keeps the first.
				if(json.optInt("type_ti")==1)
				{
					typeName = "小班";
					
				}
				
				courseMap.put("typeName", typeName);//course type
				
				String image_urls = null;
				
				// Without a cover_t value, image_cover stays null rather than holding an empty
				// URL.
				if(StringUtil.isNotEmpty(json.optString("cover_t"))){
					image_urls = ImageUrls.courseImageUrl(json.optString("cover_t"));
				}
				
				
				courseMap.put("image_cover", image_urls);//course logo
				
				courseList.add(courseMap);
		}
		
			}catch(JSONException e){
				e.printStackTrace();
			}
		
			if(append){
				notifyAdapterChanged();
			}else{
				offset = 0;
				setupAdapter();
			}
		
		
		
		// Example: a fresh load of 50 items sets offset to 0 and then to 50; appending 20 more
		// makes it 70, which is the offset for the next page.
		offset = offset + courseArray.length();
	}
	
	private void setupAdapter(){
		adapter = new CourseListAdapter(this,this,courseList);
		
		listView.setAdapter(adapter);
		
		stopRefreshing();
	}
	
	private void notifyAdapterChanged(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.course_list);
		
		this.initViews();
		
	}
	
	final void stopRefreshing(){
    	refreshLayout.post(new CourseListRefreshStopRunnable(this));
    }
	
	protected void loadPage(int offset,int pageSize,boolean is_loadMore){
		AsyncTask asyncTask = new CourseListLoadTask(this);
		asyncTask.execute(offset,pageSize,is_loadMore);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		
		setTitle(getText(R.string.course_list).toString());
		
		refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.discovery_home_swipe_id);
		
		listView = (ListView)this.findViewById(R.id.discovery_home_listview);
		
		refreshLayout.setColorSchemeResources(R.color.tianlan,R.color.red,R.color.orange,R.color.green);
		
		refreshLayout.post(new CourseListRefreshStartRunnable(this));
		
		this.loadPage(0, pageSize, false);
		
		initData();
	}
	
	@Override
	protected void initData(){
		super.initData();
		
		refreshLayout.setOnRefreshListener(new CourseListRefreshListener(this));
		
		listView.setOnItemClickListener(new CourseListItemClickListener(this));
		
		listView.setOnScrollListener(new CourseListScrollListener(this));
		
	}
}
