/*
 * Displays one course's details, purchase state and first comment, and handles the result of
 * buying it. onCreate takes courseId from the launching intent, builds the views and click
 * listeners, then runs a background task with that id. showCourseInfo fills in the name,
 * description and cover, starts a second task for the cover, and picks between the purchased and
 * buyable button states. onResume starts a purchase-check task each time the screen returns, and
 * handleBuyResult switches to the purchased state and broadcasts when a purchase reports success.
 * blurView draws part of a bitmap behind a given view and blurs it into that view's background.
 */
package com.solvevo.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StackBlur;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseOverViewActivity extends CommonBaseActivity{
	
	private final String tag = "CourseOverViewActivity"; 
	
	private ImageView coverView;
	private TextView commentMoreView;
	private Button buyButton;
	private Button startButton;
	private TextView nameView;
	private TextView introView;
	ImageView polishImageView;
	private LinearLayout courseLayout;
	private TextView commentCountView;
	private TextView niceNameView;
	private TextView commentContentView;
	private RoundedImageView headPicView;
	
	String coverUrl = null;
	
	JSONObject courseInfo;
	
	String courseId;

	//高斯模糊处理框架
	void blurView(Bitmap image, View view) {
		// Elapsed time is measured only for the log line at the end.
		long start = System.currentTimeMillis();
		// The overlay is as wide as the source image and as tall as the target view's measured
		// height, so the view must be measured before this runs; a height of 0 makes createBitmap
		// throw.
		Bitmap overlay = Bitmap.createBitmap(image.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		AppLog.logInfo(tag, "=="+overlay.getWidth()+"==="+overlay.getHeight());
		Canvas canvas = new Canvas(overlay);
		// Shifting by the view's negative left and top makes drawing coordinates relative to the
		// view's own corner.
		canvas.translate(-view.getLeft(), -view.getTop());
		// 1 / 0.8 gives 1.25, so everything drawn is enlarged by a quarter before blurring.
		final float scaleFactor = 1 / 0.8f;
		canvas.scale(scaleFactor, scaleFactor);
		Paint paint = new Paint();
		// Bitmap filtering smooths the scaled drawing.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		Rect dstRect = new Rect(0, coverView.getBottom() - view.getHeight(), coverView.getRight(), coverView.getBottom());
		Rect srcRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		AppLog.logInfo(tag, ""+view.getLeft()+"=="+view.getTop()+"=="+view.getRight()+"=="+view.getBottom());
		AppLog.logInfo(tag, ""+coverView.getLeft()+"=="+coverView.getTop()+"=="+coverView.getRight()+"=="+coverView.getBottom());
		canvas.drawBitmap(image, dstRect, srcRect, paint);

		final float radius = 20;
		// The overlay is blurred with radius 20, and the returned bitmap becomes the view's
		// background.
		Bitmap bmp = StackBlur.blur(overlay, (int) radius, true);
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
		long end = System.currentTimeMillis();
		AppLog.logInfo(tag, "==========="+(end-start)+"ms");
	}
	
	
	//设置购买结果
	void handleBuyResult(Map resultMap){
		
		// The cast requires state to be a String or absent, and the equals check below only
		// matches the String "1", not a number.
		AppLog.logInfo(tag, "==="+(String)resultMap.get("state"));
		String tip = "购买失败";
		if("1".equals(resultMap.get("state"))){
			tip = "购买成功,请到学习中查看。";
			
			// Receivers registered for this action are told that a course was bought.
			Intent intent = new Intent("com.galvivo.main.buy_course");
			
			this.sendBroadcast(intent);
			
			this.showPurchasedState();
		}
		
		Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
	}
	
	private void showPurchasedState(){
		buyButton.setText("已购买");
		buyButton.setEnabled(false);
		startButton.setEnabled(true);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first; without bounds the icon would have no size.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_done);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		buyButton.setCompoundDrawables(null, null, drawable, null);
	}
	
	//显示课程信息
	void showCourseInfo(JSONObject json){
		// A null result leaves the screen as it is, including the buttons that initViews disabled.
		if(null!=json){
			courseInfo = json;
			
			nameView.setText(courseInfo.optString("name"));
			// An empty description keeps whatever text the layout already holds.
			if(StringUtil.isNotEmpty(courseInfo.optString("desc"))){
				introView.setText(courseInfo.optString("desc"));
			}
			
			if(StringUtil.isNotEmpty(courseInfo.optString("cover"))){
				coverUrl = ImageUrls.courseImageUrl(courseInfo.optString("cover"));
				
				Picasso.with(this).load(coverUrl).into(coverView);
				// The blurred cover is only loaded when the course has a cover.
				AsyncTask coverTask = new CourseCoverLoadTask(this);
				coverTask.execute(new String[]{});
				
			}
			

			// Purchase state comes from the stored learning data for courseId. The buy button is
			// enabled only when no such state is found, and the start button only when it is.
			if(UserLearningData.containsCourseLearningState(courseId, (JSONObject) null)){//判断课程是否购买
				this.showPurchasedState();
			}else{
				buyButton.setEnabled(true);
				startButton.setEnabled(false);
			}
		}
	}
	
	protected void showComments(JSONObject json){
		if(json==null){
			return;
		}
		
		if(json!=null){
			// numFound defaults to 0, so a missing count shows as (0).
			commentCountView.setText("课程评价("+json.optInt("numFound",0)+")");
			JSONArray docsArray = json.optJSONArray("docs");
			if(docsArray!=null&&docsArray.length()>0){
				// Only the first comment in docs is shown.
				JSONObject commentObject = docsArray.optJSONObject(0);
				if(commentObject!=null){
					JSONArray attachmentJosnArray = commentObject.optJSONArray("attachments_txt");
					if(attachmentJosnArray!=null){
						// The first attachment is itself a JSON string. If it fails to parse, the
						// nickname is left unchanged while the content and avatar below are still
						// set.
						String details = attachmentJosnArray.optString(0);
						if(StringUtil.isNotEmpty(details)){
							try {
								JSONObject detailsObject = new JSONObject(details);
								niceNameView.setText(detailsObject.optString("niceName"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					commentContentView.setText(commentObject.optString("content_t"));
					// The avatar URL is built from the comment's from_t value.
					String headUrl = ImageUrls.userIconUrlById(commentObject.optString("from_t"));
					Picasso.with(this).load(headUrl).into(headPicView);
					
				}
			}
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//获取courseId
		Intent intent = getIntent();
		// getStringExtra returns null when the intent lacks the extra, and courseId is used as
		// given.
		courseId = intent.getStringExtra("courseId");
		
		this.setContentView(R.layout.course_overview);
		
		this.initViews();
		
		this.initData();
		
		//获取课程详情信息
		AsyncTask gcTask = new CourseInfoLoadTask(this);
		gcTask.execute(new String[]{courseId});

	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// A new check task runs on every resume, including the first one right after onCreate.
		AsyncTask checkTask = new CoursePurchaseCheckTask(this);
		checkTask.execute(new String[]{});
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		
		setTitle(getText(R.string.course_detail).toString());
		
		coverView = (ImageView)this.findViewById(R.id.course_cover);
		commentMoreView = (TextView)this.findViewById(R.id.course_comment_more);
		buyButton = (Button)this.findViewById(R.id.course_buy);
		// Both buttons start disabled until showCourseInfo or handleBuyResult decides which one
		// applies.
		buyButton.setEnabled(false);
		startButton = (Button)this.findViewById(R.id.startCourse);
		startButton.setEnabled(false);
		nameView = (TextView)this.findViewById(R.id.course_name);
		introView = (TextView)this.findViewById(R.id.course_introduce);
		polishImageView = (ImageView)this.findViewById(R.id.polishImage);
		courseLayout = (LinearLayout)this.findViewById(R.id.couserLiner);
		commentCountView = (TextView)findViewById(R.id.courseCommentCount);
		niceNameView = (TextView)findViewById(R.id.commentNiceName);
		commentContentView = (TextView)findViewById(R.id.commentContent);
		headPicView = (RoundedImageView)findViewById(R.id.headPic);
	}
	
	
	@Override
	protected void initData(){
		super.initData();
		
		commentMoreView.setOnClickListener(new CourseCommentClickListener(this));
		buyButton.setOnClickListener(new CourseBuyClickListener(this));
		startButton.setOnClickListener(new CourseStartClickListener(this));
	}
}
