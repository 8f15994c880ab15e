/*
 * Sends topic-session commands to topicSessionUrl through fetchRaw. startTopic and stopTopic carry
 * only the class id (ecgId) and the topic id. changeScene adds a sync message header and a game
 * transaction. Every method drops the server reply, so callers get no sign of success.
 */
package com.el.android.service.client;

import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GameEngineService extends HttpService {
	private String tag = "GameEngineService";

	/**
	 * 启动游戏引擎用户会话
	 * 
	 * @param tId
	 *            主题id
	 */
	public void startTopic(String ecgId, String tId) {
		Map map = new HashMap();
		map.put("opt", "TopicSessionMgr.start");
		map.put("ecgId", ecgId);
		map.put("tId", tId);
		// The reply is dropped; the method returns nothing.
		fetchRaw(map);
	}

	/**
	 * 停止游戏引擎用户会话
	 * 
	 * @param tId
	 *            主题id
	 */
	public void stopTopic(String ecgId, String tId) {
		Map map = new HashMap();
		map.put("opt", "TopicSessionMgr.stop");
		map.put("ecgId", ecgId);
		map.put("tId", tId);
		fetchRaw(map);
	}

	/**
	 * 游戏引擎 更改场景
	 * 
	 * @param tId
	 *            主题id
	 */
	public void changeScene(String content, String ecgId, String tId,
			String transOpt) {
		Map map = new HashMap();
		map.put("ecgId", ecgId);
		map.put("tId", tId); // 发到平台的参数
		// opt TopicSessionMgr.execute with cmd changeScene selects the operation; the fields below
		// follow the sync message header, but the recipient is the class session's subject name,
		// not a classroom id.
		map.put("opt", "TopicSessionMgr.execute");
		map.put("cmd", "changeScene");

		map.put("fromUserName", UserLearningData
				.getUserId());
		map.put("toUserName", ClassSession.getInstance()
				.getSubjectName());
		map.put("createTime", new Date().getTime());
		map.put("msgType", "game");
		map.put("type", "changeScene");
		map.put("toIdType",
				"gid");
		map.put("qname",
				"sync");

		map.put("content", content);
		map.put("transId", ClassSession.getInstance()
				.getClassId());
		map.put("transType", "game");
		// transOpt is left out when empty; transAtomic is always the topic id.
		if (StringUtil.isNotEmpty(transOpt)) {
			map.put("transOpt", transOpt);
		}
		map.put("transAtomic", tId);
		fetchRaw(map);
	}

	/**
	 * json字符串
	 */
	public String fetchRaw(Map map) {
		return super.request(ServiceUrls.topicSessionUrl, map);
	}
}
