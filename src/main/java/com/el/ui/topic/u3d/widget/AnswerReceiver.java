package com.el.ui.topic.u3d.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.el.android.entity.AnswerBean;

/**
 * MessageDispatcher's broadcasts to the panel: each "answer" is kept in answerList and shown with
 * the reward action for its student; "com.galvivo.main.clearScreen" empties the answers shown.
 */
class AnswerReceiver extends BroadcastReceiver {

	final OperationView view;

	AnswerReceiver(OperationView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"answer".equals(intent.getAction())) {
			view.clearAnswers();
			return;
		}
		AnswerBean answerBean = new AnswerBean();
		answerBean.setUid(intent.getStringExtra("uid"));
		answerBean.setAnswerContent(intent.getStringExtra("content"));
		answerBean.setTopicId(view.topicId);
		OperationView.answerList.add(answerBean);
		view.addButton(view.answerLayout, answerBean.getUid() + ":" + answerBean.getAnswerContent(), "reward",
				answerBean.getUid());
	}
}
