package com.galvivo.college.client;

/**
 * Translates the last two digits of a number to words.
 */
public class TensConverter extends NumberConverter{
	
	/**
	 * Tens' words, from twenty to ninety.
	 */
	private static final String[] TENS_WORDS = 
	      {"twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
	
	/**
	 * Translates numbers below twenty.
	 */
	private UnitsConverter unitsConverter;

	public TensConverter() {
		unitsConverter = new UnitsConverter();
	}

	/**
	 * Only the last two digits count, e.g. "147" gives forty seven. 0 gives an empty string, and
	 * an empty input throws NumberFormatException.
	 */
	@Override
	public String toWords(String num) {
	   StringBuilder sb;
	   int           v;
	   int           pos;
	   boolean       one; // True if a tens word was written

	   one = false;
	   sb = new StringBuilder();
	   
	   if (num.length() > 3){
		   v = Integer.valueOf(num.substring(num.length() - 3),10);
	   } else {
		   v = Integer.valueOf(num,10);
	   }
	   
	   // Get the last two figures
	   v = v % 100;
	   
	   if (v >= 20) {
	       pos = v / 10;
	       // TENS_WORDS starts at twenty, hence pos - 2.
	       sb.append(TENS_WORDS[pos - 2]);
	       v = v % 10;
	       one = true;
	   } else {
		   // Values below twenty go whole to the units converter, e.g. 13.
		   v = v % 20;
	   }

	   if (v != 0) {
		   if (one)
			   sb.append(" ");
		   sb.append(unitsConverter.toWords(v));
	   }

	   return sb.toString();
	}
}
