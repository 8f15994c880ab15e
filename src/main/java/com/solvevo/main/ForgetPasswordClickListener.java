/*
 * Copies the new password text into pendingPassword, then runs activity.task on a new thread. The
 * view is read here, on the UI thread, so the worker thread only touches the plain field.
 */
package com.solvevo.main;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final UserForgetModPwdActivity activity;
        ForgetPasswordClickListener(final UserForgetModPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPassword = activity.newPasswordInput.getText().toString();

        new Thread(activity.task).start();
    }

}
