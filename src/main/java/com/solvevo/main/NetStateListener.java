/*
 * Declares one callback that receives a NetReceiver.NetState value.
 */
package com.solvevo.main;

interface NetStateListener {
    
    public void onNetStateChanged(NetReceiver.NetState state);
    
}
