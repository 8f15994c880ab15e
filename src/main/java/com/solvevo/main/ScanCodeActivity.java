/*
 * QR code scanning screen driven by a ZXingView whose delegate is this activity; decoded text and
 * camera-open errors both appear as toasts. The camera and spotting start in onStart and stop in
 * onStop, so scanning runs only while the activity is visible. The back key goes through
 * stopScanning, which stops both and finishes the activity.
 */
package com.solvevo.main;

import android.os.Bundle;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.solvevo.main.base.CommonBaseActivity;

public class ScanCodeActivity extends CommonBaseActivity implements QRCodeView.Delegate {
	
	private ZXingView zxingView;

	@Override
	public void onScanQRCodeSuccess(String result) {
		showToast(result);
	}


	@Override
	protected void initViews() {
		super.initViews();
		setTitle("扫描");
		zxingView = (ZXingView) findViewById(R.id.zxingview);
		zxingView.setDelegate(this);
		zxingView.startSpot();
	}

	@Override
	protected void initData() {
		super.initData();
		getLeftView().setOnClickListener(new ScanCodeClickListener(this));
	}

	protected void stopScanning() {
		zxingView.stopSpot();
		zxingView.stopCamera();
		finish();
	}


	@Override
	public void onScanQRCodeOpenCameraError() {
		showToast("扫描出错");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_code);
		// onCreate always runs before onStart, so zxingView is already set when onStart
		// dereferences it.
		initViews();
		initData();
		
	}

	@Override
	public void onBackPressed() {
		stopScanning();
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		zxingView.startCamera();
		zxingView.startSpot();
	}

	@Override
	protected void onStop() {
		zxingView.stopSpot();
		zxingView.stopCamera();
		super.onStop();
	}


}
