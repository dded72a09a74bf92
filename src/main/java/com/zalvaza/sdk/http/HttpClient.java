/*
 * Wraps each HttpRequest in a ConfigRequest and adds it to one Volley queue, built from the first
 * context passed in. Volley's getParams and getHeaders are answered from the HttpRequest, and its
 * timeout sets the retry policy.
 */
package com.zalvaza.sdk.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zalvaza.sdk.config.ConfigRequest;
import com.zalvaza.sdk.net.SdkInitCallback;

import java.util.Map;

/**
 * Sends the SDK's requests through one Volley queue. The answer is handled by ConfigRequest,
 * which reads the callback from the ConfigListener; a failure goes to callback.onError.
 */
public class HttpClient {
    public static HttpClient instance;

    public RequestQueue queue;

    public void send(Context context, final HttpRequest request, final SdkInitCallback callback) {
        // Later calls reuse this queue, whatever context they pass.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        ConfigRequest configRequest = new ConfigRequest(request.method, request.url,
                new ConfigListener(callback), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error's text is all that the callback receives.
                callback.onError(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form body of POST and PUT requests.
                return request.params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return request.headers;
            }
        };
        // timeout is in seconds and Volley wants milliseconds, so 5 gives an initial timeout of
        // 5000 ms, with Volley's default retry count and backoff.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(request.timeout * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(configRequest);
    }

    /**
     * Carries the request's callback to ConfigRequest.deliverResponse, which handles the answer
     * itself.
     */
    public static class ConfigListener implements Response.Listener<String> {
        public SdkInitCallback config;

        public ConfigListener(SdkInitCallback config) {
            this.config = config;
        }

        @Override
        public void onResponse(String response) {
        }
    }
}
