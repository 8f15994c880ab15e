/*
 * Static table of endpoint URLs, built once at class load by prefixing paths with two domains read
 * from configuration. imgDomain is used only for the APK update check, and serviceDomain is used
 * for all the API, login and user-center endpoints. The fetch* constants already carry an opt
 * query parameter, so callers append further parameters with '&', as UserService does for courseId
 * and phaseId. serviceApiUrl has no query string, so callers either pass opt as a request
 * parameter or append '?opt='. If getProperty returned null, string concatenation would give URLs
 * that begin with the text null.
 */
package com.el.android.service.client;

import com.android.dtools.util.ConfigLoader;

public class ServiceUrls {
	/**
	 * Static finals are initialized in textual order, so these two domain fields must stay above
	 * every constant built from them.
	 */
	private final static String serviceDomain = ConfigLoader.getProperty("serviceDomain");
	private final static String imgDomain = ConfigLoader.getProperty("imgDomain");

	/** url */
	public final static String apkUpdateUrl = imgDomain + "/apkupdate2015/version";

	/** 身份验证模块 */
	public final static String modifyPwdUrl = serviceDomain + "/uc/modifyPwd.html";
	// 数据服务API
	public final static String serviceApiUrl = serviceDomain + "/api/service.html";

	public final static String fetchElUserUrl = serviceDomain + "/api/service.html?opt=Service.fetchELUser";
	public final static String fetchLearningUrl = serviceDomain
			+ "/api/service.html?opt=Service.fetchLearning";

	// 获取培训班
	public final static String fetchLearningCourseUrl = serviceDomain
			+ "/api/service.html?opt=Service.fetchLearningCourse";

	public final static String fetchFinishedCourseUrl = serviceDomain
			+ "/api/service.html?opt=Service.fetchFinishedCourse";

	// 用户消息
	public final static String userMailUrl = serviceDomain + "/api/userMailMgr.html";
	// 登陆
	public final static String loginUrl = serviceDomain + "/login/login.html";
	// 退出
	public final static String loginOutUrl = serviceDomain + "/login/loginOut.html";
	// 忘记密码
	public final static String forgetPwdUrl = serviceDomain + "/login/forgetPwd.html";

	// 注册
	public final static String registerUrl = ConfigLoader.getProperty("serviceDomain")
			+ "/login/register.html";
	public final static String codeUrl = ConfigLoader.getProperty("serviceDomain") + "/login/code.html";

	public final static String msgUrl = serviceDomain + "/api/msg.html";

	/** 日志API */
	public final static String logUrl = serviceDomain + "/login/log.html";

	// 讨论记录
	public final static String topicSessionUrl = serviceDomain + "/api/TopicSessionMgr.html";

	public final static String onlineUrl = ConfigLoader.getProperty("serviceDomain") + "/api/OnlineMgr.html";

	// 获取环节列表
	public final static String fetchPhaseLsUrl = serviceDomain + "/api/service.html?opt=Service.fetchPhaseLS";
	// 获得课件包
	public final static String fetchCoursewareLsUrl = serviceDomain
			+ "/api/service.html?opt=Service.fetchCoursewareLS";

}
