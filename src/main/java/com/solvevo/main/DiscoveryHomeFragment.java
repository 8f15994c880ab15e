/*
 * Builds the discovery tab's pull-to-refresh course list inside a fragment, paging through course
 * data pageSize items at a time. onCreateView inflates the layout, installs the refresh, click and
 * scroll listeners, and posts a start runnable on the refresh layout. It then requests the first
 * page at offset 0 through loadPage, which passes the offset, size and an append flag to a
 * background task. applyCourseData converts the JSON array in courseArray into row maps, then
 * either creates a new adapter or notifies the current one, with offset counting the rows taken so
 * far.
 */
package com.solvevo.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryHomeFragment extends Fragment{
	
	SwipeRefreshLayout refreshLayout;
	private final String tag = "DiscoveryHomeFragment";
	private ListView listView;
	
	JSONArray courseArray;
	
	List courseList = null;
	
	
	DiscoveryCourseAdapter adapter = null;
	
	int pageSize = 50;
	
	int offset = 0;
	
	int loadCount = 0;
	
	
	
	final void stopRefreshing(){
    	refreshLayout.post(new DiscoveryRefreshRunnable(this));
    }
	
	
	
	private void notifyAdapterChanged(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	protected void initListeners(){
		refreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));
		
		listView.setOnItemClickListener(new DiscoveryItemClickListener(this));
		
		listView.setOnScrollListener(new DiscoveryScrollListener(this));
	}
	
	private void setupAdapter(){
		// When getActivity() returns null, no adapter is set and stopRefreshing is not called.
		if(getActivity()!=null){
			
			adapter = new DiscoveryCourseAdapter(this,this.getActivity(),courseList);
			
			listView.setAdapter(adapter);
			
			stopRefreshing();
		}
	}
	
	void applyCourseData(boolean append){
		
		if(!append){
			// A non-append call replaces courseList, while an append call adds to the existing
			// list, so a first load without append must come before any append.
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
				
				// Only a type_ti equal to 1 selects the second label; missing or other values keep
				// the first.
				if(json.optInt("type_ti")==1)
				{
					typeName = "小班";
					
				}
				
				courseMap.put("typeName", typeName);//course type
				
				String image_urls = null;
				
				// Rows without cover_t get a null image_cover.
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
		
		// Example: a first page of 50 resets offset to 0 and then sets it to 50, and a following
		// append of 50 makes it 100. This also runs when setupAdapter skipped the adapter because
		// getActivity() was null.
		offset = offset + courseArray.length();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflating with a null parent means the root of discovery_home gets no layout parameters
		// from a container.
		View view = inflater.inflate(R.layout.discovery_home,null);
		
		refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.discovery_home_swipe_id);
		
		listView = (ListView)view.findViewById(R.id.discovery_home_listview);
		
		refreshLayout.setColorSchemeResources(R.color.tianlan,R.color.red,R.color.orange,R.color.green);
		
		// Listeners are installed before the first load is requested.
		this.initListeners();
		refreshLayout.post(new DiscoveryHomeInitRunnable(this));
		
		this.loadPage(0, pageSize, false);
		
		AppLog.logInfo(tag, "onCreate:刷新了");
		return view;
	}
	
	protected void loadPage(int offset,int pageSize,boolean is_loadMore){
		AsyncTask asyncTask = new DiscoveryLoadTask(this);
		asyncTask.execute(offset,pageSize,is_loadMore);
	}
	
}
