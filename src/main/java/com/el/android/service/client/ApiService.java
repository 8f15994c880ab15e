package com.el.android.service.client;

import com.android.dtools.util.StringUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verification-code calls (opt Code.send, Code.checkCode, Code.sendForgetCode), posted to
 * ServiceUrls.codeUrl. Gives null when the body is empty or is not a JSON object.
 */
public class ApiService extends HttpService {

	public JSONObject request(Map params) {
		JSONObject object = null;
		String res = super.request(ServiceUrls.codeUrl, params);
		if (!StringUtil.isEmpty(res)) {
			try {
				object = new JSONObject(res);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
}
