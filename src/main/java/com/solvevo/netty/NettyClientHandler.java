/*
 * Links one Netty client channel to app state: UserPrefs supplies the uid and keeps sync info,
 * MessageDispatcher takes incoming XML strings, and the connected flag of NettyClientService is
 * cleared on both disconnect and error.
 */
package com.solvevo.netty;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.android.dtools.util.UserPrefs;
import com.el.android.service.AudioUploadService;
import com.el.android.service.MessageDispatcher;
import com.solvevo.main.NettyClientService;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

/**
 * 这个类的主要职责：
 * 1.连接通道建立成功时，若用户已登录则向服务端发送onLine状态消息
 * 2.收到字符串消息时交由MessageDispatcher分发
 * 3.连接断开或异常时将NettyClientService置为未连接(异常时并关闭连接)
 * 
 */
public class NettyClientHandler extends ChannelHandlerAdapter {
	private UserPrefs prefs;
	/**
	 * 构造方法，根据应用上下文创建用户配置
	 */
	public NettyClientHandler() {
		// Falls back to the application context when no MyApplication instance exists yet.
		if (MyApplication.getInstance() == null) {
			prefs = new UserPrefs(MyApplication.getAppContext());
		} else {
			prefs = new UserPrefs(MyApplication.getInstance());
		}
	}

	/**
	 * 连接通道建立成功时，若当前用户已登录，则向服务端发送onLine状态消息，
	 * 否则仅记录未登录状态
	 */
	@Override
	public void channelActive(final ChannelHandlerContext ctx) {
		String item = prefs.getUserString("uid");
		if(item!=null){
			// Sync info is saved before the asynchronous online write, so it is recorded whatever
			// becomes of that write.
			prefs.saveSyncInfo(item, "yes");
			ctx.channel().writeAndFlush(AudioUploadService.buildLineMessage(item, "onLine"));
		}else{
			prefs.saveSyncInfo("", "no");
		}
	}

	/**
	 * 处理客户端断开事件
	 * 
	 */
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		// The flag is cleared before the event passes on down the pipeline.
		NettyClientService.setConnected(false);
		super.channelInactive(ctx);
		AppLog.logInfo("ObjectEchoClientHandler",
				"=======================channelInactive==========================="
						+ ctx.channel().remoteAddress());
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		// Only String messages are dispatched, so a string decoder earlier in the pipeline is
		// needed; anything else is ignored here.
		if(msg instanceof String){
			MessageDispatcher.handleXmlMessage(msg);
		}
	}

	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) {
		// Flushes writes queued during the read batch.
		ctx.flush();
	}

	/**
	 * 捕捉连接异常
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		AppLog.logInfo("ObjectEchoClientHandler",
				"==================" + ctx.channel().localAddress());
		// Closing an active channel also fires channelInactive, which clears the flag again.
		NettyClientService.setConnected(false);
		cause.printStackTrace();
		// 中断连接
		ctx.close();
	}
}
