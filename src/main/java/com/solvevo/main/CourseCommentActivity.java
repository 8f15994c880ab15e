/*
 * Shows a course's comments in a pull-to-refresh list. fetchComments runs CourseCommentLoadTask
 * with a page, a page size of 50 and a refresh flag; parseComments turns the comments array into
 * HashMaps in commentList, rebuilding the list and adapter when the flag is false and appending
 * with a data-changed notice when it is true. A first fetch starts from initViews during onCreate
 * and another on each onResume, both for page 0.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.solvevo.main.base.CommonBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程评论界面
 *
 */
public class CourseCommentActivity extends CommonBaseActivity {
	private final String tag = "CourseCommentActivity";

	private ListView listView;
	SwipeRefreshLayout swipeRefresh;
	private RoundedImageView addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		courseId = getIntent().getStringExtra("courseId");
		
		setContentView(R.layout.course_comment_listview);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fetchComments(0, pageSize, false);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle(getText(R.string.comment).toString());

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.course_comment_swipe_id);
		listView = (ListView) findViewById(R.id.course_comment_listview);
		addButton = (RoundedImageView) findViewById(R.id.addComment);
		// 设置装载圈圈的颜色
		swipeRefresh.setColorSchemeResources(R.color.tianlan, R.color.red, R.color.orange, R.color.green);
		// initData is also called from onCreate, so the same listeners are set twice, and each
		// setter keeps only the last one.
		initData();
		//自动刷新一次
		swipeRefresh.post(new CourseCommentRefreshStartRunnable(this));
        fetchComments(0, pageSize,false);
        AppLog.logInfo(tag, "onCreate:刷新了");
	}

	@Override
	protected void initData() {
		super.initData();
		swipeRefresh.setOnRefreshListener(new CourseCommentRefreshListener(this));
		listView.setOnScrollListener(new CourseCommentScrollListener(this));
		addButton.setOnClickListener(new CourseCommentPostListener(this));
	}
	
	String courseId;
	JSONArray comments;
	
	List commentList = null;
	CourseCommentAdapter commentAdapter = null;
	private int page = 0;
	int pageSize = 50;
	void parseComments(boolean isRefresh){
		// Refresh mode appends to the existing commentList, so a non-refresh parse must have
		// created it first.
		if(!isRefresh){
			commentList = new ArrayList();
		}
		
		AppLog.logInfo(tag, "============="+comments);
		// One try spans the whole loop, so an attachment that is not valid JSON stops parsing at
		// that comment; entries already added are still shown.
		try {
		for (int i = 0; i < comments.length(); i++) {
				HashMap comment = new HashMap();
				JSONObject t = comments.getJSONObject(i);
				comment.put("uid", t.optString("from_t"));
				comment.put("content", t.optString("content_t"));
				// optLong yields 0 when createTime_l is absent.
				comment.put("time", t.optLong("createTime_l"));
				JSONArray attachments_txt = t.optJSONArray("attachments_txt");
				if(attachments_txt != null){
					// Only the first attachment is read; its niceName is stored when the entry is
					// a JSON object string.
					String attachment = attachments_txt.optString(0);
					if(StringUtil.isNotEmpty(attachment)){
						JSONObject imgKeyJson = new JSONObject(attachment);
						comment.put("niceName", imgKeyJson.optString("niceName"));
					}
				}
				commentList.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(isRefresh){
			notifyAdapter();	
		}else{
			loadedCount = 0;
			bindAdapter();
		}
		// loadedCount ends as the total number of parsed comments in either mode.
		loadedCount=commentList.size();
	}
	private void bindAdapter(){
    	commentAdapter = new CourseCommentAdapter(this,this);
		listView.setAdapter(commentAdapter);

		scrollToTop();
    }
    private void notifyAdapter(){
    	if(commentAdapter!=null)
    		commentAdapter.notifyDataSetChanged();
    }
    
    final void scrollToTop(){
    	swipeRefresh.post(new CourseCommentRefreshStopRunnable(this));
    }

    int loadedCount = 0;
    int pageCount = 0;
    
	protected void fetchComments(int page, int pageSize,boolean isRefresh){
		AppLog.logInfo(tag, "=====getData==========="+isRefresh);
		new CourseCommentLoadTask(this).execute(page, pageSize,isRefresh);
	}
}
