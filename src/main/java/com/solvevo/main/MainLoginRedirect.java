/*
 * Runnable that sends the user from MainActivity to the login screen and finishes MainActivity so
 * back navigation does not return to it.
 */
package com.solvevo.main;

import android.content.Intent;

class MainLoginRedirect implements Runnable {
    final MainActivity activity;

    MainLoginRedirect(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, UserLoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
