// Stand-in for the ad-config server: a small HTTP server on 127.0.0.1 that answers the SDK's
// POST of app_id and channel from the JSON data file stubs/ad_config.json (keyed by app id), in
// the format ConfigRequest parses. An unknown app id or an empty channel gets code 404.
package com.zalvaza.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    public static final String PATH = "/api/ad_config/index";

    /** The data file; relative paths are resolved from the working directory. */
    public File dataFile = new File(System.getProperty("zs.config.data", "stubs/ad_config.json"));

    public HttpServer server;

    /**
     * Starts on a free port of 127.0.0.1 and returns the config URL to pass as zs.config.url.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(readForm(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.getResponseHeaders().set("Cache-Control", "no-cache");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The JSON answer for the posted form: the app's entry of the data file, or code 404.
     */
    public String answer(Map<String, String> form) throws IOException {
        String appId = form.get("app_id");
        String channel = form.get("channel");
        JSONObject apps = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONObject data = appId == null ? null : apps.getJSONObject(appId);
        JSONObject answer = new JSONObject();
        if (data == null || channel == null || channel.isEmpty()) {
            answer.put("code", 404);
            answer.put("message", "app not found");
        } else {
            answer.put("code", 200);
            answer.put("data", data);
        }
        return answer.toJSONString();
    }

    /**
     * Reads an application/x-www-form-urlencoded body; empty pairs (a trailing '&') are skipped.
     */
    public static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        ConfigServer configServer = new ConfigServer();
        if (args.length > 0) {
            configServer.dataFile = new File(args[0]);
        }
        System.out.println(configServer.start());
    }
}
