/*
 * Routes XML text from the sync connection. handleXmlMessage parses it into a field map, handles
 * voice and u3d message types on the calling thread, and passes every other type to MessageQueue.
 * dispatchMessage switches on the same MsgType field for event, answer, game, reward and allResult
 * maps. The voice handlers update the shared ClassSession speech map and the SessionState indices,
 * drive ChatMessageSender recording and playback, and either write received clips to pcm files or
 * play them live. Results reach other components through broadcasts on the application context.
 */
package com.el.android.service;

import android.content.Intent;
import android.util.Base64;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.el.xml.XmlUtils;
import com.el.android.entity.SpeechBean;
import com.el.android.service.proxy.MessageQueue;
import com.el.android.service.speech.ChatMessageSender;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.SessionState;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.FileSdCardService;
import com.el.android.service.util.PathUtil;
import com.solvevo.audio.RealtimeVoicePlayer;

import java.util.Map;

public class MessageDispatcher {

	public static void sendClearScreen() {

		broadcastIntent(new Intent("com.galvivo.main.clearScreen"));
	}

	private static void broadcastIntent(Intent intent) {

		MyApplication.getInstance().sendBroadcast(intent);

	}

	public static void handleXmlMessage(Object receiveMsg) {

		// The parsed map must contain MsgType. If the key is missing, toString throws a
		// NullPointerException and nothing is dispatched.
		@SuppressWarnings("unchecked")
		Map<String, Object> map = XmlUtils.parseXml(receiveMsg.toString());

		String msgType = map.get("MsgType").toString();

		AppLog.logInfo("SyncClientReceiveService", "doXmlMessage==============" + receiveMsg);

		// Unknown types are queued too, so only the six listed types are handled at once.
		switch (msgType) {
		case "voice":
			handleVoice(map);
			break;
		case "voice.init":
			handleInit(map);
			break;
		case "voice.check":
			handleVoiceCheck(map);
			break;
		case "voice.mode":
			handleVoiceMode(map);
			break;
		case "voice.failure":
			handleFailure(map);
			break;
		case "u3d.move":
			handleTextContent(map);
			break;
		default:
			MessageQueue.getInstance().enqueue(map);
			break;
		}
	}

	/**
	 * A name passes only if it can stand as a single path component: no forward slash, backslash
	 * or NUL character, and not "." or "..". For example "u1" passes but "../u1" fails, so a
	 * sender id cannot point the pcm file outside its folder.
	 */
	private static boolean isPathSegment(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf('\0') < 0 && !".".equals(name)
				&& !"..".equals(name);
	}

	private static void writeVoiceFile(String voiceFileAdd, byte[] bytes,
			boolean isAppend) {

		AppLog.logInfo("SyncClientReceiveService", "writeVoiceFile:"
				+ bytes.length);

		// Write failures are only printed. The caller is not told, and the clip bytes are lost.
		FileSdCardService sdCardService = new FileSdCardService();

		try {
			sdCardService.writeBytesFile(voiceFileAdd, bytes, isAppend);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Merges mode tokens into the SpeechBean for uid and creates a bean the first time that uid is
	 * seen. Tokens apply in order, so "rStart|rStop" leaves the microphone at 0. Unknown tokens
	 * are ignored, and FromUserName is stored as toUid only when it is a String.
	 */
	public static void updateSpeechState(String uid, String[] modes,
			Map<String, Object> map) {

		Object toUid = map.get("FromUserName");

		Map<String, SpeechBean> sessionMap = ClassSession.getInstance()
				.getSessionMap();

		SpeechBean speechBean = sessionMap.get(uid);

		if (speechBean == null) {
			speechBean = new SpeechBean();
			speechBean.setUid(uid);
		}

		if (toUid instanceof String) {
			speechBean.setToUid(toUid.toString());
		}

		for (String mode : modes) {

			switch (mode) {
			case "rStop":
				speechBean.setMicrophone(0);
				break;
			case "rStart":
				speechBean.setMicrophone(1);
				break;
			case "pStop":
				speechBean.setSpeaker(0);
				break;
			case "pStart":
				speechBean.setSpeaker(1);
				break;
			default:
				break;
			}
		}
		// The map returned by getSessionMap is modified in place and then set back. The put is
		// what stores a newly created bean.
		sessionMap.put(uid, speechBean);
		ClassSession.getInstance().setSessionMap(sessionMap);
	}

	public static void dispatchMessage(Map<String, Object> map) {

		String msgType = map.get("MsgType").toString();

		AppLog.logInfo("SyncClientReceiveService", "msgType==============" + msgType);

		switch (msgType) {
		case "event":
			handleEvent(map);
			break;
		case "answer":
			handleAnswer(map);
			break;
		// Page maps, like unknown types, have no effect beyond the log line above.
		case "page":
			break;
		case "game":

			handleSceneChange(map);

			break;
		case "topic":
			handleTopic(map);
			break;
		case "reward":

			// The clear-screen broadcast is sent before the reward handler runs.
			sendClearScreen();

			handleReward(map);

			break;
		case "allResult":

			sendClearScreen();

			break;
		default:
			break;
		}

	}

	public static void handleTextContent(Map<String, Object> map) {
		Object o = map.get("Content");
		AppLog.logInfo("SyncClientReceiveService", "===" + o);
		if (o instanceof String) {

		}
	}

	public static void handleSceneChange(Map<String, Object> map) {

		Object param = map.get("Type");
		AppLog.logInfo("SyncClientReceiveService", "===" + param);
		if (param instanceof String) {
			switch (param.toString()) {
			case "changeScene":

				break;
			default:
				break;
			}

		}
	}

	public static void handleTopic(Map<String, Object> map) {

	}

	public static void handleReward(Map<String, Object> map) {

	}

	public static void handleAnswer(Map<String, Object> map) {

		Object content = map.get("Content");

		String param = "";

		if (content != null) {
			param = content.toString();
		}

		// The "answer" broadcast carries the sender uid, the content (empty when absent) and type
		// "add". FromUserName must be present, or toString throws.
		Intent intent = new Intent("answer");
		intent.putExtra("uid", map.get("FromUserName").toString());
		intent.putExtra("content", param);
		intent.putExtra("type", "add");
		broadcastIntent(intent);
	}

	public static void handleEvent(Map<String, Object> map) {

	}

	public static void handleFailure(Map<String, Object> map) {

		// The prompt is sent only when the error code is a String. Its text is a fixed prefix
		// saying the current state is unavailable, followed by the code.
		Object param = map.get("ErrorCode");
		if (param instanceof String) {
			Intent intent = new Intent("com.galvivo.main.tis");
			intent.putExtra("content", "当前状态不可用," + param.toString());
			broadcastIntent(intent);
		}
	}

	public static void handleInit(Map<String, Object> map) {
		Object obj = map.get("Content");
		if (obj instanceof String) {
			AppLog.logInfo("SyncClientReceiveService", "content:"
					+ obj.toString());
		}
	}

	public static void handleVoiceMode(Map<String, Object> map) {
		Object modeValue = map.get("Mode");
		Object doUidValue = map.get("DoUid");
		String modes = "";
		String doUid = "";

		if (modeValue != null) {
			modes = modeValue.toString();
		}

		if (doUidValue != null) {
			doUid = doUidValue.toString();
		}

		// Mode holds tokens separated by '|', so "rStart|pStop" yields two tokens handled in
		// order. A missing Mode gives one empty token, which no case matches.
		String[] tempModes = modes.split("\\|");

		// Recorder and player calls run only on the device whose user is DoUid. The speech state
		// below is updated for any DoUid.
		if (UserLearningData.getUserId().equals(doUid)) {

			for (String mode : tempModes) {
				switch (mode) {
				case "rStop":
					ChatMessageSender.enableRecording();
					break;
				case "rStart":

					Object type = map.get("VoiceType");

					AppLog.logInfo("SyncClientReceiveService", "启动：record:"
							+ type);
					// VoiceType "voiceMsg" sends a stored voice message to the sender. Any other
					// value, or no value, starts realtime voice.
					if (type != null && "voiceMsg".equals(type.toString())) {

						ChatMessageSender.sendVoiceMessage(map.get(
								"FromUserName").toString(), true, "id");
					}

					else {

						ChatMessageSender.sendRealtimeVoice(map.get(
								"FromUserName").toString(), true, "id");
					}

					break;
				case "pStop":
					ChatMessageSender.enableVoice();
					break;
				case "pStart":
					ChatMessageSender.disableRecording();
					break;
				default:
					break;
				}
			}
		}

		updateSpeechState(doUid, tempModes, map);

	}

	public static void handleVoiceCheck(Map<String, Object> map) {

		switch (map.get("Event").toString()) {

		case "tSpeaker":

			// When the teacher starts speaking, the end index becomes 1 and all per-user speech
			// state is cleared.
			SessionState.getInstance().setEndIndex(1);

			ClassSession.getInstance().getSessionMap().clear();

			if (UserLearningData.hasCourseState(null, null, "teacher")) {

				Object content = map.get("Content");

				AppLog.logInfo("SyncClientReceiveService", "doVoiceCheck:"
						+ content);

				// On the teacher's device, Content "speakerFile" sends a realtime command to the
				// subject group instead of starting realtime voice.
				if (content != null && "speakerFile".equals(content.toString())) {
					ChatMessageSender.sendRealtimeCommand(ClassSession
							.getInstance().getSubjectName(), true, "gid");
				} else {
					ChatMessageSender.enableVoice();
					ChatMessageSender.sendRealtimeVoice(ClassSession
							.getInstance().getSubjectName(), true, "gid");
				}

			} else {
				ChatMessageSender.enableRecording();
				ChatMessageSender.disableRecording();
			}

			break;

		case "tSpeakerStop":

			SessionState.getInstance().setEndIndex(0);
			if (UserLearningData.hasCourseState(null, null, "teacher")) {
				ChatMessageSender.enableRecording();
			} else {
				ChatMessageSender.enableVoice();
			}

			break;

		case "chatMode":
			Object obj = map.get("Content");
			if (obj != null) {

				String msg = "";

				// Content "1" announces that chatting is allowed, and any other value announces
				// that class is starting.
				if ("1".equals(obj.toString())) {
					msg = "现在可以闲聊了。。";
				} else {
					msg = "现在要上课了，不能闲聊了";
				}

				Intent intent = new Intent("com.galvivo.main.tis");
				intent.putExtra("content", msg);
				MyApplication.getInstance().sendBroadcast(intent);

				// parseInt throws NumberFormatException for non-numeric content, and by then the
				// prompt has already been broadcast.
				SessionState.getInstance().setStartIndex(
						Integer.parseInt(obj.toString()));

				SessionState.getInstance().getDataMap().clear();
			}

			break;

		default:
			break;
		}
	}

	public static void handleVoice(Map<String, Object> map) {

		// Content must be Base64 without line breaks. A missing Content or VoiceType throws before
		// anything is decoded.
		String message = map.get("Content").toString();

		String type = map.get("VoiceType").toString();

		byte[] bytes = Base64.decode(message, Base64.NO_WRAP);

		AppLog.logInfo("SyncReceiveClientService", "voiceType===" + type + "==");

		if ("voiceMsg".equals(type)) {

			// 生成音频文件
			String fromUserName = map.get("FromUserName").toString();

			// MsgId is used only when it is a String.
			Object msgIdValue = map.get("MsgId");

			String msgId = "";

			if (msgIdValue instanceof String) {
				msgId = msgIdValue.toString();
			}

			if (!isPathSegment(fromUserName) || !isPathSegment(msgId)) {
				AppLog.logInfo("SyncClientReceiveService", "invalid voice file name:"
						+ fromUserName + "," + msgId);
				return;
			}

			// The path comes from the current course and class ids plus the sender and message id.
			// Bytes are appended, so chunks with the same sender and MsgId build up in one pcm
			// file.
			String pcmPath = PathUtil.getPcmFilePath(ClassSession.getInstance()
					.getCourseId(), ClassSession.getInstance().getClassId(),
					fromUserName, msgId);

			AppLog.logInfo("SyncClientReceiveService", "fullPath:" + pcmPath);

			writeVoiceFile(pcmPath, bytes, true);

		} else if ("realTime".equals(type)) {

			// Realtime chunks are played immediately, and nothing is stored.
			RealtimeVoicePlayer.getInstance().play(bytes);

		} else {

			AppLog.logInfo("SyncReceiveClientService", "语音类型不识别");

		}

	}

}
