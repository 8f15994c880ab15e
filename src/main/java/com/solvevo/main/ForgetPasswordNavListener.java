/*
 * Opens UserRegisterPhoneWayActivity with type "forgetPassword". RegisterNavListener opens the
 * same screen with "register", so this extra alone tells the screen which flow it serves.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class ForgetPasswordNavListener implements View.OnClickListener {
    final UserLoginActivity activity;
    ForgetPasswordNavListener(UserLoginActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterPhoneWayActivity.class);
        intent.putExtra("type", "forgetPassword");
        activity.startActivity(intent);
    }
}
