/*
 * Links the exercise screens to CourseState and the speech components. The two answer checks join
 * the chosen option strings with spaces, record them through the course client for the current
 * user, and read the verdict from the returned map. The other methods only forward to CourseState
 * page counters, SoundEffectPlayer or XunfeiSpeechSynthesizer.
 */
package com.el.android.service;

import com.android.dtools.util.AppLog;
import com.el.android.service.speech.SoundEffectPlayer;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.galvivo.college.beans.ta.User;

import java.util.List;
import java.util.Map;

public class OptionChecker {

	public static int getCurrentTopicIndex() {
		return CourseState.getPageCount();
	}

	/**
	 * Returns the text 正确 (correct) or 不正确 (incorrect) instead of a boolean. With no course
	 * client, it returns 不正确 without recording anything.
	 */
	public static String getAnswerResult(@SuppressWarnings("rawtypes") List listResult, String topicImei) {
		String str = "不正确";
		StringBuffer sb = new StringBuffer();

		@SuppressWarnings("unchecked")
		List<String> list = listResult;

		// Each element is cast to String, so a non-String element throws ClassCastException. Each
		// option gets a leading space and the result is trimmed, so ["A","C"] becomes "A C".
		for (String string : list) {
			sb.append(" ");
			sb.append(string);
		}

		User user = new User();

		user.setId(UserLearningData.getUserId());

		AppLog.logInfo("PersonalTopicService", "=============" + sb.toString().trim());

		Map<String, Object[]> map = null;

		String key;

		if (CourseState.getInstance().getClient() == null) {
			return str;
		} else {
			map = CourseState.getInstance().getClient().recordAnswer(null, topicImei, sb.toString().trim(), user);

			// The result map is keyed by user id and topic joined with an underscore, such as
			// "7_q3". The answer counts as correct only when that entry has exactly four values
			// and the fourth prints as "true".
			key = UserLearningData.getUserId() + "_" + topicImei;

			Object[] values = null;

			// A null map keeps the default incorrect text.
			if (map != null) {

				if (map.containsKey(key)) {
					values = map.get(key);
				}

				if (values != null && values.length == 4 && "true".equals(values[3].toString())) {
					str = "正确";
				} else {
					str = "不正确";
				}
			}

			return str;
		}

	}

	public static void updateProgress(int index, int number) {
		SoundEffectPlayer.play(index, number);
	}

	public static void submitTopic(String evt, String topicType) {

		XunfeiSpeechSynthesizer.getInstance().speakTagged(evt, topicType, null, null);
	}

	public static int getTotalTopics() {
		return CourseState.getLrPageCount();
	}

	/**
	 * Records and looks up the answer the same way as getAnswerResult. It returns false for a
	 * missing client, map, entry or verdict.
	 */
	public static boolean isAnswerCorrect(@SuppressWarnings("rawtypes") List listResult, String topicImei) {
		boolean flag = false;
		StringBuffer sb = new StringBuffer();

		@SuppressWarnings("unchecked")
		List<String> list = listResult;

		for (String string : list) {
			sb.append(" ");
			sb.append(string);
		}

		User user = new User();

		user.setId(UserLearningData.getUserId());

		AppLog.logInfo("PersonalTopicService", "=============" + sb.toString().trim());

		Map<String, Object[]> map = null;

		String key;

		if (CourseState.getInstance().getClient() == null) {
			return false;
		}

		map = CourseState.getInstance().getClient().recordAnswer(null, topicImei, sb.toString().trim(), user);
		AppLog.logInfo("PersonalTopicService", "=====map========" + map);

		key = UserLearningData.getUserId() + "_" + topicImei;

		Object[] values = null;

		if (map != null) {

			if (map.containsKey(key)) {
				values = map.get(key);
			}

			if (values != null && values.length == 4 && "true".equals(values[3].toString())) {
				flag = true;
			}
		}
		return flag;
	}

	public static int getTopicStatus() {

		return CourseState.getExercisePageCount();
	}

}
