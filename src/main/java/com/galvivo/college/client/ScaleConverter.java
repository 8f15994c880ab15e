/*
 * Spells a digit string by splitting it above its last scale digits. The high digits, of which
 * only the last three count because they go through HundredsConverter, are followed by the scale
 * name. The low digits go to a chain of converters whose scale drops by three, ending at
 * HundredsConverter.
 */
package com.galvivo.college.client;

public class ScaleConverter extends NumberConverter {
	
	private int scale;
	
	/**
	 * Hundreds converter.
	 */
	private HundredsConverter hundredsConverter = new HundredsConverter();
	
	/*
	 * Converter for the lower part of the number.
	 */
	private NumberConverter nextConverter;

	public ScaleConverter(int scale) {
		// Scale 6 chains to a ScaleConverter of scale 3, which ends at a HundredsConverter.
		if (scale <= 3)
			nextConverter = hundredsConverter;
		else
			nextConverter = new ScaleConverter(scale - 3);
		this.scale = scale;
	}

	public String getScaleName() {
		return NumberToWords.scaleNames.getName(getScale());
	}
	
	@Override
	public String toWords(String unscaled) {
		StringBuilder  sb    = new StringBuilder();
		String         part1 = "";
		String         part2 = unscaled;
		// With scale 6, "1234567" splits into "1" and "234567". A string shorter than scale has no
		// high part, so only the low words appear.
		if (unscaled.length() < getScale()) {
			part1 = "";
		} else {
			int subEnd = unscaled.length() - getScale();
			part1 = unscaled.substring(0,subEnd);
			part2 = unscaled.substring(subEnd);
		}
		
		String highWords = getHundredsConverter().toWords(part1);
		String lowWords = getNextConverter().toWords(part2);
		
		// Spaces go only between non-empty parts, so a zero high part adds no scale name.
		if (!highWords.isEmpty()) {
			sb.append(highWords);
			sb.append(" ");
			sb.append(getScaleName());
			if (!lowWords.isEmpty()) {
			  sb.append(" ");
			}
		}
		
		if (!lowWords.isEmpty()) {
			sb.append(lowWords);
		}
		
		return sb.toString();
	}
	
	public int getScale() {
	      return scale;
	}

	protected NumberConverter getHundredsConverter() {
	      return hundredsConverter;
	}
	protected NumberConverter getNextConverter() {
	      return nextConverter;
	}
	
	
}
