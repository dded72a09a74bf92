/*
 * Sorts ad entries by descending ecpm. For 8.0 and 12.5, Double.compare(12.5, 8.0) is positive, so
 * 12.5 comes first; equal ecpm values compare as 0.
 */
package com.zalvaza.sdk.init;

import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.state.SdkInitState;

import java.util.Comparator;

/**
 * Orders ad entries by ecpm, highest first.
 */
public class AdInfoComparator implements Comparator<AdInfo> {
    public SdkInitState state;

    public AdInfoComparator(SdkInitState state) {
        this.state = state;
    }

    @Override
    public int compare(AdInfo a, AdInfo b) {
        return Double.compare(b.ecpm, a.ecpm);
    }
}
