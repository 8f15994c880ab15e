package com.android.dtools.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the app's asset files: help.json (the FAQ screen's [title, content] pairs), words.json
 * (word -> {"P": phonetic, "T": [meanings]}) and phones.txt (one word a line followed by its
 * phones, for EvaluatorController). A file that can't be read gives an empty help list and a null
 * dictionary.
 */
public class AssetReader {
	/** weight of each dictionary phone, the weight EvaluatorController gives its rule phones */
	private static final Float PHONE_WEIGHT = 15f;

	private final Context context;

	public AssetReader(Context context) {
		this.context = context;
	}

	private String readAsset(String name) throws IOException {
		StringBuilder text = new StringBuilder();
		try (BufferedReader reader = open(name)) {
			char[] buf = new char[8192];
			int n;
			while ((n = reader.read(buf)) > 0) {
				text.append(buf, 0, n);
			}
		}
		return text.toString();
	}

	private BufferedReader open(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		return new BufferedReader(new InputStreamReader(in, "UTF-8"));
	}

	public List<String[]> loadHelpList() {
		List<String[]> list = new ArrayList<String[]>();
		try {
			JSONArray array = new JSONArray(readAsset("help.json"));
			for (int i = 0; i < array.length(); i++) {
				JSONArray pair = array.getJSONArray(i);
				list.add(new String[] { pair.getString(0), pair.getString(1) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public JSONObject loadAppWordDict() {
		try {
			return new JSONObject(readAsset("words.json"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** lower-case word -> List of Object[]{phone, weight} */
	public Map loadDict() {
		Map<String, List<Object[]>> dict = new HashMap<String, List<Object[]>>();
		try (BufferedReader reader = open("phones.txt")) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length < 2 || parts[0].startsWith("#")) {
					continue;
				}
				List<Object[]> phones = new ArrayList<Object[]>();
				for (int i = 1; i < parts.length; i++) {
					phones.add(new Object[] { parts[i], PHONE_WEIGHT });
				}
				dict.put(parts[0].toLowerCase(), phones);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return dict;
	}
}
