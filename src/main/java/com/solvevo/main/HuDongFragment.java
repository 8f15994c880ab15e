/*
 * Shows one swipeable page per class grade, with a horizontally scrolling row of radio buttons as
 * tabs. onCreateView finds the views, attaches the tab and page listeners and starts a background
 * thread running fetchTask. Once gradeList is filled, setupViewPager builds the buttons and page
 * items in matching order, installs the pager adapter and selects the first tab. Buttons get ids
 * equal to their index, which radioIds mirrors and which getCheckedOffset and onResume rely on to
 * map the checked button to its position and page item. hideContent swaps both the tabs and the
 * pager for the tip text.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.common.widget.ViewPageItem;
import com.galvivo.college.beans.ta.ELClassGrade;

import java.util.ArrayList;
import java.util.List;

public class HuDongFragment extends Fragment {

	private final String tag="HuDongFragment";
	
	List gradeList;
	/**
	 * Holds each button's expected id, one slot per grade; setupViewPager allocates it before
	 * createNavButtons writes to it.
	 */
	int[] radioIds;
	
	ViewPager viewPager;//定义ViewPager对象
	HorizontalScrollView scrollView;
	
	ImageView moveImageView;
	
	int pageOffset = 0;
	
	int currentIndex = 0;
	
	private TextView tipView;
	
	float currentCheckedLeft;
	
	RadioGroup navGroup;
	
	/**
	 * Kept in the same order as the nav buttons, so a button id doubles as an index into this
	 * list.
	 */
	List<ViewPageItem> pageItems = new ArrayList<ViewPageItem>();
	
	Object lock = new Object();
	
	@SuppressLint("HandlerLeak")
	Handler handler = new HuDongMessageHandler(this);
	
	Runnable fetchTask = new HuDongFetchTask(this);
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		AppLog.logInfo(tag, "onCreate");
		
		View view = inflater.inflate(R.layout.hudong_list, null);
		
		navGroup = (RadioGroup)view.findViewById(R.id.rg_nav_content);

		
		viewPager = (ViewPager)view.findViewById(R.id.pager_content);
		
		scrollView = (HorizontalScrollView)view.findViewById(R.id.horizontalScrollView);
		
		moveImageView = (ImageView)view.findViewById(R.id.imgView_move);
		
		tipView = (TextView)view.findViewById(R.id.tixing);
		
		initListeners();
	
		startAutoScroll();
		return view;
	}

	protected void initListeners(){
		navGroup.setOnCheckedChangeListener(new HuDongTabListener(this));

		viewPager.setOnPageChangeListener(new HuDongPageChangeListener(this));
	}

	protected void startAutoScroll(){
		Thread bgThread = new Thread(fetchTask);
		// Each call starts a new thread, and nothing here stops or joins it.
		bgThread.start();
	}

	protected void hideContent(){
		this.scrollView.setVisibility(View.GONE);
		this.viewPager.setVisibility(View.GONE);
		this.tipView.setVisibility(View.VISIBLE);
    }
	
	protected void setupViewPager(){
		
		// Requires getActivity() to be non-null and at least one grade; otherwise nothing is built.
		if(getActivity()!=null&&gradeList!=null
				&&gradeList.size()>0)
		{
			// Allocated first because createNavButtons writes radioIds[i] for every grade.
			radioIds = new int[gradeList.size()];
			
			gradeCount = gradeList.size();
			
			createNavButtons();
			
			viewPager.setAdapter(new HuDongPagerAdapter(this));
			
			// With the limit equal to the grade count, every page stays alive off screen instead
			// of being recreated on swipe.
			viewPager.setOffscreenPageLimit(gradeCount);
			
			RadioButton firstBut = (RadioButton)navGroup.getChildAt(0);
		
			if(firstBut!=null){
				
				firstBut.setChecked(true);
				
			}
			
			navGroup.getChildAt(0).performClick();
			
			viewPager.setCurrentItem(0);
			
			
			
			// Measured after the first button is checked, so the offset is normally that of index
			// 0.
			currentCheckedLeft = getCheckedOffset(navGroup);
			AppLog.logInfo(tag, "mCurrentCheckedRadioLeft===="+currentCheckedLeft);
				
			
		}
		
	}
	
	protected void createNavButtons(){
		if(gradeList!=null){
			// Each button is 130 dip wide, fills the group's height, is centered and has weight 1.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DensityUtil.dip2px(getActivity(),130),
					RadioGroup.LayoutParams.MATCH_PARENT, 1);
			layoutParams.gravity = Gravity.CENTER;
			
			// Clearing both the buttons and pageItems keeps them the same length when the list is
			// rebuilt.
			navGroup.removeAllViews();
			pageItems.clear();
			
			for(int i=0;i<gradeList.size();i++){
				ELClassGrade grade = (ELClassGrade)gradeList.get(i);
				
				View topView = View.inflate(getActivity(), R.layout.nav_radiogroup_menu_item, null);
				
				RadioButton rb = (RadioButton)topView.findViewById(R.id.rbId);
				// Button ids equal their index, so onResume() can use the checked id directly as an index
				// into pageItems.
				rb.setId(i);
				
				radioIds[i] = i;
				
				rb.setText(grade.getName());
				rb.setWidth(DensityUtil.dip2px(getActivity(), 130));

                navGroup.addView(rb);
				
				this.addPageItem(grade.getId());//将所有的gradeId设置到pageItems数组里面
			}
		}
	}
	
	int gradeCount;
	
	private void addPageItem(String gradeId){
		ViewPageItem item = new ViewPageItem(this.getActivity());
		item.setCategory(gradeId);
		pageItems.add(item);
	}
	
	/**
	 * Returns 0 when getActivity() is null or no button is checked.
	 */
	float getCheckedOffset(RadioGroup group){
		int count = group.getChildCount();
		
		if(getActivity()!=null){
			for(int i=0;i<count;i++){
				RadioButton rb = (RadioButton)group.getChildAt(i);
				
				AppLog.logInfo(tag, "id="+rb.getId()+"==="+radioIds[i]+"===="+rb.isChecked());
				
				// A button counts only if its id still equals its index and it is checked.
				if(rb.getId()==radioIds[i]&&rb.isChecked()){

					// Each step is 120 units; for example, the third button at index 2 gives 240,
					// which getOffsetPx converts for the current screen.
					int offset = i*120;
					return DensityUtil.getOffsetPx(getActivity(),offset);
				}
			}
		}else{
			return 0f;
		}
		
		return 0f;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		
		int checkedIndex = navGroup.getCheckedRadioButtonId();
		// getCheckedRadioButtonId returns -1 when nothing is checked, which this check skips, as
		// it does an empty pageItems before setup.
		if(checkedIndex>=0&&pageItems.size()>0){
			ViewPageItem item = (ViewPageItem)pageItems.get(checkedIndex);
			item.refresh(true);
		}
		
	}

}
