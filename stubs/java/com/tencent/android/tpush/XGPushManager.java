// Stand-in for the Tencent XG push SDK's XGPushManager (com.tencent.android.tpush, not served by
// any registry), written from the app's callers; no push server is contacted.
// - registerPush answers the device token through the callback, on a background thread as a
//   registration with the push service would (the callback may go to the network). The token is
//   the lower-case hex SHA-1 of the package name and ANDROID_ID (a random UUID kept in the
//   "xg_push" preferences when the device has no ANDROID_ID): fixed for one app on one device.
// - onActivityStarted returns the notification the activity was opened from. A clicked
//   notification reaches the activity as these String extras of its intent:
//     "xg_push_title"           the notification title
//     "xg_push_content"         the notification text
//     "xg_push_custom_content"  the custom content, JSON text
//   It returns null when the intent carries none of them (not opened from a notification).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class XGPushManager {
    public static final String EXTRA_TITLE = "xg_push_title";
    public static final String EXTRA_CONTENT = "xg_push_content";
    public static final String EXTRA_CUSTOM_CONTENT = "xg_push_custom_content";

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        new Thread(() -> register(context, callback), "XGPushRegister").start();
    }

    private static void register(Context context, XGIOperateCallback callback) {
        String token;
        try {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (device == null || device.isEmpty()) {
                SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
                device = prefs.getString("device", null);
                if (device == null) {
                    device = UUID.randomUUID().toString();
                    prefs.edit().putString("device", device).apply();
                }
            }
            byte[] d = MessageDigest.getInstance("SHA-1")
                    .digest((context.getPackageName() + ":" + device).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            token = sb.toString();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(null, -1, String.valueOf(e));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !(intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_CONTENT)
                || intent.hasExtra(EXTRA_CUSTOM_CONTENT))) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
    }
}
