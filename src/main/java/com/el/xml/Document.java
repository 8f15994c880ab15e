package com.el.xml;

public class Document extends MessageBase {
	private String version;

	private String owner;
	
	private String region;
	
	private String heading;

	private String extra;

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Stores the title in heading, so serialized output has a heading element and the inherited
	 * title stays null.
	 */
	@Override
	public void setTitle(String title) {
		this.heading = title;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
