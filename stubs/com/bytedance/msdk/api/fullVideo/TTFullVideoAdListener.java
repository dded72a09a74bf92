// Stand-in for the ad mediation SDK's full-screen video playback listener.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {

    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
