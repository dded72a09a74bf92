// Stand-in for the ad mediation SDK's AdError: the code and message of a failed load.
package com.bytedance.msdk.api;

public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
