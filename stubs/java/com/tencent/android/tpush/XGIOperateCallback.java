// Part of the stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served by any
// registry), written from the app's callers: the answer to an XGPushManager operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /** data is the result of the operation (the device token for registerPush). */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
