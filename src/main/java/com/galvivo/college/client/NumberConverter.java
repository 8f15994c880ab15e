/*
 * Base for the number-to-words converters; the long overload spells the value's decimal string.
 */
package com.galvivo.college.client;

public abstract class NumberConverter {

	public String toWords(long value) {
		return toWords(Long.toString(value));
	}
	
	public abstract String toWords(String num);
}
