/*
 * Follows activity lifecycle events so that the ads and the SDK context point at the activity most
 * recently created or resumed, and forwards pause and resume to ZDSdk. The other callbacks do
 * nothing.
 */
package com.zalvaza.sdk.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.core.SdkContext;

/**
 * Keeps the current activity as the ads' host and passes pause/resume to the channel reporter.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public SdkInitState state;

    public ActivityLifecycleCallbacks(SdkInitState state) {
        this.state = state;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdManager.getInstance().context = activity;
        SdkContext.getInstance().activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The host is set again on resume, not only on create, so that returning to an earlier
        // activity makes it the host again.
        AdManager.getInstance().context = activity;
        SdkContext.getInstance().activity = activity;
        ZDSdk.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ZDSdk.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
