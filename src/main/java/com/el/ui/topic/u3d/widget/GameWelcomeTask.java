/*
 * Run off the UI thread by a "begin" click: switches the game scene to "GameWelcome" for the
 * current class and the view's topicId, then starts that topic in the game engine.
 */
package com.el.ui.topic.u3d.widget;

import com.el.android.service.client.GameEngineService;
import com.el.android.service.learning.ClassSession;

class GameWelcomeTask implements Runnable{

	final OperationView view;
	
	GameWelcomeTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		GameEngineService gameService = new GameEngineService();
		gameService.changeScene("GameWelcome",ClassSession.getInstance().getClassId(),view.topicId,"add");
		gameService.startTopic(ClassSession.getInstance().getClassId(), view.topicId);
	}

}
