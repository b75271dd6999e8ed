package com.bridania.master.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the Instagram API (v1), on 127.0.0.1, over the posts of
 * stubs/server/instagram-data.json: GET /v1/users/{userId}/media/recent and
 * GET /v1/tags/{hashtag}/media/recent, in the data file's order, at most ?count=N posts.
 * Run: main [port] (default 8082).
 */
public class InstagramServer extends JsonServer {

    public static final String DATA_FILE = "stubs/server/instagram-data.json";

    private static final Pattern MEDIA_PATH = Pattern.compile("/v1/(users|tags)/([^/]+)/media/recent");
    private static final Pattern COUNT = Pattern.compile("(?:^|&)count=(\\d+)");

    private final JsonObject posts;

    public InstagramServer(int port, File dataFile) throws IOException {
        super(port, dataFile);
        posts = data;
    }

    /**
     * The API base, e.g. http://127.0.0.1:8082/v1.
     */
    @Override
    public String getUrl() {
        return super.getUrl() + "/v1";
    }

    @Override
    protected void route(HttpExchange exchange) throws IOException {
        Matcher matcher = MEDIA_PATH.matcher(exchange.getRequestURI().getPath());
        JsonObject owners = matcher.matches() ? posts.getAsJsonObject(matcher.group(1)) : null;
        String owner = owners == null ? null : URLDecoder.decode(matcher.group(2), "UTF-8");
        if (owners == null || !owners.has(owner)) {
            send(exchange, 404, "{\"meta\":{\"code\":404}}");
            return;
        }
        JsonArray all = owners.getAsJsonArray(owner);
        String query = exchange.getRequestURI().getRawQuery();
        Matcher count = COUNT.matcher(query == null ? "" : query);
        int max = count.find() ? Integer.parseInt(count.group(1)) : all.size();
        JsonArray data = new JsonArray();
        for (int i = 0; i < all.size() && i < max; i++) {
            data.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(exchange, 200, body.toString());
    }

    public static void main(String[] args) throws IOException {
        main(InstagramServer.class, DATA_FILE, "Instagram", args, 8082);
    }
}
