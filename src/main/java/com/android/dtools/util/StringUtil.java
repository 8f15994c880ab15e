package com.android.dtools.util;

public class StringUtil {

	/** true for null or "" */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** true for null, "" or whitespace only */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
