/*
 * Spells a decimal string in words. A leading minus is stripped, the integer digits and fraction
 * digits are each converted by a ScaleConverter chain, and the fraction words are followed by the
 * scale name for minus the fraction's digit count.
 */
package com.galvivo.college.client;

public class DecimalConverter extends NumberConverter {
	
	private static String minusWord = "minus";
	private static String andWord = "and";

	private static String zeroWord = "zero";

	/**
	 * Splits the integer at 63 digits and recurses downward in steps of three.
	 */
	private NumberConverter integerConverter = new ScaleConverter(63);

	/**
	 * Converts a decimal number, optionally negative, to words.
	 */
	@Override
	public String toWords(String unscaled) {
	   String      words = null, fractionDigits = null;
	   /*
	    * If the number is negative work with its absolute value
	    */
	   boolean     minus = false;
	   if (unscaled.startsWith("-")) {
		   unscaled = unscaled.substring(1);
		   minus = true;
	   }
	   
	   //
	   // Fetch the integer part and fractional part
	   //
	   int decimalIdx = unscaled.indexOf(".");
	   if (decimalIdx >= 0) {
		   fractionDigits = unscaled.substring(decimalIdx+1);
		   unscaled = unscaled.substring(0,decimalIdx);
	   } else {
		   fractionDigits = null;
	   }

	   words = integerConverter.toWords(unscaled);
	   String      fractionWords = (fractionDigits == null || fractionDigits.isEmpty()) ? "" : integerConverter.toWords(fractionDigits);
	   // An empty integer part becomes "zero", and the minus is kept only when there is a
	   // fraction, so "-0" gives "zero" while "-0.5" keeps the minus.
	   if (words.isEmpty()) {
		   words = zeroWord;
		   minus = minus && !fractionWords.isEmpty();
	   }
	   if (minus) {
		   words = minusWord.concat(" ").concat(words);
	   }
	   if (!fractionWords.isEmpty()) {
		   // For "1.25" the words for 25 follow "and", then the scale name for -2.
		   words = words.concat(" ").concat(andWord).concat(" ").concat(fractionWords).concat(" ").concat(NumberToWords.scaleNames.getName(-fractionDigits.length()));
	   }
	   return words;
	}
	
	

}
