package com.android.dtools.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings from config.properties on the class path.
 */
public class ConfigLoader {
	private static Properties properties;

	public static synchronized String getProperty(String key) {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = ConfigLoader.class.getResourceAsStream("/config.properties")) {
				properties.load(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty(key);
	}
}
