package com.bridania.master.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * What the replacement servers share: an HTTP server on 127.0.0.1 over the JSON object of its data
 * file, whose requests go to route, JSON (or gzip JSON) answers, request bodies, one shared server
 * per type for the tests, and main [port].
 */
abstract class JsonServer {

    static final Charset UTF8 = Charset.forName("UTF-8");

    private static final Map<Class<?>, JsonServer> SHARED = new HashMap<Class<?>, JsonServer>();

    private final HttpServer server;

    /**
     * The data file's JSON object.
     */
    protected final JsonObject data;

    protected JsonServer(int port, File dataFile) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), UTF8);
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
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
                    fail(exchange, e);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * Answers one request.
     */
    protected abstract void route(HttpExchange exchange) throws IOException;

    /**
     * Answers a request route failed on: 400 with the error.
     */
    protected void fail(HttpExchange exchange, RuntimeException e) throws IOException {
        send(exchange, 400, e.toString());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL, e.g. http://127.0.0.1:8080.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A started server of the type on the port (0: a free one) over the data file.
     */
    static <T extends JsonServer> T start(Class<T> type, int port, String dataFile) throws IOException {
        T server;
        try {
            server = type.getConstructor(int.class, File.class).newInstance(port, new File(dataFile));
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.start();
        return server;
    }

    /**
     * One server of the type for the whole test run on a free port (the app keeps the URL it first read).
     */
    static synchronized <T extends JsonServer> T shared(Class<T> type, String dataFile) throws IOException {
        if (!SHARED.containsKey(type)) {
            SHARED.put(type, start(type, 0, dataFile));
        }
        return type.cast(SHARED.get(type));
    }

    /**
     * main [port]: starts a server of the type on the port (else the default) and prints its URL.
     */
    static void main(Class<? extends JsonServer> type, String dataFile, String name, String[] args, int defaultPort)
            throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort;
        System.out.println(name + " server at " + start(type, port, dataFile).getUrl());
    }

    static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF8);
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(UTF8), false);
    }

    static void send(HttpExchange exchange, int status, byte[] body, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream out = new GZIPOutputStream(zipped);
            out.write(body);
            out.close();
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
