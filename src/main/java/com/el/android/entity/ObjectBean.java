package com.el.android.entity;

import org.json.JSONObject;

/**
 * A server reply: the JSON object, or null with an error text.
 */
public class ObjectBean {

    private JSONObject object;

    private String error;

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public void setError(String error) {
        this.error = error;
    }
}
