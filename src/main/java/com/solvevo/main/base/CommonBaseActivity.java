/*
 * Base activity with the shared CommonHeader. initViews finds the header, takes its left, title
 * and right text views, and wires the left view to finish the activity. On API 19 and up it also
 * makes the status bar translucent and sizes the status_top_Bar view to the status bar height.
 * setTitle does nothing until initViews has run.
 */
package com.solvevo.main.base;

import android.os.Build;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.custom.CommonHeader;
import com.solvevo.main.R;

/**
 * 
 * 带有header的基类
 *
 */
public class CommonBaseActivity extends BaseActivity
{
    private CommonHeader header;
    private TextView titleView,leftView,rightView;
	private final String tag="CommonBaseActivity";
	private LinearLayout statusBar;

	protected void setTitle(String title)
	{
		if(titleView!=null)
		{
			titleView.setText(title);
		}
	}


	@Override
	protected void initViews()
	{
		super.initViews();
		// The current layout must contain commonHeader, and status_top_Bar on API 19 and up. If
		// either is missing, the lookup returns null and the calls that follow throw.
		header =(CommonHeader)findViewById(R.id.commonHeader);
		// 4.4或4.4以上时
		if(Build.VERSION.SDK_INT >= 19)
		{
			int h = DensityUtil.getStatusBarHeight(this);
			// 透明状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			statusBar = (LinearLayout)findViewById(R.id.status_top_Bar);
 			AppLog.logInfo(tag,"状态栏高度："+h);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, h);
			statusBar.setLayoutParams(params);

		}


		leftView=header.getTv_left();
		titleView = header.getTv_title();
		rightView    = header.getTv_right();
		// This binding can be replaced by subclasses that set another listener on the left view
		// after super.initViews.
		bindBackButton();
	}

	@Override
	protected void initData()
	{
		super.initData();
	}

	protected void bindBackButton()
	{
		leftView.setOnClickListener(new CommonBaseBackListener(this));
	}
	protected  TextView  getLeftView()
	{
		return  leftView;
	}

	protected  TextView  getRightView()
	{
		return rightView;
	}
}
