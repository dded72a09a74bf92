/*
 * Maps config ad_union codes to networks. getType scans the constants and returns null for an
 * unknown code, so getType(5) is null.
 */
package com.zalvaza.sdk.model;

/**
 * Ad networks, by their config code (ad_union).
 */
public enum AdNetwork {
    BU(1), E(2), KW(3), M(4);

    public final int code;

    AdNetwork(int code) {
        this.code = code;
    }

    public static AdNetwork getType(int code) {
        for (AdNetwork network : values()) {
            if (network.code == code) {
                return network;
            }
        }
        return null;
    }
}
