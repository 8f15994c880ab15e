/*
 * Builds message maps for the current classroom and posts them to the message endpoint through
 * sendSync, except endELClass, which posts to the service API. Page, empty and mode messages share
 * one header: the user id as sender, the classroom id as recipient, the current time, toIdType
 * "gid" and qname "sync". startRoomMode and stopRoomMode send a mode message through checkMode and
 * apply their local effect only when the server's reply decodes to Boolean true. The static
 * methods read CourseState.getCurrentClass().getClassroom(), so a current class with a classroom
 * must be set before they are called.
 */
package com.el.android.service.client;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.FlagSettings;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.speech.ChatMessageSender;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.games.SimpleCardTopic;
import com.ztools.xml.XMLReader;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClassRoomService extends HttpService {
	/**
	 * Used only by the log line in endELClass.
	 */
	private static String tag = "ClassRoomService";

	/**
	 * 发送页面同步
	 */
	public static String sendPageSync(Topic topic) {
		// The result is the outcome of sendSync turned into the string "true" or "false" by the ""
		// + concatenation.
		ClassRoomService cService = new ClassRoomService();
		Map map = new HashMap();
		map.put("fromUserName", UserLearningData
				.getUserId());
		map.put("toUserName", CourseState
				.getCurrentClass().getClassroom().getId());
		map.put("createTime", new Date().getTime());
		map.put("msgType", "page");
		map.put("toIdType",
				"gid");
		map.put("qname",
				"sync");

		// 统一包含在page同步中
		if (SimpleCardTopic.class.getName().equals(topic.getClass().getName())) {
			map.put("transId", ClassSession.getInstance()
					.getClassId());
			map.put("transType", "game");
			map.put("transOpt", "add");
			map.put("transAtomic", topic.getId());
		}
		// pageId is sent for every topic type, game or not.
		map.put("pageId", topic.getId());
		return "" + cService.sendSync(map);
	}
	
	/**
	 * 发送游戏引擎发送空同步
	 */
	public static String sendEmptySync(String atomic, String opt) {
		// Same header as the page sync, but msgType and transType are both "empty"; atomic and opt
		// are passed through as given, nulls included.
		ClassRoomService cService = new ClassRoomService();
		Map map = new HashMap();
		map.put("fromUserName", UserLearningData
				.getUserId());
		map.put("toUserName", CourseState
				.getCurrentClass().getClassroom().getId());
		map.put("createTime", new Date().getTime());
		map.put("msgType", "empty");
		map.put("toIdType",
				"gid");
		map.put("qname",
				"sync");
		
		//空同步相关设置
		map.put("transId", ClassSession.getInstance()
				.getClassId());
		map.put("transType", "empty");
		map.put("transOpt", opt);
		map.put("transAtomic", atomic);
		return "" + cService.sendSync(map);
	}

	/**
	 * 开启房间模式
	 */
	public static boolean startRoomMode() {
		// The classroom id is read before the mode check and becomes the target of the realtime
		// voice message.
		String rId = CourseState.getCurrentClass().getClassroom().getId();
		boolean isSucc = false;
		// The voice message goes out only when the server accepts the mode string "rStop|pStart".
		if (ClassRoomService.checkMode("rStop|pStart")) {
			isSucc = true;
			new ChatMessageSender();
			ChatMessageSender.sendRealtimeVoice(rId, true, "gid");
		}
		return isSucc;
	}

	/**
	 * 关闭房间模式
	 */
	public static boolean stopRoomMode() {
		boolean isSucc = false;
		if (ClassRoomService.checkMode("rStop|pStop")) {
			isSucc = true;
			// Offline mode is switched on only after the server accepts "rStop|pStop"; on failure
			// the flag is left as it was.
			FlagSettings.setOfflineMode(true);
		}
		return isSucc;
	}

	/**
	 * 检查当前模式
	 */
	public static boolean checkMode(String mode) {
		// Each call creates a new service, so it uses a new HttpRequester.
		ClassRoomService csService = new ClassRoomService();
		return csService.sendMode(mode);
	}

	/**
	 * 发送模式设置消息
	 */
	public boolean sendMode(String mode) {
		Map map = new HashMap();
		map.put("fromUserName", UserLearningData
				.getUserId());
		map.put("createTime", new Date().getTime());
		map.put("msgType", "mode");
		map.put("toIdType",
				"gid");
		map.put("qname",
				"sync");
		// The mode string is sent as given, e.g. "rStop|pStart" from startRoomMode.
		map.put("mode", mode);
		map.put("removeSelf", "true");
		map.put("toUserName", CourseState.getCurrentClass()
				.getClassroom().getId());
		return sendSync(map);
	}

	/**
	 * 完成直播教室
	 */
	public boolean endELClass(String courseId, String classId, String elcId) {
		boolean isSucc = false;
		Map map = new HashMap();
		map.put("courseId", courseId);
		map.put("ecgId", classId);
		map.put("elcId", elcId);
		// The classId argument is sent under the key ecgId, and the request goes to serviceApiUrl
		// rather than msgUrl.
		map.put("opt", "Service.endELClass");
		AppLog.logInfo(tag, "=========endCLass=========" + courseId + "==="
				+ classId + "===" + elcId + "===" + ServiceUrls.serviceApiUrl);
		String str = request(ServiceUrls.serviceApiUrl, map);
		if (!StringUtil.isEmpty(str)) {
			// The reply is XML decoded by XMLReader; only a decoded Boolean counts, so a null or
			// empty reply, or any other decoded type, gives false.
			Object obj = XMLReader.xmlStringToObject(str);
			if (obj instanceof Boolean) {
				isSucc = Boolean.parseBoolean(obj.toString());
			}
		}
		return isSucc;
	}

	/**
	 * 发送同步同步
	 */
	public boolean sendSync(Map map) {
		boolean isSucc = false;
		// Posts to msgUrl and applies the same rule: true only when the XML decodes to Boolean
		// true.
		String str = request(ServiceUrls.msgUrl, map);
		if (!StringUtil.isEmpty(str)) {
			Object obj = XMLReader.xmlStringToObject(str);
			if (obj instanceof Boolean) {
				isSucc = Boolean.parseBoolean(obj.toString());
			}
		}
		return isSucc;
	}

}
