package com.galvivo.college.client;

public class DecimalConverter extends NumberConverter {
	
	private static String minusWord = "minus";
	private static String andWord = "and";

	private static String zeroWord = "zero";

	private NumberConverter integerConverter = new ScaleConverter(63);

	/**
	 * Converts a decimal number, optionally negative, to words.
	 */
	@Override
	public String toWords(String unscaled) {
	   // A leading minus is stripped first. Digits after the point are read as a whole number
	   // followed by the scale name for minus their count, e.g. "3.25" gives three, and, twenty
	   // five, then the name for -2.
	   String      str1 = null, str2 = null;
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
		   str2 = unscaled.substring(decimalIdx+1);
		   unscaled = unscaled.substring(0,decimalIdx);
	   } else {
		   str2 = null;
	   }

	   str1 = integerConverter.toWords(unscaled);
	   String      str3 = (str2 == null || str2.isEmpty()) ? "" : integerConverter.toWords(str2);
	   // An empty or all-zero integer part becomes "zero".
	   if (str1.isEmpty()) {
		   str1 = zeroWord;
		   minus = minus && !str3.isEmpty();
	   }
	   if (minus) {
		   str1 = minusWord.concat(" ").concat(str1);
	   }
	   if (!str3.isEmpty()) {
		   str1 = str1.concat(" ").concat(andWord).concat(" ").concat(str3).concat(" ").concat(NumberToWords.scaleNames.getName(-str2.length()));
	   }
	   return str1;
	}
	
	

}
