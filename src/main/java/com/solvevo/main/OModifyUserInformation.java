/*
 * Edits the profile: avatar, nickname, sex, age and signature. initViews fills sex and age from
 * the user JSON, and initData gives each row and each title view its click listener. refreshData
 * runs on every onResume, so avatar, nickname and signature are reloaded each time the screen
 * returns to the front. Picture results arrive in onActivityResult: request 0 reads the picture at
 * imageUri, request 1 takes the Uri from the result intent, and both go to the system crop action.
 * The crop result, request 2, is saved, shown, Base64-encoded into updateParams and marks
 * avatarChanged, which makes back ask whether to save.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.BitmapUtils;
import com.android.dtools.util.DensityUtil;
import com.android.dtools.util.FileUtil;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.util.PathUtil;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.common.dialog.PhotoSettingDialog;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.CommonBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ztools.codec.Base64Coder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OModifyUserInformation extends CommonBaseActivity {
	private final String TAG = "OModifyUserInformation";

	private RelativeLayout avatarLayout;
	/**
	 * Location of the picture read under request code 0. It has to be set before that result
	 * arrives.
	 */
	Uri imageUri;
	private RoundedImageView avatarImage;
	private TextView saveView;
	private TextView backView;
	private LinearLayout niceNameLayout;
	private TextView niceNameText;
	private LinearLayout sexLayout;
	private LinearLayout ageLayout;
	private LinearLayout signatureLayout;
	private TextView signatureText;
	private Bitmap avatarBitmap;
	
	@Override
	public void showToast(String content) {
		super.showToast(content);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("编辑信息");
		
		backView = getLeftView();
		saveView = getRightView();
		saveView.setText("保存");
		avatarLayout = (RelativeLayout) findViewById(R.id.touxiang);
		avatarImage = (RoundedImageView) findViewById(R.id.touxiang_3);
		niceNameText = (TextView) findViewById(R.id.niceName);
		niceNameLayout = (LinearLayout) findViewById(R.id.modifyNiceNameLinear);
		sexText = (TextView) findViewById(R.id.sex);
		ageText = (TextView) findViewById(R.id.age);
		sexLayout = (LinearLayout) findViewById(R.id.sexLinear);
		ageLayout = (LinearLayout) findViewById(R.id.ageLinear);
		signatureLayout = (LinearLayout) findViewById(R.id.personalSignatureLinear);
		signatureText = (TextView) findViewById(R.id.personalSignature);
		JSONObject userInfo = UserLearningData.getUserJson();
		if (userInfo != null) {
			// optInt returns 0 when "sex" is missing, so the first entry of sex_array is shown in
			// that case. The -1 check skips only an explicit -1.
			sex = userInfo.optInt("sex");
			String[] sexArray = getResources().getStringArray(R.array.sex_array);
			if (sex != -1 && sexArray != null) {
				sexText.setText(sexArray[sex]);
			}
			// optString returns "" when "age" is missing, so the age text then keeps its layout
			// value.
			age = userInfo.optString("age");
			if (StringUtil.isNotEmpty(age)) {
				ageText.setText(age);
			}
		}
	}

	@Override
	protected void initData() {
		saveView.setOnClickListener(new PhotoPickerClickListener(this, "save"));
		avatarLayout.setOnClickListener(new UserInfoPhotoClickListener(this));
		niceNameLayout.setOnClickListener(new UserInfoNiceNameClickListener(this));
		sexLayout.setOnClickListener(new UserInfoSexClickListener(this));
		ageLayout.setOnClickListener(new UserInfoAgeClickListener(this));
		signatureLayout.setOnClickListener(new UserInfoSignatureClickListener(this));
		backView.setOnClickListener(new ModifyInfoClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(TAG, "requestCode:" + requestCode + ";resultCode:" + resultCode + ";data=" + data + "==" + imageUri);
		// The loading dialog is dismissed for every result, whatever the request code.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
		switch (requestCode) {
		case 0:	
			// Only a RESULT_OK reply is processed, so cancelling leaves the avatar unchanged.
			if (resultCode != RESULT_OK) {
				break;
			}
			long time = System.currentTimeMillis();
			String orgPicPath = BitmapUtils.getPathFromUri(this, imageUri);
			AppLog.logInfo(TAG, "=====uri to path=====" + (System.currentTimeMillis() - time));
			int degree = BitmapUtils.getExifRotation(orgPicPath);
			showToast("角度：" + degree);			
			// A picture with an EXIF rotation is first compressed and rotated into temp.jpg under
			// the image directory, which is created if needed, and that copy is cropped instead of
			// the original. With degree 0 the original Uri is cropped as is.
			if(degree != 0) {
				String targetPath = PathUtil.getImageDir() + "/temp.jpg";
				File targetFile = new File(PathUtil.getImageDir());
				if(!targetFile.exists()) {
					FileUtil.createDirectory(targetFile);
				}
				Uri targetUri = Uri.fromFile(new File(targetPath));
				// The target width is 800 on screens at least 1080 wide and 400 otherwise; for
				// example, a 720-wide screen gives 400.
				int bitmapWidth = DensityUtil.getScreenWidth() >= 1080 ? 800 : 400;
				BitmapUtils.compressAndSave(orgPicPath, targetPath, bitmapWidth, degree);
				AppLog.logInfo(TAG, "bitmap to  url：" + (System.currentTimeMillis() - time));
				startCrop(targetUri);
			} else {
				startCrop(imageUri);
			}
  			break;
		case 1:	
            if (data != null) {
                startCrop(data.getData());
            }
            break;
		case 2:
			// avatarChanged is set before the try, so even if reading or encoding the bitmap
			// fails, the avatar still counts as changed.
			avatarChanged = true;
			try {
				avatarBitmap = data.getParcelableExtra("data");
				UserLearningData.saveAvatar(avatarBitmap);
				// Compresses the bitmap, Base64-encodes the bytes and puts the text under
				// "headPic" in updateParams for the later update.
				updateParams.put("headPic", new String(Base64Coder.encode(BitmapUtils.compressToBytes(avatarBitmap, 100))));
				avatarImage.setImageBitmap(avatarBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
    /**
     * Launches the system crop action on uri with a 1:1 crop box and a 128 by 128 output.
     * "return-data" makes the result come back inline under request code 2, where onActivityResult
     * reads it from the "data" extra.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪后图片的宽高
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }
    /**
	 * 判断SD卡是否已挂载
	 */
	final boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	/**
	 * Collects the changed fields for the profile update. The cropped avatar is stored here under
	 * "headPic".
	 */
	Map updateParams = new HashMap();
	/**
	 * onBackPressed calls this while avatarChanged is set. What saving or discarding actually does
	 * is left to the two button listeners.
	 */
	protected void confirmDiscard() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您编辑的信息还没有保存，要保存吗？");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("保存", new ModifyInfoSubmitListener(this));
		builder.setNegativeButton("不保存", new ModifyInfoDismissListener(this));
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}
	
	@Override
	public void onBackPressed() {
		// Back prompts only while avatarChanged is set; otherwise it closes the screen without
		// asking.
		if(avatarChanged) {
			confirmDiscard();	
		} else {
			finish();
		}
	}

	DataListener uploadCallback = new ModifyInfoCallback(this);
	boolean avatarChanged = false;
	TextView sexText;
	TextView ageText;
	String age;

	int sex;
	PhotoSettingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_modify_user_information);
		initViews();
		initData();
	}

	/**
	 * A locally saved avatar takes precedence. Only when none is stored and the user info has a
	 * head picture is the image loaded through Picasso from ImageUrls.currentUserIconUrl(), fitted
	 * to the view. The nickname is always reset, and the signature only when "introduce" is
	 * non-empty.
	 */
	protected void refreshData() {
		Bitmap headPic = UserLearningData.getAvatar();
		if(headPic != null) {
			avatarImage.setImageBitmap(headPic);
		} else if(StringUtil.isNotEmpty(UserLearningData.getUserInfo().getHeadPic())) {
			Picasso.with(this).load(ImageUrls.currentUserIconUrl()).fit().into(avatarImage);
		}
		
		niceNameText.setText(UserLearningData.getNiceName());
		JSONObject userInfo = UserLearningData.getUserJson();
		if(userInfo != null) {
			String introduce = userInfo.optString("introduce");
			if(StringUtil.isNotEmpty(introduce)) {
				signatureText.setText(introduce);
			}
		}
	}

	/**
	 * Turns a string array resource into option maps that carry position, text and the given type.
	 * For example, a two-item array with type "sex" gives maps with index 0 and 1, each with its
	 * own title and type "sex".
	 */
	protected List loadOptionList(int optionsResId, String type) {
		String[] options = getResources().getStringArray(optionsResId);
		List optionList = new ArrayList();
		for(int i=0; i<options.length; i++) {
			Map optionItem = new HashMap();
			optionItem.put("index", i);
			optionItem.put("title", options[i]);
			optionItem.put("type", type);
			optionList.add(optionItem);
		}
		return optionList;
	}
}
