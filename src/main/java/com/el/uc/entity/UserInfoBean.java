/*
 * Holds one user's account, profile, registration and session fields as a plain serializable bean.
 * Each field has a getter and setter that only read or assign it, with no validation, defaults or
 * cross-field checks. Callers fill it field by field and can pass it anywhere Java serialization
 * is used.
 */
package com.el.uc.entity;

import java.io.Serializable;

/**
 * user information
 * 
 */
public class UserInfoBean implements Serializable {
	/**
	 * Fixed serial version: instances stored before a field change still deserialize under this
	 * value, with added fields left at their defaults, so change it only to make old stored data
	 * incompatible on purpose.
	 */
	private static final long serialVersionUID = 1L;
	private String userName;// user name
	private String password;// password
	private String token;
	private String cover;
	/**
	 * Numeric timestamp kept exactly as given; no unit or epoch is enforced here.
	 */
	private long createTime;
	private String email;
	/**
	 * isActive and sex are plain ints with no range check, so any value a caller sets is kept and
	 * returned unchanged.
	 */
	private int isActive;
	private int sex;
	private String niceName;
	private String phone;
	private String registIp;
	private String registerType;
	/**
	 * Roles and permission are each a single string; any list format inside them is left to
	 * callers.
	 */
	private String roles;
	private String permission;
	private String systemType;
	private String machineCode;
	private String headPic;
	private String uid;
	/**
	 * Paired with isLogin() and setLogin(), so JavaBeans tools see this as a property named login,
	 * not isLogin.
	 */
	private boolean isLogin;

	public String getCover() {
		return cover;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getEmail() {
		return email;
	}

	public String getHeadPic() {
		return headPic;
	}

	public int getIsActive() {
		return isActive;
	}

	public String getMachineCode() {
		return machineCode;
	}

	public String getNiceName() {
		return niceName;
	}

	public String getPassword() {
		return password;
	}

	public String getPermission() {
		return permission;
	}

	public String getPhone() {
		return phone;
	}

	public String getRegistIp() {
		return registIp;
	}

	public String getRegisterType() {
		return registerType;
	}

	public String getRoles() {
		return roles;
	}

	public int getSex() {
		return sex;
	}

	public String getSystemType() {
		return systemType;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	public void setNiceName(String niceName) {
		this.niceName = niceName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegistIp(String registIp) {
		this.registIp = registIp;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
