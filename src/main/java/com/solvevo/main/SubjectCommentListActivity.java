/*
 * Shows a topic's subject and content above a paged list of its replies. onCreate reads the topic
 * from the "object" extra, builds the views and posts a runnable to the refresh layout. Each
 * onResume then calls loadComments, which runs a CommentLoadRunnable on a new thread.
 * onCommentsLoaded turns a batch of replies into maps with subject, content, tid and niceName for
 * CommentListAdapter. It either replaces the list and builds a new adapter, or appends to the list
 * and notifies the existing adapter.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.el.android.service.util.UserInfoParser;
import com.el.uc.entity.UserInfoBean;
import com.galvivo.college.beans.ta.User;
import com.galvivo.college.beans.ta.UserMail;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题帖子回复列表
 *
 */

public class SubjectCommentListActivity extends CommonBaseActivity {
	private TextView subjectTitleView;
	private TextView subjectContentView;

	private final String tag = "SubjectCommentActivity";

	UserMail userMail;
	SwipeRefreshLayout refreshLayout;

	private ListView listView;

	int offset = 0;

	/**
	 * The count passed to loadComments on every resume.
	 */
	int pageSize = 10;

	CommentListAdapter adapter;

	/**
	 * 十条一页，这是已经展示的数量
	 */
	int loadedCount = 0;

	/** 最后可见的行 */
	int lastVisible;

	private ImageView replyImageView;

	
	List commentItems;

	/**
	 * Replaces any previous adapter with one over the current commentItems. It then posts a
	 * runnable to the refresh layout, so that work runs later on the UI thread's queue.
	 */
	private void setupAdapter() {
		AppLog.logInfo(tag, "simpleAdapter====" + adapter);

		adapter = new CommentListAdapter(this, this, commentItems);

		listView.setAdapter(adapter);

		refreshLayout.post(new SubjectRefreshStopRunnable(this));
	}

	/**
	 * Reached when a load returns null or no rows. The posted runnable, not this method, decides
	 * what happens to the refresh layout.
	 */
	final void showEmptyState() {
		refreshLayout.post(new SubjectRefreshDoneRunnable(this));
	}

	/**
	 * Appended rows are already in commentItems, so notifying the adapter redraws them. If no
	 * adapter exists yet, nothing happens and the refresh spinner is left as it is.
	 */
	private void refreshAdapter() {
		AppLog.logInfo(tag, "notifyAdpterDataSetChanged====" + adapter);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			refreshLayout.setRefreshing(false);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new CommentLoadHandler(this);
	Map<String, User> userMap;

	/**
	 * 异步加载更多的回复内容
	 */
	protected void loadComments(final int anchorId, final int count,
			final boolean desc) {
		// Each call starts a new thread, and anchorId, count and desc are handed unchanged to the
		// runnable.
		Thread thread = new Thread(new CommentLoadRunnable(this, anchorId,
				count, desc));
		thread.start();
	}

	/**
	 * desc selects the mode: false starts a fresh list (onResume passes false with 10 rows), and
	 * true appends to the existing commentItems. For example, a first load of 10 rows sets
	 * loadedCount to 10; a later desc load of 5 more rows makes it 15.
	 */
	protected void onCommentsLoaded(List tmails, boolean desc) {
		if (tmails != null && tmails.size() > 0) {

			if (!desc)
				commentItems = new ArrayList();
			for (UserMail row : (List<UserMail>) tmails) {
				Map<String, Object> item = new HashMap<String, Object>();

				String subject = row.getSubject();
				String content = row.getContent();
				item.put("subject", subject);
				// Null content is stored as an empty string, so a row never holds null text.
				item.put("content", content == null ? "" : content);
				item.put("tid", row.getId());

				String userKey = row.getFrom();
				String niceName = "";
				// If there is no userMap, or no parsed user info for the author key, niceName
				// stays an empty string rather than null.
				if (userMap != null) {
					User from = userMap.get(userKey);
					UserInfoBean userInfoBean = UserInfoParser
							.getUserInfoBean(from);
					if (userInfoBean != null)
						niceName = userInfoBean.getNiceName();
				}
				item.put("niceName", niceName);
				commentItems.add(item);
			}

			if (desc) {
				refreshAdapter();
			} else {
				loadedCount = 0;
				setupAdapter();
			}
			loadedCount = commentItems.size();
		} else {
			showEmptyState();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("回复列表");
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.comment_swipeRefreshLayout);

		refreshLayout.setColorSchemeResources(R.color.tianlan, R.color.red,
				R.color.orange, R.color.green);

		listView = (ListView) findViewById(R.id.subject_comment_listview);

		replyImageView = (ImageView) findViewById(R.id.reply_image_view);
		
		subjectTitleView = (TextView) findViewById(R.id.subject_title);
		subjectTitleView.setText(userMail.getSubject());

		subjectContentView = (TextView) findViewById(R.id.subject_content);
		subjectContentView.setText(userMail.getContent());
		
		initData();
	}

	@Override
	protected void initData() {
		super.initData();

		replyImageView.setOnClickListener(new CommentReplyClickListener(this));

		refreshLayout.setOnRefreshListener(new SubjectRefreshListener(this));

		listView.setOnScrollListener(new CommentScrollListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hudong_subject_comment_list);
		Object userMailObj = getIntent().getExtras().getSerializable("object");
		userMail = (UserMail) userMailObj;
		AppLog.logInfo(tag, "tid========" + userMail.getId());
		initViews();
		// Posted rather than called directly, so it runs on a later pass of the UI thread's queue.
		refreshLayout.post(new SubjectRefreshStartRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from other screens, so the list reloads from the
		// start each time.
		loadComments(0, pageSize, false);
	}
}
