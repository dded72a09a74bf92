package com.zalvaza.sdk.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * MTA state and the conversion of event data into the Properties that MTA takes.
 */
public class StatTrackingHelper {

    /**
     * Set once MTA has started; MTA calls are skipped while false.
     */
    public static boolean initialized;

    /**
     * Each value becomes its string form; a null map gives empty Properties.
     */
    public static Properties toProperties(HashMap<String, Object> map) {
        Properties properties = new Properties();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                properties.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return properties;
    }
}
