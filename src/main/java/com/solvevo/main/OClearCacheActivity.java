/*
 * Shows cache sizes on checkboxes and lets the user clear the chosen ones. onCreate inflates the
 * layout and calls initViews, which finds the views and appends each measured size in megabytes to
 * its checkbox label. initViews then calls initData, which attaches ClearCacheClickListener to the
 * button. The image label measures the picasso-cache folder under the app cache directory, the
 * voice label measures the user external directory, and the remaining label combines memory cache,
 * disk cache and crash directory sizes.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.FileUtil;
import com.android.dtools.util.MyApplication;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.util.PathUtil;
import com.solvevo.main.base.CommonBaseActivity;

import java.io.File;

public class OClearCacheActivity extends CommonBaseActivity {
	private final String TAG = "OClearCacheActivity";
	private Button clearButton;
	CheckBox elseCheckBox, voiceCheckBox, imageCheckBox, coursewareCheckBox;
	boolean hasCleared = false;
	/**
	 * Divides the byte total by 1048576 (1024 times 1024) and rounds to two decimals, so 3145728
	 * bytes gives 3.0 and 1572864 bytes gives 1.5.
	 */
	public float getCacheSizeMb(String path) {
		float size = FileUtil.getTotalSize(new File(path)) / (1024f * 1024f);
		return CommonUtils.roundTwoDecimals(size);
	}
	
	@Override
	protected void initViews() {
		super.initViews();	
		super.onActivityReady(this);
		clearButton = (Button) findViewById(R.id.clearChoose);
		elseCheckBox = (CheckBox) findViewById(R.id.elseId);
		voiceCheckBox = (CheckBox) findViewById(R.id.voiceCache);
		imageCheckBox = (CheckBox) findViewById(R.id.imageCache);
		coursewareCheckBox = (CheckBox) findViewById(R.id.coursewareCache);
		imageCheckBox.setText(imageCheckBox.getText() + " " + getCacheSizeMb(MyApplication.getInstance().getCacheDir() + "/picasso-cache/") + "M");
		elseCheckBox.setText(elseCheckBox.getText() + "mem:" + CommonUtils.roundTwoDecimals(CacheManager.getMemoryCacheSize()) + 
				"M  disk:" + CommonUtils.roundTwoDecimals(CacheManager.getDiskCacheSize()) + "M " + "异常:" + getCacheSizeMb(PathUtil.getCrashDir()) + "M");
		voiceCheckBox.setText(voiceCheckBox.getText() + " " + getCacheSizeMb(PathUtil.getUserExternalDir()) + "M");
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		clearButton.setOnClickListener(new ClearCacheClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_setting_clearcache);
		initViews();
	}
}
