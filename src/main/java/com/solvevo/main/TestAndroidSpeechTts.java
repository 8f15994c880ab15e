/*
 * Test screen that blurs a snapshot of the window into the text view's background. onCreate
 * inflates the layout, finds the views and registers a pre-draw listener on the image view. On
 * each pre-draw, the listener reads the root view's drawing cache and, when there is one, passes
 * it to blurBackground. The listener removes itself once the cache has a nonzero size.
 * saveDrawingCache is a static helper that writes a bitmap as a PNG into the app's cache
 * directory.
 */
package com.solvevo.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StackBlur;
import com.solvevo.main.base.CommonBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 测试TTS朗读内容的界面
 *
 */
public class TestAndroidSpeechTts extends CommonBaseActivity {

	String tag = "TestAndroidSpeechTts";
	ImageView imageView;
	TextView textView;
	View contentView;
	String fileName = "tts_snapshot.png";

	/**
	 * Writes the snapshot as PNG under this name in the app's cache directory (TtsDrawCacheListener).
	 */
	static void saveDrawingCache(TestAndroidSpeechTts activity, Bitmap bmp, String fileName) {
		// A null bitmap is skipped without error, so callers need not check it first.
		if (bmp == null) {
			return;
		}
		// try-with-resources closes the stream even when compress or the write throws; an
		// IOException is only logged.
		try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), fileName))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			AppLog.logError(activity.tag, "snapshot not saved", e);
		}
	}

	/**
	 * 模糊处理图片
	 */
	private void blurBackground(Bitmap bitmap, View v) {
		long timeStart = System.currentTimeMillis();
		Bitmap overlay = bitmap;
		Canvas canvas = new Canvas(overlay);
		
		// Shifts the canvas by the view's position so that the view's top-left corner maps to the
		// origin; the 1/1f scale leaves the size unchanged.
		canvas.translate(-v.getLeft(), -v.getTop());
		canvas.scale(1 / 1f, 1 / 1f);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		float blurRadius = 20;
		// Blurs with a radius of 20, then sets the result as v's background and logs the elapsed
		// milliseconds.
		overlay = StackBlur.blur(overlay, (int) blurRadius, true);
		v.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));

		long spend = System.currentTimeMillis() - timeStart;
		AppLog.logInfo(tag, "==========="+spend+"ms");
	}

	private void setupBlurOnPreDraw() {
		imageView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						getWindow().getDecorView().findViewById(
								android.R.id.content).getRootView()
								.setDrawingCacheEnabled(true);
						Bitmap cache = getWindow().getDecorView()
								.findViewById(android.R.id.content)
								.getRootView().getDrawingCache();

						if (cache != null) {
							blurBackground(cache, textView);
							AppLog.logInfo(getClass().getSimpleName(), "width="
									+ cache.getWidth() + ";height="
									+ cache.getHeight());
							// A zero width or height means layout has not finished, so the
							// listener stays registered and tries again on the next pre-draw.
							// Otherwise it unregisters itself, so the blur happens only once.
							if (cache.getWidth() != 0 && cache.getHeight() != 0) {
								imageView.getViewTreeObserver()
										.removeOnPreDrawListener(this);
								imageView.buildDrawingCache();
							}
						}

						// Returning true lets the current frame go ahead and draw.
						return true;
					}
				});
	}

	private ImageView showImageView;

	@Override
	protected void initViews() {
		super.initViews();
		imageView = (ImageView) findViewById(R.id.imageView);
		textView = (TextView) findViewById(R.id.textView);

		showImageView = (ImageView) findViewById(R.id.showImage);
		contentView = findViewById(android.R.id.content);

		initData();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_android_speech_tts);

		initViews();
		setupBlurOnPreDraw();
	}

}
