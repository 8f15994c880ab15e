/*
 * Downloads an app update in the background and reports progress in a notification. onStartCommand
 * reads the app name and prepares the APK file for the current version name. It then calls
 * showNotification, which creates the channel, builder and RemoteViews, and only after that
 * startDownload, which runs a DownloadTask on a new thread with a DownloadHandler. downloadFile
 * reuses the builder, remoteViews and notificationManager that showNotification set up, so that
 * order must hold. Every post uses notificationId, so each progress update replaces the same
 * notification.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.MyApplication;
import com.el.android.service.util.FileSdCardService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppService extends Service {
	
	private RemoteViews remoteViews;
	
	PendingIntent pendingIntent;
	
	android.support.v4.app.NotificationCompat.Builder builder;
	
	Intent intent;
	/**
	 * 通知ID
	 */
	int notificationId = 1011;
	
	/**
	 * 通知标题
	 */
	String appName;
	NotificationManager notificationManager;
	
	/**
	 * Streams the URL to p_strPath, overwriting any existing file, and returns the number of bytes
	 * written.
	 */
	public long downloadFile(String p_strUrl,String p_strPath) throws Exception {  
		URL url = new URL(p_strUrl);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setConnectTimeout(10000);
		urlConn.setReadTimeout(10000);
		// The server may report -1 when the length is unknown, and that value goes to percentOf
		// unchanged.
		int totalSize = urlConn.getContentLength();    // 单位： byte

		// Only 404 is rejected here; for other error responses HttpURLConnection's getInputStream
		// throws an IOException instead.
		if (urlConn.getResponseCode() == 404) {  
			throw new Exception("fail!");  
		}
		try (InputStream inStream = urlConn.getInputStream();//通过输入流获取下载数据      
				OutputStream outStream = new FileOutputStream(p_strPath, false)) {
		byte[] buf = new byte[1024];  
		int getSize = 0;
		int reSize = 0;//已下载
		float floatProgress = 0f;
		int lastPercent = 0;
		int currentPercent = 0;
		int percentVisible = 2;
		while ((getSize=inStream.read(buf))!= -1) {
			outStream.write(buf, 0, getSize);
			reSize  += getSize;
			floatProgress = CommonUtils.percentOf(reSize, totalSize);
			// The notification moves in steps of percentVisible. The first chunk always posts 2%.
			// After that, a post happens only when the reported percentage is at least two above
			// the shown value, and each post adds just 2. For example, if 2% is shown and a chunk
			// reports 10, currentPercent is 8, so 4% is shown and later chunks catch up 2 at a
			// time.
			currentPercent = ((int)floatProgress - percentVisible);
			
			if(lastPercent != 0 &&  currentPercent < lastPercent){
				continue;
			}
			lastPercent += percentVisible;
			remoteViews.setTextViewText(R.id.notificationPercent, lastPercent + "%");
			remoteViews.setProgressBar(R.id.notificationProgress, 100, lastPercent, false);
			
			builder.setContent(remoteViews);
			notificationManager.notify(notificationId, buildNotification(builder));
		}
		return reSize;
		} finally {
			urlConn.disconnect();
		}
	}
	
	
	
	public Notification buildNotification(android.support.v4.app.NotificationCompat.Builder p_builder){
		// build() exists from API 16 and getNotification() covers 11 to 15; older versions get
		// null.
		if (Build.VERSION.SDK_INT >= 16) {
			return p_builder.build();
		}else if (Build.VERSION.SDK_INT >= 11) {
			return p_builder.getNotification();
		}else{
			return null;
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void startDownload(){
		//创建Handler对象 
		DownloadHandler handler = new DownloadHandler(this);
		//启动下载线程，并将Handler对象传进去         
		//Message对象是实现线程间通信的，因为从子线程向主线程汇报自己的的执行情况 
		Message message = new Message();        
		Thread thread = new Thread(new DownloadTask(this, message, handler));       
		thread.start();
	}
	
	
	public void showNotification(){
		Log.d("UpdateService", "createNotification===");
		Toast.makeText(this, "开始下载,在通知栏可查看下载状态", Toast.LENGTH_LONG).show(); 				
		notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
		// API 26 and later need a channel before posting, and low importance keeps the repeated
		// progress updates quiet.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("update", appName, NotificationManager.IMPORTANCE_LOW));
		}
		builder = new android.support.v4.app.NotificationCompat.Builder(this, "update");
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
		
		remoteViews.setTextViewText(R.id.notificationTitle, "正在下载");
		remoteViews.setTextViewText(R.id.notificationPercent, "0%");
		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		
		intent = new Intent(UpdateAppService.this, UpdateAppService.class);
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// SINGLE_TOP reuses the launcher activity if it is already on top instead of stacking a
		// new one.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
		
		builder.setSmallIcon(R.drawable.ic_launcher); // 设置顶部图标
		builder.setContentIntent(pendingIntent);
		builder.setContent(remoteViews);
		builder.setTicker(appName + "更新中！");
		builder.setWhen(System.currentTimeMillis());
		
		notificationManager.notify(notificationId, buildNotification(builder));
		
		
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	/**
	 * 启动服务 创建一个通知
	 */
	@Override  
	public int onStartCommand(Intent intent, int flags, int startId) { 
		appName = getText(R.string.app_name).toString();
		FileSdCardService.initApkFile(MyApplication.versionName);
			showNotification();	
			startDownload();	
		
		return super.onStartCommand(intent, flags, startId);
	}
	
}
