package com.zalvaza.sdk.callback;

import com.zalvaza.sdk.base.LoadedAd;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

/**
 * 广告加载的回调
 */
public interface AdLoadCallback {

    /**
     * 广告加载成功
     *
     * @param ad 加载的广告
     */
    void onLoaded(LoadedAd ad);

    /**
     * 加载广告失败
     *
     * @param platform 广告平台
     * @param type     广告类型
     * @param code     错误码
     * @param message  错误信息
     */
    void onFailed(AdNetwork platform, AdType type, int code, String message);
}
