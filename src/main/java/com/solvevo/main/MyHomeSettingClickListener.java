/*
 * Click handler that creates an intent for the settings screen and hands it to the fragment's
 * openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeSettingClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeSettingClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyHomeSettingActivity.class);
        fragment.openPage(intent);
    }
}
