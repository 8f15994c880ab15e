/*
 * Runnable that, when run, calls a static method of a with fields d, b and c of the held object.
 */
package com.tencent.android.tpush.service.b;

class c implements Runnable {
    final b a_3;

    c(b outer) {
        this.a_3 = outer;
    }

    @Override
    public void run() {
        a.access$3100(a_3.d, a_3.b, a_3.c);
    }
}
