package com.bridania.master.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the proximity (beacons) server, on 127.0.0.1, over the rules of
 * stubs/server/proximity-data.json: GET /apps/{appId}/proximity (the app's rule tables),
 * POST /apps/{appId}/logs (kept) and
 * GET /apps/{appId}/reactions/{id}/live (a live message).
 * Run: main [port] (default 8081).
 */
public class ProximityServer extends JsonServer {

    public static final String DATA_FILE = "stubs/server/proximity-data.json";

    private static final Pattern APP_PATH = Pattern.compile("/apps/(\\w+)/(proximity|logs|reactions/(\\d+)/live)");

    private final JsonObject apps;
    private final List<JsonObject> logs = new ArrayList<JsonObject>();

    public ProximityServer(int port, File dataFile) throws IOException {
        super(port, dataFile);
        apps = data.getAsJsonObject("apps");
    }

    /**
     * The logs posted so far.
     */
    public synchronized List<JsonObject> getLogs() {
        return new ArrayList<JsonObject>(logs);
    }

    @Override
    protected synchronized void route(HttpExchange exchange) throws IOException {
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
            logs.add(new JsonParser().parse(readBody(exchange)).getAsJsonObject());
            send(exchange, 200, "{}");
        } else if ("GET".equals(method) && matcher.group(3) != null
                && app.getAsJsonObject("live_messages").has(matcher.group(3))) {
            send(exchange, 200, app.getAsJsonObject("live_messages").get(matcher.group(3)).toString());
        } else {
            send(exchange, 404, "{}");
        }
    }

    public static void main(String[] args) throws IOException {
        main(ProximityServer.class, DATA_FILE, "Proximity", args, 8081);
    }
}
