package com.el.xml;

/**
 * Adds a code element to the MessageBase fields.
 */
public class Tag extends MessageBase {
	private String code;

	public void setCode(String code) {
		this.code = code;
	}
}
