/*
 * Shows a numbered FAQ list. onCreate inflates the layout, and initViews finds the ListView.
 * loadFaqData turns each title and content pair from AssetReader into a map, and bindAdapter hands
 * those maps to a SimpleAdapter. bindAdapter must run after initViews, because it sets the adapter
 * on listView.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.dtools.util.AssetReader;
import com.android.dtools.util.ConfigLoader;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OFAQActivity extends CommonBaseActivity {
	private final String TAG = "OFAQActivity";
	private ListView listView;
	private SimpleAdapter adapter;
	private List faqList = new ArrayList();
	
	/**
	 * Numbering starts at 1 and follows list order, so the second pair gets a title of "2、"
	 * followed by its element 0, and its element 1 becomes the content.
	 */
	private void loadFaqData() {
		AssetReader reader = new AssetReader(this);
		List<String[]> helpList = reader.loadHelpList();
		int index = 1;
		for(String[] titleContent: helpList) {
			Map theFaq = new HashMap();
			theFaq.put("title", index + "、" + titleContent[0]);
			theFaq.put("content", titleContent[1]);
			faqList.add(theFaq);
			index ++;
		}
	}
	
	private void bindAdapter() {
		// from and to are matched by position, so "title" fills R.id.title and "content" fills
		// R.id.content in each row.
		String[] from = {"title", "content"};
		int[] to = {R.id.title, R.id.content};
		adapter = new SimpleAdapter(this, faqList, R.layout.o_faq_list_item, from, to);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getText(R.string.FAQ).toString());
		String webAddress = ConfigLoader.getProperty("serviceDomain") + "/index.jsp";
		listView = (ListView) findViewById(R.id.listView);
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_faq_list);
		initViews();
		loadFaqData();
		bindAdapter();
	}
}
