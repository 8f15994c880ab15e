package com.el.android.http.okhttp;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A CookieStore kept in the "cookies" SharedPreferences, so the login session outlives the
 * request and the app; each cookie is stored as a hex string of its SerializableHttpCookie under
 * "domain|name". removeAll (logout) clears them.
 */
public class AppCookieStore implements CookieStore {
	private static final String PREFS_NAME = "cookies";

	private final SharedPreferences prefs;
	private final Map<String, HttpCookie> cookies = new ConcurrentHashMap<String, HttpCookie>();

	public AppCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			HttpCookie cookie = decode(String.valueOf(entry.getValue()));
			if (cookie != null && !cookie.hasExpired()) {
				cookies.put(entry.getKey(), cookie);
			} else {
				prefs.edit().remove(entry.getKey()).apply();
			}
		}
	}

	private static String key(URI uri, HttpCookie cookie) {
		String domain = cookie.getDomain() != null ? cookie.getDomain() : uri.getHost();
		return domain + "|" + cookie.getName();
	}

	@Override
	public void add(URI uri, HttpCookie cookie) {
		if (cookie.getDomain() == null && uri != null) {
			cookie.setDomain(uri.getHost());
		}
		String key = key(uri, cookie);
		if (cookie.hasExpired()) {
			cookies.remove(key);
			prefs.edit().remove(key).apply();
		} else {
			cookies.put(key, cookie);
			prefs.edit().putString(key, encode(cookie)).apply();
		}
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		List<HttpCookie> list = new ArrayList<HttpCookie>();
		String host = uri.getHost();
		for (HttpCookie cookie : getCookies()) {
			String domain = cookie.getDomain();
			if (host != null && domain != null && (domain.equalsIgnoreCase(host)
					|| HttpCookie.domainMatches(domain, host))) {
				list.add(cookie);
			}
		}
		return list;
	}

	@Override
	public List<HttpCookie> getCookies() {
		List<HttpCookie> list = new ArrayList<HttpCookie>();
		for (HttpCookie cookie : cookies.values()) {
			if (!cookie.hasExpired()) {
				list.add(cookie);
			}
		}
		return list;
	}

	@Override
	public List<URI> getURIs() {
		List<URI> list = new ArrayList<URI>();
		for (HttpCookie cookie : getCookies()) {
			try {
				list.add(new URI("http", cookie.getDomain(), null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		String key = key(uri, cookie);
		prefs.edit().remove(key).apply();
		return cookies.remove(key) != null;
	}

	@Override
	public boolean removeAll() {
		boolean had = !cookies.isEmpty();
		cookies.clear();
		prefs.edit().clear().apply();
		return had;
	}

	private static String encode(HttpCookie cookie) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(new SerializableHttpCookie(cookie));
			out.close();
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes.toByteArray()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static HttpCookie decode(String hex) {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			return ((SerializableHttpCookie) in.readObject()).getCookie();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
