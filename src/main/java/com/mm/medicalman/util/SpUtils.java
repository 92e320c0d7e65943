/*
 * Wraps SharedPreferences files, keeping one cached instance per file name. A blank name maps to
 * the "spUtils" file, which getDefault uses. Writes use apply, and string-set reads return copies.
 */
package com.mm.medicalman.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SpUtils {

    /**
     * A plain HashMap: the first get for a name creates and stores the instance, and later calls
     * reuse it.
     */
    private static Map<String, SpUtils> instances = new HashMap<>();

    /**
     * SP名称
     */
    public static final String SP_UTILS = "spUtils";

    private SharedPreferences prefs;


    public static SpUtils getDefault() {
        return get("");
    }

    public static SpUtils get(String spName) {
        // Null, "" and whitespace-only names such as "  " all map to SP_UTILS.
        if (isBlank(spName)) {
            spName = SP_UTILS;
        }
        SpUtils su = instances.get(spName);
        if (su == null) {
            su = new SpUtils(spName);
            instances.put(spName, su);
        }
        return su;
    }

    private SpUtils(String spName) {
        // Requires CommonUtils.getContext() to return a usable context before the first get for
        // each name.
        prefs = CommonUtils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply stores the value in memory at once and writes it to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "", not null.
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }


    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(String key) {
        // Copied into a new HashSet, so callers can change the result without touching the set
        // SharedPreferences keeps.
        return new HashSet<>(getStringSetOr(key, Collections.<String>emptySet()));
    }

    public Set<String> getStringSetOr(String key, Set<String> defaultValues) {
        return prefs.getStringSet(key, defaultValues);
    }

    public void clear(){
        prefs.edit().clear().apply();
    }

    private static boolean isBlank(final String s) {
        if (s == null) {
            return true;
        }
        int len = s.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
