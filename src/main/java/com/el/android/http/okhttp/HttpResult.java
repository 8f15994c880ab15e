/*
 * Outcome of one HTTP call: the OkHttp response, or a null response with error "nonet" when
 * HttpUtils.checkNetwork found no network.
 */
package com.el.android.http.okhttp;

import okhttp3.Response;

public class HttpResult {
    private Response response;
    private String error;
    public Response getResponse() {
        return response;
    }
    public void setError(String error) {
        this.error = error;
    }
    public void setResponse(Response response) {
        this.response = response;
    }

}
