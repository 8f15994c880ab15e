// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the engine with the device's microphone and speaker, written from the app's callers.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int MSP_SUCCESS = 0;
    /** No speech was heard before the front silence timeout. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
