/*
 * Uploads one answer map through UploadUserDataService when run, labelled "exercise" and stamped
 * with the current time in milliseconds. The submit listener passes pageId as the session id.
 */
package com.solvevo.main;

import com.el.android.service.client.UploadUserDataService;

import java.util.Date;
import java.util.Map;

public class RadioListenUploadTask implements Runnable {

	final PageRadioListenAndChoose choose;

	private Map params;
	private String sessionId;

	RadioListenUploadTask(PageRadioListenAndChoose choose, Map params, String sessionId) {
		this.choose = choose;
		this.params = params;
		this.sessionId = sessionId;
	}
	
	@Override
	public void run() {
		new UploadUserDataService().uploadStrategyMap(sessionId, params,
				new Date().getTime(), "exercise");
	}
}
