/*
 * Bottom-anchored choice dialog with camera, album and cancel rows. Cancel closes it, while
 * callers attach their own handlers to the other two rows. It keeps no state beyond the three row
 * views.
 */
package com.el.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.dtools.util.DensityUtil;
import com.solvevo.main.R;

/**
 * The dialog box for setting the head portrait of the person's information.
 * 
 */
public class PhotoSettingDialog extends Dialog {
	private LinearLayout cameraLayout;
	private LinearLayout albumLayout;
	private LinearLayout cancelLayout;

	public PhotoSettingDialog(Context context) {
		super(context, R.style.progress_pressDialogCustom);
		initView();

		Window window = getWindow();
		window.setWindowAnimations(R.style.dialogStyle);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		// Screen width minus 30 dp, centered horizontally, so the margin splits evenly on both
		// sides.
		params.width =
				DensityUtil.getScreenWidth() - DensityUtil.dp2px(context, 30.0f);
		window.setAttributes(params);
	}

	protected void initView() {
		// Dialog content view
		setContentView(R.layout.dialog_setting_photo);

		cameraLayout = (LinearLayout) findViewById(R.id.camera);
		albumLayout = (LinearLayout) findViewById(R.id.photoAlbum);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel);

		cancelLayout.setOnClickListener(new PhotoSettingCancelClickListener(this));
	}

	/**
	 * This row has no handler of its own, so the handler passed here must call dismiss() itself if
	 * the dialog should close.
	 */
	public void setCameraClickListener(View.OnClickListener onclickListener) {
		cameraLayout.setOnClickListener(onclickListener);
	}

	public void setAlbumClickListener(View.OnClickListener onclickListener) {
		albumLayout.setOnClickListener(onclickListener);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

}
