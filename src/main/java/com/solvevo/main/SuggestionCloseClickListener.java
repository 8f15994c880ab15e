/*
 * Close button handler that finishes the suggestion screen without submitting anything.
 */
package com.solvevo.main;

import android.view.View;

class SuggestionCloseClickListener implements View.OnClickListener{
    final OSuggestionActivity owner;

    SuggestionCloseClickListener(OSuggestionActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
