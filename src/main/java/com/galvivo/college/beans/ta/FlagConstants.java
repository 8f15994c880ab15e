/*
 * Single-bit int masks at bits 16–18 and 24–26; flagBits17And18 combines bits 17 and 18.
 */
package com.galvivo.college.beans.ta;

public class FlagConstants {
public static int flagBits17And18 = (1<<17) | (1<<18);
	
	public static int flagBit16 = 1<<16;
	public static int flagBit17 = 1<<17;
	public static int flagBit18 = 1<<18;
	
	public static int flagBit24 = 1<<24;
	public static int flagBit25 = 1<<25;
	public static int flagBit26 = 1<<26;
}
