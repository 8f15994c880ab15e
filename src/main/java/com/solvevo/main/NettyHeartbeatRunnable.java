/*
 * Loops for as long as its thread runs, waiting 30 seconds between passes. On each pass where
 * NettyClientService's static connected flag is set, it sends "alive" through the service and
 * starts ProxyUpdateManager's update check and data sync.
 */
package com.solvevo.main;

import com.el.android.service.proxy.ProxyUpdateManager;

class NettyHeartbeatRunnable implements Runnable{

	final NettyClientService service;
	NettyHeartbeatRunnable(NettyClientService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		while (true){
			if (NettyClientService.connected) {
				service.sendMessage("alive");
				
				ProxyUpdateManager.getInstance().checkUpdate();
				ProxyUpdateManager.getInstance().startDataSync();
            }
            try {
                Thread.sleep(30000L);
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
		}
	}

}
