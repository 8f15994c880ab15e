/*
 * Run off the UI thread by an "end" click: switches the game scene to "Tgame" for the view's
 * topicId, sends a "commit" sync for that topic, then stops the topic in the game engine.
 */
package com.el.ui.topic.u3d.widget;

import com.el.android.service.client.ClassRoomService;
import com.el.android.service.client.GameEngineService;
import com.el.android.service.learning.ClassSession;

class TgameCommitTask implements Runnable{

	final OperationView view;
	
	TgameCommitTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		GameEngineService gameService = new GameEngineService();
		gameService.changeScene("Tgame",ClassSession.getInstance().getClassId(),view.topicId,"add");
		ClassRoomService.sendEmptySync(view.topicId,"commit");
		//通知GameEngine结束当前题目
		gameService.stopTopic(ClassSession.getInstance().getClassId(), view.topicId);
	}

}
