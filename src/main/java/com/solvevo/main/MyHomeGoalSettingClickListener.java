/*
 * Click handler that creates an intent for the goal-setting screen and hands it to the fragment's
 * openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeGoalSettingClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeGoalSettingClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OGoalSettingActivity.class);
        fragment.openPage(intent);
    }
}
