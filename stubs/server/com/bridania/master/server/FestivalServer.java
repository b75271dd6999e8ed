package com.bridania.master.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the festival server, on 127.0.0.1, over a data store seeded from
 * stubs/server/festival-data.json:
 * GET /pkgs/{appId}/package.json (the app's core-data package), POST /users/anonymous,
 * GET /me/push_notifications, PUT /me/push_device (gzip JSON, OAuth token) and
 * POST /api/Fest.svc/packet/post/ (the user-data packet), GET /api/Fest.svc/{festId}/tags (the push
 * tags), GET/POST /api/Fest.svc/{festId}/registration/{registrationId} (a device's chosen tags) and
 * POST /api/Images.svc/uploadsingle (a base64 image, kept and served at the URL it answers, /i/{n}).
 * Run: main [port] (default 8080).
 */
public class FestivalServer extends JsonServer {

    public static final String DATA_FILE = "stubs/server/festival-data.json";

    private static final Pattern PACKAGE_PATH = Pattern.compile("/pkgs/(-?\\w+)/package\\.json");
    private static final Pattern TAGS_PATH = Pattern.compile("/api/Fest.svc/(\\w+)/(tags|registration/(.+))");

    private final JsonObject apps;
    private final JsonArray pushNotifications;
    private final JsonArray pushTags;
    private final Map<String, JsonArray> registrations = new HashMap<String, JsonArray>();
    private final Map<String, JsonObject> usersByToken = new HashMap<String, JsonObject>();
    private final Map<Long, JsonObject> pushDevices = new HashMap<Long, JsonObject>();
    private final List<JsonObject> packets = new ArrayList<JsonObject>();
    private final List<byte[]> images = new ArrayList<byte[]>();
    private long lastUserId;

    public FestivalServer(int port, File dataFile) throws IOException {
        super(port, dataFile);
        apps = data.getAsJsonObject("apps");
        pushNotifications = data.getAsJsonArray("push_notifications");
        pushTags = data.getAsJsonArray("push_tags");
    }

    /**
     * One server for the whole test run on a free port (the app keeps the URL it first read).
     */
    public static FestivalServer shared() throws IOException {
        return shared(FestivalServer.class, DATA_FILE);
    }

    /**
     * The user-data packets received so far.
     */
    public synchronized List<JsonObject> getPackets() {
        return Collections.unmodifiableList(new ArrayList<JsonObject>(packets));
    }

    /**
     * The tags registered for the device, or null.
     */
    public synchronized JsonArray getRegisteredTags(String registrationId) {
        return registrations.get(registrationId);
    }

    /**
     * Whether a user's push device has this token.
     */
    public synchronized boolean hasPushDevice(String token) {
        for (JsonObject device : pushDevices.values()) {
            if (device.get("token").getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected synchronized void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Matcher pkg = PACKAGE_PATH.matcher(path);
        Matcher tags = TAGS_PATH.matcher(path);
        if ("GET".equals(method) && pkg.matches()) {
            JsonElement app = apps.get(pkg.group(1));
            if (app == null) {
                send(exchange, 404, new byte[0], false);
            } else {
                send(exchange, 200, app.toString().getBytes(UTF8), false);
            }
        } else if ("POST".equals(method) && path.equals("/api/Fest.svc/packet/post/")) {
            JsonObject packet = new JsonParser().parse(readBody(exchange)).getAsJsonObject();
            if (!apps.has(packet.get("AppId").getAsString()) || !packet.has("AllPackets")) {
                send(exchange, 400, new byte[0], false);
                return;
            }
            packets.add(packet);
            send(exchange, 200, new byte[0], false);
        } else if (tags.matches() && apps.has(tags.group(1))) {
            JsonObject body = new JsonObject();
            if ("GET".equals(method) && tags.group(3) == null) {
                body.add("tags", pushTags);
            } else if ("POST".equals(method) && tags.group(3) != null) {
                registrations.put(tags.group(3), new JsonParser().parse(readBody(exchange)).getAsJsonObject().getAsJsonArray("tags"));
            } else if (registrations.containsKey(tags.group(3))) {
                body.add("tags", registrations.get(tags.group(3)));
            } else {
                send(exchange, 404, new byte[0], false);
                return;
            }
            send(exchange, 200, body.toString().getBytes(UTF8), false);
        } else if ("POST".equals(method) && path.equals("/api/Images.svc/uploadsingle")) {
            // a base64 image; the answer is its URL as a JSON string
            images.add(Base64.getDecoder().decode(readBody(exchange).trim()));
            String url = getUrl() + "/i/" + images.size();
            send(exchange, 200, ("\"" + url.replace("/", "\\/") + "\"").getBytes(UTF8), false);
        } else if ("GET".equals(method) && path.startsWith("/i/")) {
            send(exchange, 200, images.get(Integer.parseInt(path.substring(3)) - 1), false);
        } else if ("POST".equals(method) && path.equals("/users/anonymous")) {
            JsonObject user = new JsonObject();
            long id = ++lastUserId;
            user.addProperty("id", id);
            user.addProperty("email", "anonymous" + id + "@users.invalid");
            JsonObject token = new JsonObject();
            token.addProperty("body", UUID.randomUUID().toString());
            token.addProperty("refresh", UUID.randomUUID().toString());
            user.add("token", token);
            usersByToken.put(token.get("body").getAsString(), user);
            send(exchange, 201, user.toString().getBytes(UTF8), true);
        } else if (path.startsWith("/me/")) {
            JsonObject user = authorizedUser(exchange);
            if (user == null) {
                send(exchange, 401, "{}".getBytes(UTF8), true);
            } else if ("GET".equals(method) && path.equals("/me/push_notifications")) {
                JsonObject body = new JsonObject();
                body.add("push_notifications", pushNotifications);
                send(exchange, 200, body.toString().getBytes(UTF8), true);
            } else if ("PUT".equals(method) && path.equals("/me/push_device")) {
                JsonObject device = new JsonParser().parse(readBody(exchange)).getAsJsonObject()
                        .getAsJsonObject("push_device");
                pushDevices.put(user.get("id").getAsLong(), device);
                JsonObject body = new JsonObject();
                body.add("push_device", device);
                send(exchange, 200, body.toString().getBytes(UTF8), true);
            } else {
                send(exchange, 404, "{}".getBytes(UTF8), true);
            }
        } else {
            send(exchange, 404, new byte[0], false);
        }
    }

    /**
     * The user of the "Authorization: OAuth <token>" header, or null.
     */
    private JsonObject authorizedUser(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OAuth ")) {
            return null;
        }
        return usersByToken.get(auth.substring("OAuth ".length()));
    }

    public static void main(String[] args) throws IOException {
        main(FestivalServer.class, DATA_FILE, "Festival", args, 8080);
    }
}
