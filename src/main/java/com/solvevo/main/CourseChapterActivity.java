/*
 * Shows the classes of one course phase as zooming cover cards in a ViewPager. onCreate parses the
 * phase JSON extra, records its id in ClassSession, picks a background color, sets up views and
 * listeners, then starts ChapterListLoadTask for the course and phase; onResume starts
 * CourseChapterDetailTask each time. showChapters builds one cover per class into coverViews and
 * installs the pager, refreshCovers later re-reads learning time into those covers, and
 * onChapterLoaded opens the lesson screen once a class has been fetched.
 */
package com.solvevo.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.common.dialog.CustomProgressDialog;
import com.el.ui.common.widget.ChapterLessonCoverView;
import com.el.ui.viewpager.transformer.ZoomInPageTransformer;
import com.galvivo.college.beans.ta.ELClassDesc;
import com.solvevo.main.base.CommonBaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程章节界面
 */
public class CourseChapterActivity extends CommonBaseActivity implements OnPageChangeListener {
	private JSONObject phase;
    String courseId;
    Button practiceButton;
    private final String tag = "CourseChapterActivity";
    ViewPager pager;
    View[] coverViews;
    private String style;
    
    CustomProgressDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		try {
			// The "phase" extra must be a JSON object string; its id, style and logo are read from
			// it later.
			this.phase = new JSONObject(bundle.getString("phase"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		this.courseId = bundle.getString("courseId");
		this.phaseId = phase.optString("id");
		this.style = phase.optString("style");
		ClassSession.getInstance().setPhaseId(this.phaseId);
		
		// An empty style falls back to a fixed color, so Color.parseColor in initViews never
		// receives an empty string.
		if(StringUtil.isEmpty(style)){
			style = "#00BFFF";
		}

		loadingDialog = new CustomProgressDialog(this);
		// The layout must be set before initViews looks up views, and initViews must run before
		// initData, which uses rootLayout.
		setContentView(R.layout.course_chapter);
		initViews();
		initData();
		new ChapterListLoadTask(this).execute(this.courseId,this.phaseId);
	}
	private RelativeLayout rootLayout;
	private RoundedImageView logoView;

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getText(R.string.chapter).toString());
		rootLayout = (RelativeLayout) findViewById(R.id.root_id);
		rootLayout.setBackgroundColor(Color.parseColor(style));
		logoView = (RoundedImageView) findViewById(R.id.topImg);
		pager = (ViewPager) findViewById(R.id.viewPager);
	}

	/**
	 * 初始化页面和界面按钮事件绑定
	 */
	@Override
	protected void initData() {
		super.initData();
		rootLayout.setOnTouchListener(new RootTouchListener(this));
	}
	
	/**
	 * 重新获取学习时间以刷新各单元的学习状态
	 */
	protected void refreshCovers() {
		if (coverViews != null) {
			// Learning time is fetched once and shared by every cover; until showChapters has
			// filled coverViews nothing happens.
			JSONObject json = UserLearningData.getTimeJson(ClassSession.getInstance().getCourseId());
			for (View view : coverViews) {
				ChapterLessonCoverView coverView = (ChapterLessonCoverView) view;
				coverView.updateState();
				coverView.bindLearningTime(json);
				coverView.updateProgress();
			}
		}
	}


	private String phaseId;
	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logInfo(tag, "onResume");
		// onResume also follows onCreate, so this task runs on first display as well as on every
		// return to the screen.
		new CourseChapterDetailTask(this).execute(phaseId);
	}

	protected void showChapters(List classList) {
		// A null list leaves the logo and the pager untouched.
		if(classList!=null){
			Transformation transformation = new RoundedTransformationBuilder()
			.borderColor(-1)
			.borderWidthDp(0.0f)
			.cornerRadiusDp(30.0f)
			.oval(false)
			.build();
			
			Picasso.with(this)
			.load(ImageUrls.phaseImageUrl(phase.optString("logo")))
			.fit()
			.transform(transformation)
			.into(logoView);
			
			coverViews = new View[classList.size()];
			JSONObject learningTime = UserLearningData.getTimeJson(ClassSession.getInstance().getCourseId());
			
			for(int i=0;i<classList.size();i++){
				ELClassDesc cls = (ELClassDesc) classList.get(i);
				// Position label; for example the first of 5 classes reads 第 1/5 单元.
				String section = "第 "+(i+1)+"/"+classList.size()+" 单元";
				String title = cls.getName();
				
				Map params = new HashMap();
				params.put("section", section);
				params.put("desc", title);
				params.put("style", style);
				params.put("lessonId", cls.getCoursewareKey());
				params.put("classId", cls.getId());
				params.put("phaseId", phaseId);
				// These keys are what ChapterLessonCoverView.bind receives, and all covers share
				// one learningTime object.
				params.put("learningTime", learningTime);
				
				ChapterLessonCoverView coverView = new ChapterLessonCoverView(this);
				// Each class gets two listeners: false for the cover itself, true for its practice
				// button.
				coverView.bind(params, new CourseChapterClickListener(this,cls.getId(),false));
				coverView.setPracticeButton(new CourseChapterClickListener(this,cls.getId(),true));
				coverViews[i] = coverView;
			}
			pager.setPageMargin(5);
			// ViewPager keeps up to 3 pages on each side of the current one alive.
			pager.setOffscreenPageLimit(3);
			pager.setAdapter(new CourseChapterPagerAdapter(this));
			pager.setOnPageChangeListener(this);
			pager.setCurrentItem(0);
			// true draws the pages in reverse order for the zoom transformer.
			pager.setPageTransformer(true, new ZoomInPageTransformer());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		AppLog.logInfo(tag, "====onPageSelected========"+position);
		pager.setCurrentItem(position);
	}
	
	public void onChapterLoaded(String[] param){
		if(param!=null){
			// param[2] equal to "true" opens PersonCourseReviewControl and labels the button 测试;
			// any other value opens PersonCourseViewControl and labels it 练习.
			Intent formatIntent = !"true".equals(param[2])?new Intent(this, PersonCourseViewControl.class)
			:new Intent(this, PersonCourseReviewControl.class);
			
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			startActivity(formatIntent);
			if(practiceButton!=null){
				practiceButton.setEnabled(true);
				if("true".equals(param[2])){
					practiceButton.setText("测试");
				}else{
					practiceButton.setText("练习");
				}
			}
		}else{
			// A null param means the class could not be fetched: the button reads 重来 and a toast
			// asks the user to check the network.
			practiceButton.setEnabled(true);
			practiceButton.setText("重来");
			Toast.makeText(this, "获取当节课失败,请确定网络是否可用", Toast.LENGTH_LONG).show();
		}
	}
}
