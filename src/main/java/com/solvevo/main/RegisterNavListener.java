/*
 * Opens UserRegisterPhoneWayActivity with type "register". ForgetPasswordNavListener opens the
 * same screen with "forgetPassword", so this extra alone selects the flow.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class RegisterNavListener implements View.OnClickListener {
    final UserLoginActivity activity;
    RegisterNavListener(UserLoginActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterPhoneWayActivity.class);
        intent.putExtra("type", "register");
        activity.startActivity(intent);
    }
}
