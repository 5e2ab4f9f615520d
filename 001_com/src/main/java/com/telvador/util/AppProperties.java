package com.telvador.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One named set of host settings, read from <code>name.properties</code>. There is one instance a
 * name: setInstance reads the file from a folder where it exists there, otherwise, as GetInstance
 * does on first use, the copy on the classpath.
 */
public class AppProperties {

	/**
	 * Guarded by the class lock that both static methods take.
	 */
	private static final Map<String, AppProperties> instances = new HashMap<String, AppProperties>();

	private final Properties properties = new Properties();

	private AppProperties(String name, String directory) {
		String fileName = name + ".properties";
		File file = directory == null ? null : new File(directory, fileName);
		try (InputStream in = file != null && file.isFile() ? new FileInputStream(file)
				: AppProperties.class.getResourceAsStream("/" + fileName)) {
			// A name found in neither place gives an empty set, so every key reads as null.
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Replaces any set of this name, so later GetInstance calls see the file read here. A
	 * directory without the file falls back to the classpath copy.
	 */
	public static synchronized void setInstance(String name, String directory) {
		instances.put(name, new AppProperties(name, directory));
	}

	public static synchronized AppProperties GetInstance(String name) {
		AppProperties appProperties = instances.get(name);
		if (appProperties == null) {
			appProperties = new AppProperties(name, null);
			instances.put(name, appProperties);
		}
		return appProperties;
	}

	/**
	 * Returns the value of the key, or null when the set has no such key.
	 */
	public String getIVRProp(String key) {
		return properties.getProperty(key);
	}
}
