/*
 * Sends the verification code for the current flow. A type of "register" or "binding" calls
 * sendRegisterCode, and "forgetPassword" calls sendForgetCode; each call gets the same phone, type
 * and registerWay.
 */
package com.solvevo.main;

import android.view.View;

class CodeNextClickListener implements View.OnClickListener {
    final UserRegisterPhoneCodeActivity activity;
    CodeNextClickListener(UserRegisterPhoneCodeActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        if ("register".equals(activity.type)) {
            activity.sendRegisterCode(activity.phone, activity.type, activity.registerWay);
        } else if ("forgetPassword".equals(activity.type)) {
            activity.sendForgetCode(activity.phone, activity.type, activity.registerWay);
        } else if ("binding".equals(activity.type)){
            activity.sendRegisterCode(activity.phone, activity.type, activity.registerWay);
        }

    }

}
