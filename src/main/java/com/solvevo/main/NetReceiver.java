package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.dtools.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监控
 */
public class NetReceiver extends BroadcastReceiver {
	private final String tag = NetReceiver.class.getSimpleName();

	/**
	 * Shared by all receiver instances. Each element is cast to NetStateListener in onReceive, so
	 * any other type added here throws ClassCastException.
	 */
	public static List listeners = new ArrayList();

	public NetReceiver() {

	}

	/**
	 * Returns NET_NO when there is no active network, or it is neither connected nor connecting.
	 * Mobile subtypes map to 2G, 3G or 4G. Unlisted subtypes and other transports give
	 * NET_UNKNOWN.
	 */
	public NetState getNetState(Context context) {
		NetState stateCode = NetState.NET_NO;

		@SuppressWarnings("static-access")
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnectedOrConnecting()) {
			switch (ni.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				stateCode = NetState.NET_WIFI;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				switch (ni.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_LTE:
					stateCode = NetState.NET_4G;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					stateCode = NetState.NET_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					stateCode = NetState.NET_2G;
					break;
				default:
					stateCode = NetState.NET_UNKNOWN;
				}
				break;
			default:
				stateCode = NetState.NET_UNKNOWN;
			}
		}
		return stateCode;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The state is recomputed for each listener, and listeners are notified for every received
		// action, including the custom one.
		for (Object object : listeners) {
			NetStateListener listener = (NetStateListener) object;
			listener.onNetStateChanged(getNetState(context));
		}

		// The toast appears only for this custom action, not for connectivity changes.
		if ("com.galvivo.main.NO_NET".equals(intent.getAction())) {
			Toast.makeText(MyApplication.getAppContext(), "没有网络,请检查网络！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 网络状态
	 */
	public enum NetState {
		NET_NO, NET_2G, NET_3G,
		NET_4G,
		NET_WIFI, NET_UNKNOWN
	}
}
