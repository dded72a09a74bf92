// Stand-in for the ad mediation SDK's BaiduExtraOptions: another served network's options.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {

    public int gdtExtraOption;
    public boolean cacheVideoOnlyWifi;

    public static class Builder {

        private final BaiduExtraOptions options = new BaiduExtraOptions();

        public Builder setGDTExtraOption(int option) {
            options.gdtExtraOption = option;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            options.cacheVideoOnlyWifi = onlyWifi;
            return this;
        }

        public BaiduExtraOptions build() {
            return options;
        }
    }
}
