/*
 * Stores each reported topic's totalScore in the game page's params under its topic id. It then
 * enables the check button, even when no data arrived.
 */
package com.solvevo.main;

import com.solvevo.callback.DataListener;

import java.util.Map;

class TopicScoreCallback implements DataListener {
    final PageGameViewAndRead owner;

	TopicScoreCallback(PageGameViewAndRead owner){
		this.owner = owner;
	}

	public void onComplete() {
	}

    public void onData(Object resultObj) {
        if (resultObj != null) {
            Map<String, Object> resultMap = (Map<String, Object>) resultObj;
            // A repeated topic id replaces the score stored for it earlier.
            owner.params.put(resultMap.get("topicId").toString(), resultMap.get("totalScore"));
        }
        owner.checkButton.setEnabled(true);
    }

}
