/*
 * Click handler that creates an intent for the personal-info screen and hands it to the fragment's
 * openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomePersonalClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomePersonalClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyHomePersonalActivity.class);
        fragment.openPage(intent);
    }
}
