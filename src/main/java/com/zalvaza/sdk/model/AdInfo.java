package com.zalvaza.sdk.model;

/**
 * One ad entry of the server config. adUnitId is the game's id for the slot, params the
 * network's placement id.
 */
public class AdInfo {
    public String adUnitId;
    public AdNetwork network;
    public AdType adType;
    public String params;
    public double ecpm;

    public AdInfo(String adUnitId, AdNetwork network, AdType adType, String params, double ecpm) {
        this.adUnitId = adUnitId;
        this.network = network;
        this.adType = adType;
        this.params = params;
        this.ecpm = ecpm;
    }
}
