package com.zalvaza.sdk.ad;

/**
 * Shared flag holder. The ad classes skip building their slots while initialized is false.
 */
public class AdManager {
    public static AdManager instance;

    /**
     * 是否初始化
     */
    public boolean initialized = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
