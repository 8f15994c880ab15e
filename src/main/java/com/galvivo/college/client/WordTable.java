/*
 * Pairs an integer value with alternative word forms; getWord returns the form at the given index,
 * and an index outside the array throws.
 */
package com.galvivo.college.client;

public class WordTable {

	private int value;
	
	private String[] words;

	WordTable(int value, String... words) {
	   this.value = value;
	   this.words = words;
	}
	
	public int getValue() {
		return value;
	}
	
	public String getWord(int form) {
		return words[form];
	}
}
