package com.zalvaza.sdk.state;

import com.bun.miitmdid.core.MdidListener;
import com.zalvaza.lib.util.ZSUtils;

/**
 * Receives the device's OAID from the identifier service and keeps it in ZSUtils.oaid.
 */
public class MdidInitCallback implements MdidListener {
    public SdkInitState state;

    public MdidInitCallback(SdkInitState state) {
        this.state = state;
    }

    @Override
    public void onIdResult(boolean supported, String oaid) {
        state.logger.debug("oaid supported=%b", supported);
        ZSUtils.oaid = oaid;
    }
}
