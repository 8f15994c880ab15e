/*
 * Builds Tag, Profile and Reply messages, turns each into XML through XmlUtils, and hands the text
 * to sendMessage, which forwards it to the NettyClientService singleton. Most helpers set the
 * sender to the current learning user. The two line builders instead use toUid as the sender and
 * address the "syncServer" peer. buildLineMessage returns the XML rather than sending it.
 */
package com.el.android.service;

import android.content.Context;
import android.util.Log;

import com.android.dtools.util.MyApplication;
import com.el.xml.Profile;
import com.el.xml.Reply;
import com.el.xml.Tag;
import com.el.xml.XmlUtils;
import com.el.android.http.okhttp.AppCookieStore;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.NettyClientService;

import java.util.Date;

/**
 * Serialises messages to XML and sends each one through the running NettyClientService (dropped
 * while it is not created yet).
 */
public class AudioUploadService {

	public static void sendMessage(Object msg) {

		// getInstance can return null before the client service exists. The message is then lost,
		// with no retry or queueing here.
		NettyClientService service = NettyClientService.getInstance();

		if (service != null) {
			service.sendMessage(msg);
		}

	}

	public static void sendAllResult(String subjectId, String isSend) {

		// The result report goes to a whole subject through the gid target type. isSend travels in
		// the code field, and flag is always the text "false".
		Tag temp = new Tag();
		temp.setFromUserName(UserLearningData.getUserId());
		temp.setToUserName(subjectId);
		temp.setFlag("false");
		temp.setCode(isSend);
		temp.setMsgType("allResult");
		temp.setTargetType("gid");

		String msg = XmlUtils.toXml(temp);

		sendMessage(msg);

		Log.d("SyncClientSendService", "syncResult:" + subjectId + ";" + isSend);
	}

	public static void sendRewardUser(String userId, String code, String type) {

		// The reward is addressed to one user id but still uses target type gid. The reward kind
		// goes in tag and the code goes in mode.
		Profile temp = new Profile();
		temp.setFromUserName(UserLearningData.getUserId());
		temp.setToUserName(userId);
		temp.setTargetType("gid");
		temp.setMsgType("reward");
		temp.setTag(type);
		temp.setMode(code);
		temp.setFlag("false");

		String msg = XmlUtils.toXml(temp);

		sendMessage(msg);

		Log.d("SyncClientSendService", "syncRewardUser:" + code);
	}

	public static void sendServerLine(String toUid, String lable) {

		new AppCookieStore(MyApplication.getInstance());

		// Concatenating the null literal gives the text "null;" followed by toUid, so a toUid of
		// "42" yields the nickname "null;42".
		String nickname = null + ";" + toUid;

		Reply temp = new Reply();
		temp.setFromUserName(toUid);
		temp.setCreateTime(new Date().getTime());
		temp.setState(0);
		temp.setMsgType("line");
		temp.setLabel(lable);
		temp.setNickname(nickname);
		temp.setToUserName("syncServer");

		String line = XmlUtils.toXml(temp);

		sendMessage(line);

	}

	/**
	 * Sends a text to the whole classroom (a "gid" target).
	 */
	public static void sendClassMessage(String classroomId, String text) {
		sendText(classroomId, "gid", null, text);
	}

	/**
	 * Sends a text to one user ("uid" target) of the classroom, whose id goes in the label.
	 */
	public static void sendUserMessage(String classroomId, String uid, String text) {
		sendText(uid, "uid", classroomId, text);
	}

	/**
	 * Shared builder for class texts and user texts. The sender is the current user, createTime is
	 * the current epoch milliseconds, and label is null for class-wide texts.
	 */
	private static void sendText(String toUserName, String targetType, String label, String text) {
		Reply temp = new Reply();
		temp.setFromUserName(UserLearningData.getUserId());
		temp.setToUserName(toUserName);
		temp.setTargetType(targetType);
		temp.setMsgType("text");
		temp.setCreateTime(new Date().getTime());
		temp.setLabel(label);
		temp.setContent(text);

		sendMessage(XmlUtils.toXml(temp));
	}

	public static String buildLineMessage(String toUid, String lable) {

		// getAppContext is used only when getInstance returns null.
		Context context = MyApplication.getInstance();

		if (context != null) {
			new AppCookieStore(MyApplication.getInstance());
		} else {
			new AppCookieStore(MyApplication.getAppContext());
		}

		String nickname = null + ";" + toUid;

		// These fields are set exactly as in sendServerLine, so both produce the same XML apart
		// from createTime.
		Reply temp = new Reply();
		temp.setFromUserName(toUid);
		temp.setCreateTime(new Date().getTime());
		temp.setState(0);
		temp.setMsgType("line");
		temp.setLabel(lable);
		temp.setNickname(nickname);
		temp.setToUserName("syncServer");

		String line = XmlUtils.toXml(temp);

		return line;

	}

}
