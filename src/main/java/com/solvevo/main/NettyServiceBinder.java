/*
 * Binder that holds the NettyClientService instance in a package-visible field.
 */
package com.solvevo.main;

import android.os.Binder;

public class NettyServiceBinder extends Binder{
	
	final NettyClientService service;
	public NettyServiceBinder(NettyClientService service){
		this.service = service;
	}
	
	
}
