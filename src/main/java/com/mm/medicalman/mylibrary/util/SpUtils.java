/*
 * Gives one cached wrapper per SharedPreferences file name, with string and int get and put
 * helpers. getInstance creates the wrapper and opens the file on the first request for a name, and
 * later calls with that name return the same instance.
 */
package com.mm.medicalman.mylibrary.util;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类为SharedPreferences操作的工具
 */
public final class SpUtils {
	/** 按名字缓存的实例 */
	private static Map<String, SpUtils> instances = new HashMap<String, SpUtils>();
	/** 对应的SharedPreferences */
	private SharedPreferences preferences;

	private SpUtils(String mode) {
		// 初始化的SharedPreferences
		preferences = AppContextProvider.getContext().getSharedPreferences( mode, 0);
	}

	public static SpUtils getInstance() {
		return getInstance("");
	}

	public static SpUtils getInstance(String mode) {
		// Null, empty and whitespace-only names all map to "spUtils", so getInstance() and
		// getInstance(" ") share one file.
		if (isBlank(mode)) {
			mode = "spUtils";
		}
		SpUtils util = instances.get(mode);
		if (util == null) {
			util = new SpUtils(mode);
			instances.put(mode, util);
		}
		return util;
	}

	public void putString(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a following get
		// already sees the value.
		preferences.edit().putString(key, value).apply();
	}


	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public int getInt(String key) {
		// A missing key returns -1, so a stored -1 cannot be told apart from no value.
		return getInt(key, -1);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}



	/**
	 * Returns true for null, "" and any string made only of whitespace; one non-whitespace
	 * character makes it false.
	 */
	private static boolean isBlank(String text) {
		if (text == null) {
			return true;
		}
		int len = text.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
