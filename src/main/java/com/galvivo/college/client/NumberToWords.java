package com.galvivo.college.client;

/**
 * Names of the powers of ten: scaleNames.getName(2) is "hundred", getName(6) "million", and a
 * negative exponent names a fraction of that many decimal digits, e.g. getName(-2) "hundredths"
 * and getName(-4) "ten-thousandths".
 */
public class NumberToWords {

	public static final NumberToWords scaleNames = new NumberToWords(
			new WordTable(1, "ten", "tenths"),
			new WordTable(2, "hundred", "hundredths"),
			new WordTable(3, "thousand", "thousandths"),
			new WordTable(6, "million", "millionths"),
			new WordTable(9, "billion", "billionths"),
			new WordTable(12, "trillion", "trillionths"),
			new WordTable(15, "quadrillion", "quadrillionths"),
			new WordTable(18, "quintillion", "quintillionths"),
			new WordTable(21, "sextillion", "sextillionths"),
			new WordTable(24, "septillion", "septillionths"),
			new WordTable(27, "octillion", "octillionths"),
			new WordTable(30, "nonillion", "nonillionths"),
			new WordTable(33, "decillion", "decillionths"),
			new WordTable(36, "undecillion", "undecillionths"),
			new WordTable(39, "duodecillion", "duodecillionths"),
			new WordTable(42, "tredecillion", "tredecillionths"),
			new WordTable(45, "quattuordecillion", "quattuordecillionths"),
			new WordTable(48, "quindecillion", "quindecillionths"),
			new WordTable(51, "sexdecillion", "sexdecillionths"),
			new WordTable(54, "septendecillion", "septendecillionths"),
			new WordTable(57, "octodecillion", "octodecillionths"),
			new WordTable(60, "novemdecillion", "novemdecillionths"),
			new WordTable(63, "vigintillion", "vigintillionths"));

	private static final int NAME = 0;
	private static final int FRACTION = 1;

	private final WordTable[] tables;

	private NumberToWords(WordTable... tables) {
		this.tables = tables;
	}

	private String find(int value, int form) {
		for (WordTable table : tables) {
			if (table.getValue() == value) {
				return table.getWord(form);
			}
		}
		return null;
	}

	/**
	 * An exponent without a name of its own gives an empty string; a fraction without one is
	 * built from "ten-" or "hundred-" and the fraction of the scale below, e.g. -5 gives
	 * hundred-thousandths.
	 */
	public String getName(int exponent) {
		if (exponent >= 0) {
			String name = find(exponent, NAME);
			return name == null ? "" : name;
		}
		int digits = -exponent;
		String name = find(digits, FRACTION);
		if (name == null) {
			String scale = find(digits - digits % 3, FRACTION);
			if (scale == null) {
				return "";
			}
			name = find(digits % 3, NAME) + "-" + scale;
		}
		return name;
	}
}
