/*
 * Stateless helpers for number rounding and percentages, random values, UUIDs, shallow map copies,
 * input validation, date formatting, punctuation removal and English suffix stripping. Each builds
 * its formatter, pattern or Random per call, so no state is shared between calls.
 */
package com.android.dtools.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CommonUtils
 */
public class CommonUtils {

	/**
	 * 处理保留两位小数
	 */
	public static float roundTwoDecimals(float x) {
		// US locale keeps the decimal separator a dot and grouping is off, so the formatted text
		// stays parseable by Float.parseFloat; 3.14159 becomes "3.14" and then 3.14f.
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setGroupingUsed(false);
		numberFormat.setMaximumFractionDigits(2);// 最大小数位数
		return Float.parseFloat(numberFormat.format(x));
	}
	
	public static float bytesToMb(long size){
		// 1048576 is 1024 times 1024; 1572864 bytes gives 1.5.
		return roundTwoDecimals(size/1048576f);
	}

	/**
	 * 浮点比较
	 */
	public static int compareFloat(float a, float b) {
		return (Float.valueOf(a)).compareTo(Float.valueOf(b));
	}

	/**
	 * 随机生成 -maxint~maxint 之间的整数，奇数结果会减去 maxint 变为负数
	 *
	 * @param maxint
	 *            上限
	 */
	public static int randomInt(int maxint) {
		Random random = new Random();
		// maxint must be positive or nextInt throws. With maxint 10, an even r such as 4 is
		// returned as is, while an odd r such as 7 becomes -3.
		int r = random.nextInt(maxint);
		if (r % 2 != 0) {
			r = r - maxint;
		}
		return r;
	}

	/**
	 * 百分比 取整
	 *
	 * @return a/b百分比取值; 0 when b is 0
	 */
	public static int percentOf(int a, int b) {
		if (b == 0) {
			return 0;
		}
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setGroupingUsed(false);
		numberFormat.setMaximumFractionDigits(0);
		// Rounds to a whole percent; with a 1 and b 3 the value 33.33 formats as "33" and returns
		// 33.
		return Integer.parseInt(numberFormat.format(((float) a / b) * 100));
	}

	/**
	 * 获得不带连接符的UUID
	 */
	public static String generateUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 浅copy一个map
	 *
	 * @param map
	 *            原始map
	 */
	@SuppressWarnings("rawtypes")
	public static Map copyMap(Map map) {
		Map<String, Object> copy = null;
		if (map != null) {
			Set keys = map.keySet();
			copy = new HashMap<String, Object>();
			for (Object key : keys) {
				// Keys are cast to String, so a non-String key throws ClassCastException; values
				// are shared, not copied, and a null map returns null.
				copy.put((String) key, map.get(key));
			}
		}
		return copy;
	}

	/**
	 * 校验邮箱
	 */
	public static boolean isValidEmail(String email) {
		return email
				.matches("^([a-z0-9A-Z]+[-|_\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
	}

	/**
	 * 百分比 取整
	 *
	 * @return a/b 的百分比取整；a 或 b 为 NaN、b 不大于 0 或结果无法解析时返回 0
	 */
	public static int percentageInt(float a, float b) {
		int per = 0;
		if (!Float.isNaN(a) && !Float.isNaN(b) && Float.compare(b, 0) > 0
				&& b != 0) {
			// The default locale and grouping are used here, so a result such as 1234 formats as
			// "1,234" and a negative one as "-50"; isNumeric rejects both, leaving 0.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(0);
			String zz = numberFormat.format((a / b) * 100);
			if (isNumeric(zz))
				per = Integer.parseInt(zz);
		}
		return per;
	}

	/**
	 * 格式化日期,中文格式
	 *
	 * @param date
	 *            Date
	 */
	public static String formatChineseDateTime(Date date) {
		String formatStr = null;
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm");
			formatStr = sdf.format(date);
		}
		return formatStr;
	}

	/**
	 * 判断是否是数字
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 获取当日 00:00.00的毫秒时间
	 *
	 * @param date
	 *            Date
	 */
	public static long toDayMillis(Date date) {
		long millis = 0;
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				// Formatting to a date-only string and parsing it back drops the time of day,
				// giving midnight in the default time zone.
				Date todayDate = sdf.parse(sdf.format(date));
				millis = todayDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return millis;
	}

	/**
	 * 校验手机号
	 */
	public static boolean isValidPhone(String phone) {
		// Accepts 11 digits starting with 13 or 18 followed by any digit, or 15 followed by any
		// digit except 4.
		String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		return Pattern.compile(telRegex).matcher(phone).matches();
	}

	/**
	 * 检查网址是否可达
	 */
	public static boolean isUrlReachable(String url) {
		InputStream in = null;
		try {
			URL u = new URL(url);
			in = u.openStream();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 去掉标点符号
	 */
	public static String removePunctuation(String target) {
		String regEx = "[!$&:;,.?；。，？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(target);
		return m.replaceAll("").trim();
	}

	/**
	 * 去掉后缀
	 */
	public static String stripSuffix(String word) {
		String[] suffix = new String[] { "'ll", "'m", "'d", "'s", "n't",
				"'re", "ies", "es", "s", "ing", "able", "er", "or", "ed", "d" };
		if (word == null || "".equals(word)) {
			return word;
		} else {
			// The first suffix in array order wins, so "ies" is tried before "es" and "s":
			// "cities" loses "ies" and gains "y" to give "city", while "boxes" gives "box".
			for (String a : suffix) {
				if (word.endsWith(a)) {
					word.toLowerCase();
					word = word.substring(0, word.length() - a.length());
					if ("ies".equals(a)) {
						word = word.concat("y");
					}
					break;
				}
			}
			return word;
		}
	}

	/**
	 * 格式化日期
	 *
	 * @param date
	 *            Date
	 */
	public String formatDateTime(Date date) {
		String formatStr = null;
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatStr = sdf.format(date);
		}
		return formatStr;
	}
}
