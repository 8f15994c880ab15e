/*
 * NetStateReceiver invokes this with the state read from ListenNetStateService on each broadcast
 * it receives.
 */
package com.solvevo.main;

/**
 * 网络状态变更后的回调接口
 *
 */
interface NetStateCallback {
    void onNetStateChanged(ListenNetStateService.NetState state);
}
