/*
 * Shows the remaining time on the activity's resendButton and puts the button back in service when
 * time runs out. It reaches the activity only through that one shared field.
 */
package com.solvevo.main;

import android.os.CountDownTimer;

import com.android.dtools.util.AppLog;

/**
 * Drives the countdown label on the activity's resendButton; the button is enabled again only in
 * onFinish.
 */
public class CodeCountDownTimer extends CountDownTimer {
    final UserRegisterPhoneCodeActivity activity;

    public CodeCountDownTimer(UserRegisterPhoneCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        AppLog.logInfo("UserRegisterPhoneCodeActivity", "=onFinish==");
        activity.resendButton.setText("重新获取验证码");
        activity.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        AppLog.logInfo("UserRegisterPhoneCodeActivity","=onTick=="+(millisUntilFinished));
        // Integer division truncates, so 4999 ms left shows "4 s" and the label never shows
        // fractions.
        activity.resendButton.setText((millisUntilFinished/1000) + " s");
    }

}
