/*
 * Loops for the life of its thread to keep the client connected. It backs off while the network is
 * unavailable or the last connect attempt failed, and calls connectServer and waits 30 seconds
 * whenever the channel is null or inactive. All the connection state it reads and writes lives in
 * NettyClientService's static fields, which it shares with the rest of that service.
 */
package com.solvevo.main;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.NetworkUtil;

class NettyReconnectRunnable implements Runnable{

	final NettyClientService service;
	NettyReconnectRunnable(NettyClientService service){
		this.service = service;
	}
	
    @Override
    public void run() {
    	
        while (true) {
        	AppLog.logInfo("NettyClientService", "==initNettyClient=="+NetworkUtil.isNetworkAvailable(service)+":"+NettyClientService.connected+":"+NettyClientService.channelFuture+":"+NettyClientService.connectFailed);
            if (!NetworkUtil.isNetworkAvailable(service)) {
                AppLog.logDebug("NettyClientService", "NetworkAvailable===");
                // The back-off rises by one per pass and stops at 61. With retryCount 3 the sleep
                // below is 3*1000*10 = 30,000 ms; at 61 it is 610,000 ms.
                NettyClientService.retryCount = NettyClientService.retryCount > 60 ? NettyClientService.retryCount : NettyClientService.retryCount + 1;
                try {
					Thread.sleep(NettyClientService.retryCount*1000*10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
            // 如果连接被拒绝，则等待一定时间后重新请求连接
            if(NettyClientService.connectFailed){
            	AppLog.logDebug("NettyClientService", "ConnectionException===");
            	// This branch stops the count at 51, but it keeps any higher value the branch
            	// above already reached.
            	NettyClientService.retryCount = NettyClientService.retryCount > 50 ? NettyClientService.retryCount : NettyClientService.retryCount + 1;
            	 try {
 					Thread.sleep(NettyClientService.retryCount*1000*10);
 				} catch (InterruptedException e) {
 					e.printStackTrace();
 				}
            }
            AppLog.logInfo("NettyClientService", "channel===:"+NettyClientService.channel);
            if(NettyClientService.channel == null || !NettyClientService.channel.isActive()){
            	service.connectServer();
            	try {
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
        }
    }
}
