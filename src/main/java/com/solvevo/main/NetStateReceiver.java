/*
 * Broadcast receiver owned by ListenNetStateService that, on each broadcast, reads the current
 * network state through the service and forwards it to the service's callback.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class NetStateReceiver extends BroadcastReceiver {

    final ListenNetStateService service;

    NetStateReceiver(ListenNetStateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("ListenNetStateService", "=====1111======" + service.callback);
        // When no callback is registered yet the state is dropped, after a one-second pause on the
        // receiving thread.
        if (service.callback != null) {
            service.callback.onNetStateChanged(service.getNetState(context));
        } else {
            try {
                Log.i("ListenNetStateService", "=====1111===sleep===");
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.i("ListenNetStateService", "=====1111===end===");
    }
}
