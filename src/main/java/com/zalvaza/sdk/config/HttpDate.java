package com.zalvaza.sdk.config;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * HTTP date headers.
 */
public class HttpDate {

    /**
     * RFC 1123 date to epoch milliseconds; 0 when it cannot be parsed.
     */
    public static long parse(String date) {
        return HttpHeaderParser.parseDateAsEpoch(date);
    }
}
