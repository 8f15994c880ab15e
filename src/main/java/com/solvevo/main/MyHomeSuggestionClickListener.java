/*
 * Click handler that creates an intent for the suggestion screen and hands it to the fragment's
 * openPage rather than starting it here.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class MyHomeSuggestionClickListener implements View.OnClickListener {
    final MyHomeFragment fragment;

    MyHomeSuggestionClickListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OSuggestionActivity.class);
        fragment.openPage(intent);
    }
}
