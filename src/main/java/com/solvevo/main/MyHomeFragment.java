package com.solvevo.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.learning.UserLearningData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * 我的界面
 */
public class MyHomeFragment extends Fragment {

	/**
	 * Log tag taken from the class name.
	 */
	private final String tag = MyHomeFragment.class.getSimpleName();

	private RoundedImageView headImage;
	private TextView nickNameText;
	private LinearLayout txLinear;
	private LinearLayout myDemoLinear;
	private LinearLayout settingLinear;
	private LinearLayout clearCacheLinear, notDisturbLinear, difficultySettingsLinear, suggestionLinear;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLog.logInfo(tag, "onCreateView");

		View view = inflater.inflate(R.layout.my_home, container, false);
		// =============================头像
		headImage = (RoundedImageView) view.findViewById(R.id.myTouXiang);
		settingLinear = (LinearLayout) view.findViewById(R.id.settingLinear);
		// =============================昵称
		nickNameText = (TextView) view.findViewById(R.id.nickName);
		nickNameText.setText(UserLearningData.getNiceName());
		myDemoLinear = (LinearLayout) view.findViewById(R.id.my_demo);
		// The demo entry becomes visible only when a user JSON exists and its phone equals this
		// exact literal. Otherwise it keeps the visibility set in the layout.
		JSONObject json = UserLearningData.getUserJson();
		if (json != null
				&& "10000000000".equals(json.optString("phone"))) {
			myDemoLinear.setVisibility(View.VISIBLE);
		}
		txLinear = (LinearLayout) view.findViewById(R.id.my_home_tx);
		notDisturbLinear = (LinearLayout) view.findViewById(R.id.notDisturbLinear);
		difficultySettingsLinear = (LinearLayout) view.findViewById(R.id.difficultySettingsLinear);
		suggestionLinear = (LinearLayout) view.findViewById(R.id.suggestionLinear);
		clearCacheLinear = (LinearLayout) view.findViewById(R.id.clearCacheLinear);
		// Must run after every view lookup above, because each listener is attached to one of
		// those fields.
		initListeners();
		AppLog.logInfo(tag, "onCreate:刷新了");
		loadAvatar();
		return view;
	}

	protected void initListeners() {
		txLinear.setOnClickListener(new MyHomePersonalClickListener(this));
		myDemoLinear.setOnClickListener(new MyHomeTestDemoClickListener(this));
		settingLinear.setOnClickListener(new MyHomeSettingClickListener(this));
		clearCacheLinear.setOnClickListener(new MyHomeClearCacheClickListener(this));
		notDisturbLinear.setOnClickListener(new MyHomeNotDisturbClickListener(this));
		difficultySettingsLinear.setOnClickListener(new MyHomeGoalSettingClickListener(this));
		suggestionLinear.setOnClickListener(new MyHomeSuggestionClickListener(this));
	}

	/**
	 * Prefers the cached bitmap. Without one, it loads the current user's icon URL only when the
	 * user info has a non-empty head picture. Otherwise the layout's default image stays.
	 */
	protected void loadAvatar() {
		Bitmap bitmap = UserLearningData.getAvatar();
		if (bitmap != null) {
			headImage.setImageBitmap(bitmap);
		} else {
			if (StringUtil.isNotEmpty(UserLearningData.getUserInfo()
					.getHeadPic())) {
				Picasso.with(getContext()).load(ImageUrls.currentUserIconUrl())
						.fit().into(headImage);
			}
		}
	}

	void openPage(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Calls loadAvatar again each time onResume() runs, after the superclass version.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadAvatar();
	}
}
