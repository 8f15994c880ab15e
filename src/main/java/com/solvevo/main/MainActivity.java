package com.solvevo.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The launcher: a splash that hands on to the login screen after a short wait, in which the
 * application's auto-login can cache the user.
 */
public class MainActivity extends Activity {
	static final long SPLASH_DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setGravity(Gravity.CENTER);
		setContentView(splash);
		new Handler().postDelayed(new MainLoginRedirect(this), SPLASH_DELAY);
	}
}
