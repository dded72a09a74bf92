package com.zalvaza.sdk.adapter;

import com.zalvaza.sdk.base.LoadedAd;
import com.zalvaza.sdk.callback.AdLoadCallback;

/**
 * One network's adapter for one placement. load() answers through the callback.
 */
public interface AdImpl extends LoadedAd {

    void load(AdLoadCallback callback);
}
