package com.android.dtools.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the recognizer's dictation JSON: {"ws":[{"cw":[{"w":"word"}]}, ...]}.
 */
public class SpeechResultParser {

	/**
	 * The best candidate (cw[0].w) of every ws entry, joined as they come; the words carry their
	 * own spacing. Gives "" for bad JSON.
	 */
	public static String parseSpeechResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
