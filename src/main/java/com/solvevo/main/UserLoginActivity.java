/*
 * Login screen. onCreate sends a user who is already cached straight to HomeActivity. Otherwise it
 * builds the form, sizes a status bar spacer on KitKat and later, attaches click listeners and
 * checks for an update. handleLoginResult processes a login reply. On success it caches the user
 * JSON, saves the credentials in UserPrefs, sends an online status unless the stored sync record
 * already matches this uid, starts an archive fetch and moves to HomeActivity. Back must be
 * pressed twice within three seconds to close the screen.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.android.dtools.util.MyApplication;
import com.android.dtools.util.UserPrefs;
import com.el.android.entity.ObjectBean;
import com.el.android.service.AudioUploadService;
import com.el.android.service.task.FetchUserArchivesTask;

import org.json.JSONObject;

public class UserLoginActivity extends android.support.v7.app.AppCompatActivity {
	Button loginButton;
	EditText usernameInput;
	EditText passwordInput;
	private TextView forgetPasswordView;
	private TextView registerView;
	String username;
	String password;
	/**
	 * Time of the last back press in ms. Starting at 0 makes the first press always show the hint,
	 * because the gap from 0 is far above 3000.
	 */
	private long lastBackPressTime = 0;
	private UserPrefs prefs = new UserPrefs(this);

	/**
	 * Only ObjectBean results are handled; any other type returns without changing the UI.
	 */
	protected void handleLoginResult(Object bean) {
		if (bean instanceof ObjectBean) {
			ObjectBean b = (ObjectBean) bean;

			JSONObject object = b.getObject();
			// A null object, or a "login" flag that is false or absent, counts as failure. The
			// button is re-enabled so the user can try again.
			if (object == null || !object.optBoolean("login")) {
				loginButton.setEnabled(true);
				showToast("登陆失败");
				return;
			}
			String uid = object.optString("uid");
			MyApplication.putCached("user", object);
			// uid, username and password are saved together with a true flag. The username and
			// password fields must already hold the submitted values.
			prefs.saveUserLogin(uid, username, password, true);
			//用户同步信息
			String sync = prefs.getUserString("sync");
			String syncUid = prefs.getUserString("syncUid");
			// Example: sync "yes" with syncUid equal to uid skips the online notice. A different
			// uid, or a sync value other than "yes", sends the notice and records this uid as
			// synced, so the next login by the same user skips it.
			if("yes".equals(sync)&&uid.equals(syncUid)){
				AppLog.logInfo("UserLoginActivity", uid+"===已经在线");
			}else{
				//发送在线状态
				AudioUploadService.sendServerLine(uid, "onLine");
				prefs.saveSyncInfo(uid, "yes");
			}
			
			//获取用户档案
			FetchUserArchivesTask task = new FetchUserArchivesTask();
			task.execute();
			
			
			// finish removes the login screen from the back stack, so back from home does not
			// return here.
			Intent i = new Intent(this, HomeActivity.class);
			startActivity(i);
			finish();
		}
		
	}

	public void showToast(final String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	protected void bindViews() {
		usernameInput = (EditText) findViewById(R.id.userName);
		passwordInput = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.doLogin);
		registerView = (TextView) findViewById(R.id.register);
		forgetPasswordView = (TextView) findViewById(R.id.login_forget_pwd);
	}

	protected void bindListeners() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerView.setOnClickListener(new RegisterNavListener(this));
		forgetPasswordView.setOnClickListener(new ForgetPasswordNavListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public void checkUpdate() {
		int v = MyApplication.versionCode;
		// The update dialog appears only when MyApplication.state is greater than versionCode.
		// Equal or smaller values show nothing.
		if (MyApplication.state > v) {
			AlertDialog.Builder sysbuider = new AlertDialog.Builder(this);
			sysbuider.setTitle("软件升级");
			sysbuider.setMessage("发现新版本,建议立即更新使用.");
			sysbuider.setPositiveButton("更新", new StartUpdateListener(this));
			sysbuider.setNegativeButton("取消", new DialogCancelListener(this));
			sysbuider.create().show();
		}
	}

	protected void closeActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {

		// Example: a press at t shows the hint and stores t. A second press at t+2000 is within
		// 3000 ms and closes the screen. A second press at t+3500 instead shows the hint again and
		// restarts the window.
		if (System.currentTimeMillis() - lastBackPressTime > 3000L) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// closeActivity finishes the activity before the default back handling runs.
			closeActivity();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// A cached "user" means a login already exists, so the form is never inflated and the
		// activity finishes right away.
		Object uObject = MyApplication.getCached("user");
		if (uObject != null) {
			Intent i = new Intent(this, HomeActivity.class);
			startActivity(i);
			finish();
			// Without this return, the layout and listeners below would be set up on an activity
			// that is already finishing.
			return;
		}
		setContentView(R.layout.user_login);
		// 设置沉浸状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = DensityUtil.getStatusBarHeight(this);
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			LinearLayout status_top_Bar = (LinearLayout) findViewById(R.id.status_top_Bar); // 最顶部的状态栏
			AppLog.logInfo("UserLoginActivity", "状态栏高度：" + statusBarHeight);
			// The spacer gets exactly the status bar height so content starts below the now
			// translucent bar.
			status_top_Bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
		}

		// bindViews must run before bindListeners, which dereferences the views that bindViews
		// looks up.
		bindViews();
		bindListeners();
		checkUpdate();
	}
}
