/*
 * Reads the typed verification code, trims it and stores it in activity.code. When it has exactly
 * 6 characters, the next button is disabled and checkCode is called; any other length shows a
 * toast.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

class VerifyCodeClickListener implements View.OnClickListener {
    final UserRegisterPhoneCodeActivity activity;

    VerifyCodeClickListener(UserRegisterPhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.code = activity.codeInput.getText().toString().trim();
        if (activity.code.length() != 6) {
            Toast.makeText(activity, "验证长度不对", Toast.LENGTH_SHORT).show();
        } else {
            activity.nextButton.setEnabled(false);
            activity.checkCode(activity.code);
        }
    }

}
