/*
 * Moves word tiles between the two groups of TopicWordList. In "wait" mode the tapped tile is
 * handed to addChosenView and hidden. In "choose" mode the tile is removed from hasChooseGroup,
 * and the original with the same view id in optionViews is shown again.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

class WordTileClickListener implements View.OnClickListener {
    final TopicWordList activity;
    private String mode;
    public WordTileClickListener(TopicWordList activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TextView tileTextView = (TextView) view;
        Log.d("TopicWordList", "===" + tileTextView.getText());
        if ("wait".equals(this.mode)) {
            activity.addChosenView(tileTextView);
            // INVISIBLE rather than GONE keeps the empty slot, so the remaining tiles do not
            // shift.
            tileTextView.setVisibility(View.INVISIBLE);
        }
        if ("choose".equals(this.mode)) {
            tileTextView.setVisibility(View.GONE);
            int id = tileTextView.getId();
            if(activity.optionViews.containsKey(id)) {
                activity.optionViews.get(id).setVisibility(View.VISIBLE);
            }
            activity.hasChooseGroup.removeView(tileTextView);
        }
        // The check button is enabled exactly while at least one tile sits in hasChooseGroup.
        if (activity.hasChooseGroup.getAllChild().size() > 0) {
            activity.checkButton.setEnabled(true);
        } else {
            activity.checkButton.setEnabled(false);
        }
    }
}
