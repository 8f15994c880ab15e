/*
 * Click handler that creates an intent for the clear-cache screen and hands it to the fragment's
 * openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeClearCacheClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeClearCacheClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OClearCacheActivity.class);
        fragment.openPage(intent);
    }
}
