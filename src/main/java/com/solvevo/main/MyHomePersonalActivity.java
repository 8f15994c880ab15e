package com.solvevo.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StackBlur;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Date;

import org.json.JSONObject;

/**
 * 我的界面，点击头像，进入个人中心
 */
public class MyHomePersonalActivity extends CommonBaseActivity {
	private final String tag = MyHomePersonalActivity.class.getSimpleName();

	private LinearLayout topLinear;
	ImageView backgroundImage;
	private RoundedImageView headImage;
	private TextView nickNameText;
	private TextView editButton;
	private TextView totalTimeText, totalDayText, continDayText,
			todayTimeText;
	private TextView voiceTotalCountText;

	Bitmap avatarBitmap;

	/**
	 * refreshData runs here and again in onResume, so the first display reads the user data twice.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_home_personal);
		initViews();
		initData();
		refreshData();
	}

	/**
	 * refreshData must run first because it sets avatarBitmap, falling back to the bundled
	 * fengmian drawable. The blur reads that field, not the image Picasso loads into headImage.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
		applyBlur(avatarBitmap, backgroundImage);
	}

	/**
	 * Draws the bitmap into a same-size ARGB_8888 copy, shifted up and left by the view's
	 * position, then blurs it with radius 20. Only an ImageView target receives the result.
	 */
	void applyBlur(Bitmap bitmap, View view) {
		long startMs = System.currentTimeMillis();
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		AppLog.logInfo(tag, "==" + scaledBitmap.getWidth() + "===" + scaledBitmap.getHeight());
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.translate(-view.getLeft(), -view.getTop());
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		Bitmap blurredBitmap = StackBlur.blur(scaledBitmap, (int) (20), true);
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(blurredBitmap);
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		}
		AppLog.logInfo(tag, "===========" + (System.currentTimeMillis() - startMs) + "ms");
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("个人中心");

		nickNameText = (TextView) findViewById(R.id.nickName);
		headImage = (RoundedImageView) findViewById(R.id.headPic);
		topLinear = (LinearLayout) findViewById(R.id.my_home_top_linner);
		backgroundImage = (ImageView) findViewById(R.id.bg_head_image);
		totalTimeText = (TextView) findViewById(R.id.totalTime);
		voiceTotalCountText = (TextView) findViewById(R.id.voiceTotalCount);
		totalDayText = (TextView) findViewById(R.id.totalDay);
		todayTimeText = (TextView) findViewById(R.id.todayTime);
		continDayText = (TextView) findViewById(R.id.continDay);
		editButton = getRightView();
		editButton.setText("编辑");
		nickNameText.setText(UserLearningData.getNiceName());
	}

	@Override
	protected void initData() {
		super.initData();
		// 修改用户信息
		editButton.setOnClickListener(new PersonalToUserInfoClickListener(this));
	}

	/**
	 * When no cached avatar exists, the network icon goes to headImage and a
	 * PersonalAvatarLoadTask is started. avatarBitmap still gets the bundled drawable below.
	 */
	protected void refreshData() {
		avatarBitmap = UserLearningData.getAvatar();
		if (avatarBitmap != null) {
			headImage.setImageBitmap(avatarBitmap);
		} else {
			if (StringUtil.isNotEmpty(UserLearningData.getUserInfo()
					.getHeadPic())) {
				Picasso.with(this)
						.load(ImageUrls.currentUserIconUrl()).fit()
						.into(headImage);
				PersonalAvatarLoadTask avatarLoadTask = new PersonalAvatarLoadTask(this);
				avatarLoadTask.execute();
			}
		}

		if (avatarBitmap == null) {
			avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fengmian);
		}

		JSONObject daySats = UserLearningData.getDayStats();
		if (daySats == null) {
			totalTimeText.setText("0");
			totalDayText.setText("0" + "天");
			continDayText.setText("天");
			todayTimeText.setText("0" + "分钟");
		} else {
			// 学习总时长
			long totalTime = daySats.optLong("totalTime", 0);
			// totalTime is in milliseconds, so 180000 shows 3.
			totalTimeText.setText("" + (totalTime / 60000));
			// 学习天数
			totalDayText.setText(daySats.optString("totalDay") + "天");
			// 连续天数
			continDayText.setText(daySats.optString("continDay") + "天");
			// 今天用时
			long currDayTime = daySats.optLong("currDayTime");
			long currDay = daySats.optLong("currDay");
			int ratio = getResources().getInteger(R.integer.ratio);
			int currToDayTime = 0;
			// 获取当前日期的毫秒数
			long todayMillis = CommonUtils.toDayMillis(new Date());
			// Today's minutes show only when the stored day equals today's day millis; otherwise
			// 0. For example, 90000 ms with ratio 2 gives 3.
			if (todayMillis == currDay) {
				currToDayTime = (int) currDayTime * ratio / 60000;
			}
			todayTimeText.setText(currToDayTime + "分钟");
		}

		// The stored count must be an Integer; null shows 0.
		Object voiceCount = UserLearningData.getVoiceTotalCount("voiceTotalCount");
		if (voiceCount == null) {
			voiceTotalCountText.setText("0");
		} else {
			voiceTotalCountText.setText("" + ((Integer) voiceCount).intValue());
		}
	}
}
