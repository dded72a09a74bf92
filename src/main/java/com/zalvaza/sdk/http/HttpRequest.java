package com.zalvaza.sdk.http;

import java.util.Map;

/**
 * One HTTP request for HttpClient. method is a Volley Request.Method value, timeout is in
 * seconds.
 */
public class HttpRequest {
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int method;
    public int timeout;
}
