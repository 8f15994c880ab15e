package com.solvevo.main;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.solvevo.main.base.CommonBaseActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity
 */
public class NoticeSentenceActivity extends CommonBaseActivity {

	private final String tag = NoticeSentenceActivity.class.getSimpleName();

	private ListView listView;
	private List sentenceList = new ArrayList();
	private SentenceAdapter adapter;

	private JSONArray topics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_sentence);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("句子");
		listView = (ListView) findViewById(R.id.listViewContent);
		initData();
	}

	@Override
	protected void initData() {
		super.initData();

	}

	/**
	 * Appends one map per topic with stemEN and stemCN, each null when its key is absent. An
	 * element that is not an object is skipped. sentenceList is cleared first, so each resume
	 * lists the push's rows once; a new adapter replaces the old. A null or empty array leaves the list
	 * unchanged.
	 */
	protected void populateList() {
		if (topics == null || topics.length() == 0) {

		} else {
			sentenceList.clear();
			for (int i = 0; i < topics.length(); i++) {
				try {
					JSONObject joJson = topics.getJSONObject(i);
					Map item = new HashMap();
					item.put("stemEN", joJson.opt("stemEN"));
					item.put("stemCN", joJson.opt("stemCN"));
					sentenceList.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			adapter = new SentenceAdapter(this, this, sentenceList);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Activity间传递消息
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);

		// Reads topics from the push custom content on every resume. A missing topics array stores
		// null and keeps the list as it was; malformed JSON is only printed.
		if (click != null) {
			String title = click.getTitle();
			String content = click.getContent();
			String customContent = click.getCustomContent();
			if (customContent == null || customContent.length() == 0) {
			} else {
				try {
					Log.d(tag, "==========push============"
							+ customContent + "======");
					JSONObject jo = new JSONObject(customContent);
					JSONArray topicsJa = jo.optJSONArray("topics");
					this.topics = topicsJa;
					if (topics != null) {
						populateList();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
