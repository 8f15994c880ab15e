package com.galvivo.college.client;

/**
 * Translates numbers below twenty to words.
 */
public class UnitsConverter extends NumberConverter {

	private static final String[] UNIT_WORDS = { "", "one", "two", "three", "four", "five", "six",
			"seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
			"sixteen", "seventeen", "eighteen", "nineteen" };

	/**
	 * Only the value below twenty counts, e.g. "13" gives thirteen; 0 gives an empty string.
	 */
	@Override
	public String toWords(String num) {
		return UNIT_WORDS[Integer.valueOf(num, 10) % 20];
	}
}
