/*
 * Calls ProxyService.dispatchNextMessage repeatedly in an endless loop, so the thread running it
 * never returns from run.
 */
package com.solvevo.main;

import com.el.android.service.proxy.ProxyService;

class NettyReadLoopRunnable implements Runnable{

	final NettyClientService service;
	NettyReadLoopRunnable(NettyClientService service){
		this.service = service;
	}
	
	@Override
	public void run() {
        while (true){
        	ProxyService.dispatchNextMessage();
        }
	}

}
