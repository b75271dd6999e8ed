package com.bridania.master.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the proximity (beacons) server, on 127.0.0.1, over the rules of
 * stubs/server/proximity-data.json: GET /apps/{appId}/proximity (the app's rule tables),
 * POST /apps/{appId}/logs (kept) and
 * GET /apps/{appId}/reactions/{id}/live (a live message).
 * Run: main [port] (default 8081).
 */
public class ProximityServer {

    public static final String DATA_FILE = "stubs/server/proximity-data.json";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern APP_PATH = Pattern.compile("/apps/(\\w+)/(proximity|logs|reactions/(\\d+)/live)");

    private final HttpServer server;
    private final JsonObject apps;
    private final List<JsonObject> logs = new ArrayList<JsonObject>();

    public ProximityServer(int port, File dataFile) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), UTF8);
        try {
            apps = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("apps");
        } finally {
            reader.close();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 400, e.toString());
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The logs posted so far.
     */
    public synchronized List<JsonObject> getLogs() {
        return new ArrayList<JsonObject>(logs);
    }

    private synchronized void route(HttpExchange exchange) throws IOException {
        Matcher matcher = APP_PATH.matcher(exchange.getRequestURI().getPath());
        JsonObject app = matcher.matches() ? apps.getAsJsonObject(matcher.group(1)) : null;
        String method = exchange.getRequestMethod();
        if (app == null) {
            send(exchange, 404, "{}");
        } else if ("GET".equals(method) && matcher.group(2).equals("proximity")) {
            JsonObject rules = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> table : app.entrySet()) {
                if (table.getValue().isJsonArray()) {
                    rules.add(table.getKey(), table.getValue());
                }
            }
            send(exchange, 200, rules.toString());
        } else if ("POST".equals(method) && matcher.group(2).equals("logs")) {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            logs.add(new JsonParser().parse(body.hasNext() ? body.next() : "").getAsJsonObject());
            send(exchange, 200, "{}");
        } else if ("GET".equals(method) && matcher.group(3) != null
                && app.getAsJsonObject("live_messages").has(matcher.group(3))) {
            send(exchange, 200, app.getAsJsonObject("live_messages").get(matcher.group(3)).toString());
        } else {
            send(exchange, 404, "{}");
        }
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        ProximityServer server = new ProximityServer(port, new File(DATA_FILE));
        server.start();
        System.out.println("Proximity server at " + server.getUrl());
    }
}
