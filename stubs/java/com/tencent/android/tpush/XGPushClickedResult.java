// Part of the stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served by any
// registry): the notification a user opened an activity from (see XGPushManager).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The notification's custom key/value content as JSON text. */
    public String getCustomContent() {
        return customContent;
    }
}
