/*
 * A plain holder for one ad slot's request parameters. They are filled through the nested
 * Builder's chained setters and read back through the getters. The Builder writes straight into a
 * single slot object it owns, and build() hands out that same object. Setter calls made on the
 * builder after build() therefore change the slot that was already returned.
 */
package com.zalvaza.ad.sdk;

/**
 * Request parameters of one ad slot: the game's ad unit id, the rectangle the ad covers (pixels)
 * and the banner refresh interval.
 */
public class ZUAdSlot {

    /**
     * An unset id stays null, and then the slots' createAds match no config entry, so their adList
     * stays empty.
     */
    public String adUnitId;
    public int left;
    public int top;
    public int width;
    public int height;
    public int intervals;

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIntervals() {
        return intervals;
    }

    public static class Builder {

        /**
         * Created once per builder, so every build() call returns this same instance rather than a
         * copy.
         */
        public final ZUAdSlot slot = new ZUAdSlot();

        public Builder setAdUnitId(String adUnitId) {
            slot.adUnitId = adUnitId;
            return this;
        }

        public Builder setLeft(int left) {
            slot.left = left;
            return this;
        }

        public Builder setTop(int top) {
            slot.top = top;
            return this;
        }

        public Builder setWidth(int width) {
            slot.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            slot.height = height;
            return this;
        }

        public Builder setIntervals(int intervals) {
            slot.intervals = intervals;
            return this;
        }

        public ZUAdSlot build() {
            return slot;
        }
    }
}
