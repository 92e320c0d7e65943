// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player), which is not served here.
// Only what the app calls; written from the app's callers.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Player options as key/integer pairs. The stand-in player reads only "start-position" (ms),
 * where a newly opened video starts.
 */
public class AVOptions {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    /**
     * Read by the stand-in PLVideoView.
     */
    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value == null ? defaultValue : value;
    }
}
