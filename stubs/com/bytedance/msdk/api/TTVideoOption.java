// Stand-in for the ad mediation SDK's TTVideoOption: video playback options of a slot.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public boolean muted;
    public float appVolume;
    public GDTExtraOption gdtExtraOption;
    public BaiduExtraOptions baiduExtraOptions;

    public static class Builder {

        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            option.appVolume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption gdtExtraOption) {
            option.gdtExtraOption = gdtExtraOption;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions baiduExtraOptions) {
            option.baiduExtraOptions = baiduExtraOptions;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
