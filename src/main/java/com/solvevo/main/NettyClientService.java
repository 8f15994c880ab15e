package com.solvevo.main;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.ConfigLoader;
import com.solvevo.netty.NettyClientInitializer;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * netty client 客户端连接
 */
public class NettyClientService extends Service {

	private final static String tag = NettyClientService.class
			.getSimpleName();

	public static final String syncHost = ConfigLoader
			.getProperty("sync_host");
	/**
	 * sync_port must parse as an int; otherwise loading this class fails.
	 */
	public static final int syncPort = Integer.parseInt(ConfigLoader
			.getProperty("sync_port"));

	/**
	 * Static, so connection state and counters are shared by every instance of the service.
	 */
	public static ChannelFuture channelFuture = null;
	public static Channel channel = null;
	public static boolean connected = false;
	public static boolean connectFailed = false;
	public static int retryCount = 0;
	public static int errorCount = 0;

	public static void setConnected(boolean conn) {
		connected = conn;
	}

	/**
	 * Blocks the calling thread until the connect completes, then until the channel closes. Any
	 * failure sets connectFailed. Each call creates its own event loop group and always shuts it
	 * down.
	 */
	final void connectServer() {
		EventLoopGroup group = new NioEventLoopGroup();
		try {
			Bootstrap b = new Bootstrap();
			b.group(group).channel(NioSocketChannel.class)
					.handler(new NettyClientInitializer());
			// Start the client.
			channelFuture = b.connect(syncHost, syncPort).sync();
			if (channelFuture != null) {
				channel = channelFuture.channel();
				connected = true;
				connectFailed = false;
				retryCount = 0;
			}
			AppLog.logDebug(
					tag,
					"nettyClient;connectionServer;success");

			// Wait until the connection is closed.
			channelFuture.channel().closeFuture().sync();
		} catch (Exception e) {
			AppLog.logInfo(tag,
					"========initSocket=====Exception=====");
			connectFailed = true;
			e.printStackTrace();
		} finally {
			group.shutdownGracefully();
		}
	}

	private static IBinder binder = null;
	public static Thread reconnectThread;
	public static Thread initThread;
	public static Thread readLoopThread;
	private static NettyClientService instance;

	/** The running service (null until it is created); the app's messages go out through it. */
	public static NettyClientService getInstance() {
		return instance;
	}

	/**
	 * Each thread field is replaced only when null or dead; a live thread is left as is.
	 */
	public void ensureThreadsRunning() {
		AppLog.logInfo(tag, "init:" + initThread);

		if (initThread == null) {
			initThread = new Thread(initTask);
			initThread.start();
		} else if (!initThread.isAlive()) {
			AppLog.logInfo(tag, "init:" + initThread.isAlive());
			// a finished thread cannot be started again
			initThread = new Thread(initTask);
			initThread.start();
		} else {
			AppLog.logInfo(tag, "init2:" + initThread.isAlive());
		}

		if (reconnectThread == null) {
			reconnectThread = new Thread(reconnectTask);
			reconnectThread.start();
		} else if (!reconnectThread.isAlive()) {
			AppLog.logInfo(tag, "init:"
					+ reconnectThread.isAlive());
			reconnectThread = new Thread(reconnectTask);
			reconnectThread.start();
		}

		if (readLoopThread == null || !readLoopThread.isAlive()) {
			readLoopThread = new Thread(heartbeatTask);
			readLoopThread.start();
		}
	}

	/**
	 * Nothing is queued. With no active channel the message is dropped, the threads are restarted
	 * and false is returned, so the caller must resend.
	 */
	public boolean sendMessage(Object msg) {
		boolean sendState = true;
		if (channelFuture != null && channelFuture.channel() != null && channelFuture.channel().isActive()) {
			channelFuture.channel().writeAndFlush(msg);
			AppLog.logInfo(tag, "success:" + msg);
		} else {
			AppLog.logInfo(tag, "channel error:" + msg);
			ensureThreadsRunning();
			sendState = false;
		}
		return sendState;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// binder is static. It is built with the first service instance that binds and returned
		// for every later bind.
		if (binder == null) {
			binder = new NettyServiceBinder(this);
		}
		return binder;
	}

	private NetReceiver netReceiver;
	private NetStateConnection netStateConnection;

	@Override
	public void onCreate() {
		super.onCreate();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.addAction("com.galvivo.main.NO_NET");
		netReceiver = new NetReceiver();
		registerReceiver(netReceiver, intentFilter);
		netStateConnection = new NetStateConnection(this);
		bindService(new Intent(this, ListenNetStateService.class), netStateConnection, BIND_AUTO_CREATE);

		instance = this;
		ensureThreadsRunning();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.logInfo(tag, "onDestroy==================");
		// Requests a new start of this service before the receiver is unregistered. The new
		// instance registers its own receiver in onCreate.
		startService(new Intent(this, NettyClientService.class));
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
		unbindService(netStateConnection);
	}

	Runnable initTask = new NettyReconnectRunnable(this);

	Runnable reconnectTask = new NettyHeartbeatRunnable(this);

	Runnable heartbeatTask = new NettyReadLoopRunnable(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}
}
