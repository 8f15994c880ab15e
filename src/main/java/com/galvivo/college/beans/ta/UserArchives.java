/*
 * Bean linking a user id to an untyped map of archives, with plain accessors and a static getter
 * for its serial version constant.
 */
package com.galvivo.college.beans.ta;

import com.ztools.beans.ZBean;

import java.util.Map;

public class UserArchives  extends ZBean {
	public final static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = 1L;
	private String userId;
	private Map archives;
	public Map getArchives() {
		return archives;
	}
	/**
	 * @return the userId
	 */

	public final String getUserId() {
		return userId;
	}
	public void setArchives(Map archives) {
		this.archives = archives;
	}
	/**
	 * @param userId
	 *            the userId to set
	 */

	public final void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
