/*
 * Spells the last three digits of a digit string: the hundreds digit through UnitsConverter plus
 * the scale name at index 2, then the remainder through TensConverter.
 */
package com.galvivo.college.client;

public class HundredsConverter extends NumberConverter {
	
	private int hundredIndex = 2;
	
	/**
	 * Translates numbers below twenty.
	 */
	private UnitsConverter unitsConverter = new UnitsConverter();

	/**
	 * Translates numbers below one hundred.
	 */
	private TensConverter tensConverter = new TensConverter();
	
	@Override
	public String toWords(String num)  {
	   StringBuilder  sb   = new StringBuilder();
	   int            pos = 0;
	   int            val;
	   
	   // Only the last four digits are parsed, then reduced mod 1000, so "1234" gives 234, with
	   // hundreds digit 2 and remainder 34. An empty string gives 0 and an empty result.
	   if (num.length() > 4){
		   val = Integer.valueOf(num.substring(num.length() - 4),10);
	   } else if (num.isEmpty()) {
		   val = 0;
	   } else {
		   val = Integer.valueOf(num,10);
	   }
	   val = val % 1000;
	   
	   if (val  >= 100) {
		   pos = val / 100;
		   val = val % 100;
	   }
	   
	   if (pos != 0) {
		   sb.append(unitsConverter.toWords(pos));
		   sb.append(" ");
		   sb.append(NumberToWords.scaleNames.getName(hundredIndex));
	   }
	   String str = tensConverter.toWords(String.valueOf(val));
	   if (!str.isEmpty() && pos != 0) {
		   sb.append(" ");
	   }
	   sb.append(str);
	   return sb.toString();
	}
}
