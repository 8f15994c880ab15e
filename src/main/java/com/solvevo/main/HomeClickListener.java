/*
 * Click handler for the header's right text that starts HomeActivity from the topic screen without
 * finishing that screen.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final TopicBaseActivity owner;

    HomeClickListener(TopicBaseActivity topicBaseActivity) {
        this.owner = topicBaseActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, HomeActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.startActivity(intent);
    }
}
