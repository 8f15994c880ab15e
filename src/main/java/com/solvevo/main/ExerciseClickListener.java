/*
 * Submits the page's exercise scores and closes the game screen with result code 1 when its button
 * is clicked.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class ExerciseClickListener implements View.OnClickListener {
    final PageGameViewAndRead owner;

	ExerciseClickListener(PageGameViewAndRead owner){
		this.owner = owner;
	}

    public void onClick(View view) {
        // Submitted before finish, while the owner's page and params are still in hand.
        owner.submitTopic(owner.page.getId(), owner.params, "exercise");
        Intent intent = new Intent();
        intent.putExtra("test", "dws");
        owner.setResult(1, intent);
        owner.finish();
    }

}
