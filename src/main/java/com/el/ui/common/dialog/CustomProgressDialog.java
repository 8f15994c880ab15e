/*
 * Shows a loading dialog whose image background is a frame animation, started in show() and
 * stopped in dismiss(). The layout's image view must have an AnimationDrawable background, or the
 * cast in initView fails.
 */
package com.el.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.solvevo.main.R;

/**
 * Custom progress dialog
 * 
 */
public class CustomProgressDialog extends Dialog {
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	private TextView loadingText;

	public CustomProgressDialog(Context context) {
		super(context, R.style.progress_pressDialogCustom);
		initView();
	}

	private void initView() {
		setContentView(R.layout.view_custom_progress_dialog);
		loadingImage = (ImageView) findViewById(R.id.progress_dialog_loading_imgview);
		loadingText = (TextView) findViewById(R.id.progress_dialog_loading_textview);
		// The label is fixed here; nothing in this class changes it later.
		loadingText.setText("加载中");

		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		AppLog.logInfo("CustomProgressDialog:", "======stop========" + loadingAnimation);
		// Stops the frames once the dialog is hidden; the next show() starts them again.
		loadingAnimation.stop();
	}

	@Override
	public void show() {
		super.show();
		loadingAnimation.start();
		AppLog.logInfo("CustomProgressDialog:", "======start========" + loadingAnimation);
	}
}
