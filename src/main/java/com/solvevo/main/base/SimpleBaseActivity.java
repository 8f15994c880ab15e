/*
 * Base activity without an action bar that carries the verification-code flow. sendRegisterCode,
 * sendForgetCode and checkCode each start a background task, and the tasks call back into
 * onCodeSent or onCodeChecked on the UI thread. By default both callbacks only show a long toast
 * with the server result, and subclasses can override them. Unlike BaseActivity it has no login
 * check or finish receiver, and bindBackButton needs initViews to have run first because it uses
 * leftView.
 */
package com.solvevo.main.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dtools.util.DensityUtil;
import com.el.ui.custom.CommonHeader;
import com.solvevo.main.R;

/**
 * 不显示actionbar和headerview的基类
 *
 */
public class SimpleBaseActivity extends android.support.v7.app.AppCompatActivity
{
	private TextView titleView,leftView;
    private  LinearLayout statusBar;

    // 验证码校验结果的回调函数
    protected void onCodeChecked(String result) {
        showToast(result);
    }

    // 发送注册验证码
    public void sendRegisterCode(String id, String action, String way) {
        // Arguments pass straight through: id becomes the phone value, action the codeType and way
        // the registerWay.
        new SendRegisterCodeTask(this).execute(new String[]{id, action, way});
    }

    // 验证码发送回调函数
    protected void onCodeSent(String result) {
        showToast(result);
    }

	// 实际的发送忘记密码验证码
	public void sendForgetCode(String id, String action, String way) {
		// The order matches sendRegisterCode, except that id is sent under value.
		new SendForgetCodeTask(this).execute(new String[]{id, action, way});
	}


    protected void setTitle(String title) {
		// titleView is set only by initViews, so a title set before then is dropped.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	// 显示一个toast
	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

     // 异步校验验证码
    public void checkCode(String value) {
        new CheckCodeTask(this).execute(new String[]{value});
    }


	protected void initViews() {
		// The current layout must contain commonHeader, and status_top_Bar on API 19 and up, or
		// the calls below throw on a null view.
		CommonHeader header = (CommonHeader) findViewById(R.id.commonHeader);
        // 4.4或4.4以上时
        if(Build.VERSION.SDK_INT >= 19)
        {
            int h = DensityUtil.getStatusBarHeight(this);

             // 透明状态栏
             getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            statusBar = (LinearLayout)findViewById(R.id.status_top_Bar);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, h);
            statusBar.setLayoutParams(params);

        }
		leftView = header.getTv_left();
		titleView = header.getTv_title();
	}

    protected void bindBackButton() {
        // leftView is null before initViews, so calling this earlier throws.
        leftView.setOnClickListener(new SimpleBaseBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
