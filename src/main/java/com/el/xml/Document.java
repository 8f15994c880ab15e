/*
 * MessageBase extended with version, owner, region, heading, extra and several id, type and name
 * fields. XStream writes these by field name when XmlUtils serializes the object.
 */
package com.el.xml;

public class Document extends MessageBase {
	private String version;

	private String owner;
	
	private String region;
	
	private String heading;

	private String extra;

	private String userName;

	private String classType;

	private String accountId;

	private String courseId;

	private String sourceId;

	private String targetId;

	private String mediaType;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Stores the title in heading rather than in MessageBase's title. The output therefore has a
	 * heading element, and the base title stays null.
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
