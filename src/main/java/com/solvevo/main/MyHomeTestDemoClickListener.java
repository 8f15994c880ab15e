/*
 * Click handler that starts the test demo list directly on the fragment's activity, bypassing the
 * openPage used by the other My-home listeners.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeTestDemoClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeTestDemoClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TestDemoListActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
