/*
 * JNI bridge to the native speex library, which is loaded when the class initializes; each new
 * instance calls open(8) before any encode or decode.
 */
package com.lornelio.le;

import android.util.Log;

public class Speex {

    public native int open(int compression);

    public native int getFrameSize();


    public native int decode(byte encoded[], short lin[], int size);
    public native int encode(short lin[], int offset, byte encoded[], int size);

    static {
        Log.i("======Speex", "=======");
        System.loadLibrary("speex");
        Log.i("======Speex", "===22222222222====");
    }

    public Speex() {
        open(8);
    }
}
