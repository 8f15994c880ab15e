/*
 * Handles every button of the operation panel: each button gets its own listener, whose fixed
 * action string picks one branch and whose param carries a topic id or user id. Branches update
 * state shared on OperationView (topicId, topic, voiceOn, chatOn and the static answerList) and
 * hand network work to the view's Runnable tasks on new threads, so the UI thread does not wait on
 * it. The tasks read view.topicId and view.topic when they run, which is why those fields are set
 * before each thread starts.
 */
package com.el.ui.topic.u3d.widget;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.AnswerBean;
import com.el.android.entity.OutLineBean;
import com.el.android.service.AudioUploadService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.speech.ChatMessageSender;
import com.el.uc.entity.UserInfoBean;
import com.solvevo.main.HomeActivity;
import com.solvevo.main.LookMsgActivity;

import java.util.List;

class OperationClickListener implements View.OnClickListener {

	final OperationView view;
	
	private String action;
	private String param;

	public OperationClickListener(OperationView view, String action, String param) {
		this.view = view;
		this.action = action;
		this.param = param;
	}

	@Override
	public void onClick(View v) {
		// The cast holds because OperationView attaches these listeners only to Buttons; any other
		// view type would throw ClassCastException here.
		Button button = (Button) v;
		AppLog.logInfo("OperationView", action + "===" + param);
		//点击大纲
		if ("outLine".equals(action)) {
			
		}
		if ("begin".equals(action)) {
			view.topicId = param;
			new Thread(view.gameWelcomeTask).start();
		}
		if ("end".equals(action)) {
			view.topicId = param;
			new Thread(view.tgameCommitTask).start();
		}
		// The button id is the row index OperationView gave it, so it selects this topic's
		// OutLineBean. The button is disabled so this topic is not sent again from it, and old
		// answers are dropped from both the list and the screen before the new topic goes out.
		if ("topic".equals(action)) {
			view.topic = CourseState.getTopic(param);
			((OutLineBean) view.outLineList.get(button.getId())).setHasSend(true);
			button.setEnabled(false);
			view.topicId = param;
			OperationView.answerList.clear();
			view.clearAnswers();
			new Thread(view.beginTopicTask).start();
		}
		if ("voice".equals(action)) {
			// The flag is toggled first, then the button is relabelled with its next action and
			// the speech service is told to start or stop the teacher speaker for the current
			// subject.
			view.voiceOn = !view.voiceOn;
			if (view.voiceOn) {
				view.voiceButton.setText("停止语音");
				AppLog.logInfo("OperationView", "开始语音");
				ChatMessageSender.sendTeacherSpeaker(ClassSession
						.getInstance().getSubjectName(), null);
			} else {
				view.voiceButton.setText("开始语音");
				AppLog.logInfo("OperationView", "停止语音");
				ChatMessageSender.sendTeacherSpeakerStop(ClassSession
						.getInstance().getSubjectName(), null);
			}
		}
		if ("chatAction".equals(action)) {
			// Chat mode is sent as "1" when turned on and "0" when turned off.
			view.chatOn = !view.chatOn;
			if (view.chatOn) {
				view.chatButton.setText("停止闲聊");
				AppLog.logInfo("OperationView", "开始闲聊");
				ChatMessageSender.sendChatMode("1");
			} else {
				view.chatButton.setText("开始闲聊");
				AppLog.logInfo("OperationView", "停止闲聊");
				ChatMessageSender.sendChatMode("0");
			}
		}
		// Joins the collected answers one per line as name:answer, using the uid when the nickname
		// is null; e.g. Amy answering "cat" and uid u7 with no nickname answering "dog" give
		// "Amy:cat\nu7:dog\n". With no answers an empty string is sent to the classroom.
		if ("syncResult".equals(action)) {
			StringBuffer sb = new StringBuffer();
			for (AnswerBean answerBean : (List<AnswerBean>) OperationView.answerList) {
				AppLog.logInfo("OperationView", "syncResult0:" + answerBean.getAnswerContent());
				sb.append(answerBean.getNickName() != null ? answerBean.getNickName() : answerBean.getUid())
				.append(":").append(answerBean.getAnswerContent()).append("\n");
			}
			AppLog.logInfo("OperationView",
					"syncResult:" + sb.toString());
			AudioUploadService.sendClassMessage(CourseState
					.getCurrentClass().getClassroom().getId(), sb
					.toString());
		}
		// The reward message names the user by nickname, falling back to the raw id in param when
		// no user is found or the nickname is empty; the reward is then logged on a background
		// thread.
		if ("reward".equals(action)) {
			String uidNick = "";
			UserInfoBean userInfo = UserLearningData.getUserInfoById(param);
			if(userInfo != null){
				uidNick = userInfo.getNiceName();
			}
			AppLog.logInfo("OperationView", "id:" + param
					+ "===" + uidNick);
			if (StringUtil.isEmpty(uidNick)) {
				uidNick = param;
			}

			AudioUploadService.sendUserMessage(CourseState
					.getCurrentClass().getClassroom().getId(), param, uidNick
					+ "：你真棒！");
			new Thread(new RewardLogTask(view, param, "reward")).start();
		}
		// Runs LogResultTask, which ends the class through ClassRoomService and logs the boolean
		// result.
		if ("classEnd".equals(action)) {
			new Thread(view.classEndTask).start();
		}
		if ("goHome".equals(action)) {
			// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when view.context is not an
			// Activity.
			Intent intent = new Intent(view.context, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.context.startActivity(intent);
		}
		if ("close".equals(action)) {
			AppLog.logInfo("OperationView", "mCallBackListener=======");
			// Leaves the room mode that showing the panel entered; the callback listener, if set,
			// leaves the class.
			new Thread(view.serviceStopTask).start();
			if (view.callBackListener != null) {
				view.callBackListener.onComplete();
			}
		}
		if ("lookMsg".equals(action)) {
			Intent intent = new Intent(view.context, LookMsgActivity.class);
			view.context.startActivity(intent);
		}
	}

}
