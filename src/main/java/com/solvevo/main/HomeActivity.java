/*
 * Hosts the home screen with a radio-button tab bar and four fragment fields, and guards the
 * session. onCreate sizes a status-bar spacer on API 19 and later, registers a broadcast receiver,
 * reads the header title, wires the tabs and clicks the course tab, then checks for an update. Tab
 * switching goes through HomeTabListener, and hideFragments hides every already-created fragment
 * on a given transaction. onResume sends the user to the login screen and finishes when no user
 * JSON is stored, and onDestroy unregisters the receiver registered in onCreate. A second back
 * press within three seconds of the first closes the screen.
 */
package com.solvevo.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.custom.CommonHeader;

public class HomeActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    DiscoveryHomeFragment discoveryFragment;
    MyHomeFragment myHomeFragment;
    MyCourseFragment myCourseFragment;
    HuDongFragment huDongFragment;
    FragmentTransaction transaction;
    private RadioButton teachingRadio;
    private RadioButton myCourseRadio;
    private CommonHeader header;
    TextView titleView;

    private final String tag = "HomeActivity";

    /**
     * The null checks skip fragments that have not been created yet, so this works on a partially
     * built set.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (myHomeFragment != null) {
            transaction.hide(myHomeFragment);
        }
        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }
        if (huDongFragment != null) {
            transaction.hide(huDongFragment);
        }
    }

    protected void initTabs() {
        RadioGroup mTabs = (RadioGroup) findViewById(R.id.main_radioGroup);
        RadioButton discoveryRadio = (RadioButton) findViewById(R.id.radio_discovery);
        teachingRadio = (RadioButton) findViewById(R.id.radio_teaching);
        myCourseRadio = (RadioButton) findViewById(R.id.radio_mycourse);

        RadioButton myRadio = (RadioButton) findViewById(R.id.radio_my);
        discoveryRadio.setOnCheckedChangeListener(this);
        teachingRadio.setOnCheckedChangeListener(this);
        myCourseRadio.setOnCheckedChangeListener(this);
        myRadio.setOnCheckedChangeListener(this);
        discoveryRadio.setOnClickListener(this);
        teachingRadio.setOnClickListener(this);
        myCourseRadio.setOnClickListener(this);
        myRadio.setOnClickListener(this);
        // Group-level check changes go to HomeTabListener, while the individual button listeners
        // point at this activity.
        mTabs.setOnCheckedChangeListener(new HomeTabListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {

    }

    /*
	 * 账户在其他设备登录时，提示本设备退出
	 */
    public void showLoginConflictDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("登录通知");
        builder.setMessage("你的账户在其他设备上登录，该设备需要退出！");

        builder.setPositiveButton("确定", new LogoutDialogListener(this));
        builder.create().show();
    }

    /*
	 * 内部消息被踢的广播接收类，是类的成员变量
	 */
    private BroadcastReceiver receiver = new HomeExitReceiver(this);
    /**
     * Starts at 0, so the first back press always falls outside the three-second window and only
     * shows the hint.
     */
    private long lastBackPressTime = 0;

    public void registerLoginReceiver() {
        AppLog.logInfo(tag, "注册广播");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvivo.main.f");
        filter.addAction("com.galvivo.main.needLogin");
        // This registration is matched by the unregisterReceiver in onDestroy, and onCreate calls
        // it once.
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected void exitApp() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        //支持沉浸状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later, the translucent status flag lets the window draw under the
            // status bar, and the top bar is sized to the status bar's height to fill that space.
            int statusBarHeight = DensityUtil.getStatusBarHeight(this);
            // 设置沉浸状态栏的标志
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            LinearLayout topBar = (LinearLayout) findViewById(R.id.status_top_Bar);

            AppLog.logInfo(tag, "状态栏高度：" + statusBarHeight);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            topBar.setLayoutParams(params);
        }

        registerLoginReceiver();

        header = (CommonHeader) this.findViewById(R.id.commonHeader);
        // The header comes from the inflated layout, so this must follow setContentView.
        titleView = header.getTv_title();
        initTabs();
        // initTabs must run first, because it assigns myCourseRadio and installs the listeners
        // this click triggers.
        myCourseRadio.performClick();
        checkUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*****
     * 自动更新操作
     *****/
    public void checkUpdate() {
        int oldVersionCode = MyApplication.versionCode;
        int newVersionCode = MyApplication.state;

        // The dialog appears only when state is greater than versionCode; equal or lower values
        // show nothing.
        if (newVersionCode > oldVersionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("软件升级");
            builder.setMessage("发现新版本,建议立即更新使用.");
            builder.setPositiveButton("更新", new UpdateDialogListener(this));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms shows the hint and stores 10,000. A press at 12,500 ms is
        // 2,500 apart, within 3,000, so the app exits; a press at 14,000 instead would show the
        // hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // exitApp finishes the activity before the default back handling runs.
            exitApp();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        org.json.JSONObject userJson = UserLearningData.getUserJson();
        // A missing user JSON on any resume, including the first, replaces this screen with the
        // login screen.
        if (userJson == null) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        }
    }
}
