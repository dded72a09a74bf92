package com.zalvaza.sdk.model;

/**
 * Ad types, by their config code (ad_type). The code is also the type sent with JS events.
 */
public enum AdType {
    BANNER(1), INTERSTITIAL(2), REWARDED_VIDEO(3), SPLASH(4), NATIVE(5), FULL_VIDEO(6);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public static AdType getType(int code) {
        for (AdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
