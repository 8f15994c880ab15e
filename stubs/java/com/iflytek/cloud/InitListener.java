// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the engine with the device's microphone and speaker, written from the app's callers.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
