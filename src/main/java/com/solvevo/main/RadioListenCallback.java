/*
 * Records each answer's weight in the page's answers map, keyed by topic id. Every data or
 * completion call re-enables the check button and updates the secondary progress, even when the
 * item is null.
 */
package com.solvevo.main;

import com.solvevo.callback.DataListener;

import java.util.Map;

public class RadioListenCallback implements DataListener {

	final PageRadioListenAndChoose choose;

	public RadioListenCallback(PageRadioListenAndChoose choose) {
		this.choose = choose;
	}

	@Override
	public void onData(Object item) {
		if(item != null){
			Map node = (Map) item;
			choose.answers.put(node.get("topicId").toString(), node.get("weight"));
		}
		choose.checkButton.setEnabled(true);
		choose.updateSecondaryProgress();
	}
	@Override
	public void onComplete() {
		choose.checkButton.setEnabled(true);
		choose.updateSecondaryProgress();
	}
}
