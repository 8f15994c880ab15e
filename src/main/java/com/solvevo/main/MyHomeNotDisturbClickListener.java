/*
 * Click handler that creates an intent for the do-not-disturb screen and hands it to the
 * fragment's openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeNotDisturbClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeNotDisturbClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ONotDisturbActivity.class);
        fragment.openPage(intent);
    }
}
