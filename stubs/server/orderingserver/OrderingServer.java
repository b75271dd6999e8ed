package orderingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Replacement of the in-venue ordering server for runs and tests (the real one can't be had): the
 * /v5 endpoints the ordering module calls, on 127.0.0.1, over a store seeded from
 * stubs/ordering-data.json: config, events and venues near a location, levels and seats, vendors,
 * items, users, cart pricing (tax, fee, promo codes), checkout, orders, stored cards, promos and
 * e-mail receipts. Errors answer {"error": "..."}. Start it with {@link #main} for a run.
 */
public class OrderingServer implements HttpHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, Object> data;
    /** Orders placed through /user/checkout, newest last. */
    public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();

    public OrderingServer(int port) throws IOException {
        data = MAPPER.readValue(new File("stubs/ordering-data.json"), new TypeReference<LinkedHashMap<String, Object>>() { });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v5/", this);
        server.start();
    }

    /** The base URL to give the app's "valtetro.api.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v5";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        OrderingServer s = new OrderingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Ordering server at " + s.url());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
            }
            String[] p = exchange.getRequestURI().getPath().substring("/v5/".length()).split("/");
            reply = route(exchange.getRequestMethod(), p, params);
        } catch (HttpError e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = error("Bad request: " + e);
        } catch (IOException e) {
            status = 400;
            reply = error("Bad request: " + e);
        }
        byte[] body = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized Object route(String method, String[] p, Map<String, String> q) throws IOException {
        String path = join(p);
        if (path.startsWith("sdkconf/templates/") && p.length == 5) {
            if (!list("api_keys").contains(p[4])) {
                throw new HttpError(404, "Unknown API key");
            }
            return data.get("config");
        }
        if (path.equals("welcome")) {
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            reply.put("venues", byDistance(list("venues"), q, null));
            reply.put("welcome_text", data.get("welcome_text"));
            return reply;
        }
        if (path.equals("eventwelcome")) {
            List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> e : list("events")) {
                if (q.get("venue_id") == null || Long.parseLong(q.get("venue_id")) <= 0
                        || num(e.get("venue_id")) == Long.parseLong(q.get("venue_id"))) {
                    Map<String, Object> event = new LinkedHashMap<String, Object>(e);
                    event.put("venue_name", venue(e.get("venue_id")).get("name"));
                    event.put("image_url", new ArrayList<Object>());
                    events.add(event);
                }
            }
            return byDistance(events, q, "venue_id");
        }
        if (p[0].equals("eventdetails") && p.length == 2) {
            Map<String, Object> e = find("events", "event_id", p[1]);
            Map<String, Object> venue = venue(e.get("venue_id"));
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("id", e.get("event_id"));
            detail.put("name", e.get("event_name"));
            detail.put("datetime", e.get("date") + " " + e.get("time"));
            detail.put("latitude", String.valueOf(venue.get("latitude")));
            detail.put("longitude", String.valueOf(venue.get("longitude")));
            detail.put("price", e.get("price"));
            detail.put("short_description", e.get("short_description"));
            detail.put("long_description", e.get("long_description"));
            detail.put("available_items", count("items", "vendor_id", vendorIds(venue.get("id"))));
            detail.put("venue", venue);
            detail.put("image_url", new ArrayList<Object>());
            return detail;
        }
        if (p[0].equals("venues") && p.length >= 2) {
            return venues(p, q);
        }
        if (p[0].equals("user")) {
            return user(method, p, q);
        }
        throw new HttpError(404, "No such endpoint: " + path);
    }

    private Object venues(String[] p, Map<String, String> q) {
        Map<String, Object> venue = venue(p[1]);
        String path = join(p);
        if (p.length == 2) {
            return venue;
        }
        if (path.endsWith("/all_items")) {
            vendor(venue, p[p.length - 2]);
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> item : list("items")) {
                if (String.valueOf(item.get("vendor_id")).equals(p[p.length - 2])) {
                    items.add(item);
                }
            }
            return items;
        }
        if (p.length == 3 && p[2].equals("levels")) {
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            List<Map<String, Object>> levels = select("levels", "venue_id", venue.get("id"));
            reply.put("level_title", levels.isEmpty() ? null : levels.get(0).get("level_title"));
            reply.put("levels", levels);
            return reply;
        }
        if (p.length == 5 && p[2].equals("levels") && p[4].equals("seats")) {
            Map<String, Object> level = find("levels", "id", p[3]);
            if (num(level.get("venue_id")) != num(venue.get("id"))) {
                throw new HttpError(404, "No such level");
            }
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            for (String key : new String[] {"section_title", "row_title", "seat_title", "sections"}) {
                reply.put(key, level.get(key));
            }
            return reply;
        }
        if (p.length == 3 && p[2].equals("vendors")) {
            return select("vendors", "venue_id", venue.get("id"));
        }
        if (p.length == 4 && p[2].equals("vendors")) {
            return vendor(venue, p[3]);
        }
        if (p.length == 9 && p[2].equals("levels") && p[8].equals("vendors")) {
            // the vendors that serve the chosen seat's level
            List<Map<String, Object>> vendors = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> vendor : select("vendors", "venue_id", venue.get("id"))) {
                List<?> levels = (List<?>) vendor.get("level_ids");
                if (levels == null || levels.contains(Integer.valueOf(p[3]))) {
                    vendors.add(vendor);
                }
            }
            return vendors;
        }
        throw new HttpError(404, "No such endpoint: " + path);
    }

    private Object user(String method, String[] p, Map<String, String> q) throws IOException {
        String path = join(p);
        if (path.equals("user") && method.equals("POST")) {
            // a guest checkout registers the email alone: a guest account, without a password
            boolean guest = q.get("password") == null;
            if (q.get("email") == null) {
                throw new HttpError(400, "Email and password are required");
            }
            for (Map<String, Object> u : list("users")) {
                if (q.get("email").equalsIgnoreCase(String.valueOf(u.get("email")))) {
                    if (guest && u.get("password") == null) {
                        return u;
                    }
                    throw new HttpError(400, "An account with this email already exists");
                }
            }
            Map<String, Object> u = new LinkedHashMap<String, Object>();
            u.put("id", String.valueOf(list("users").size() + 1));
            u.put("name", q.get("name") != null ? q.get("name") : guest ? "Guest" : q.get("email"));
            u.put("email", q.get("email"));
            u.put("password", q.get("password"));
            u.put("auth_token", "token-" + u.get("id"));
            list("users").add(u);
            return u;
        }
        if (path.equals("user/login")) {
            for (Map<String, Object> u : list("users")) {
                if (String.valueOf(u.get("email")).equalsIgnoreCase(q.get("email")) && u.get("password") != null
                        && u.get("password").equals(q.get("password"))) {
                    return u;
                }
            }
            throw new HttpError(401, "Invalid email or password");
        }
        if (path.equals("user/setnewpassword")) {
            Map<String, Object> u = find("users", "auth_token", q.get("auth"));
            if (q.get("new_password") == null || !q.get("new_password").equals(q.get("repeat_new_password"))) {
                return receipt(false, "The passwords do not match");
            }
            u.put("password", q.get("new_password"));
            return receipt(true, "Your password was changed");
        }
        if (path.equals("user/edit")) {
            Map<String, Object> u = find("users", "id", q.get("user_id"));
            if (!String.valueOf(u.get("password")).equals(q.get("password"))) {
                throw new HttpError(401, "Wrong password");
            }
            Map<String, Object> reply = receipt(true, "Your profile was updated");
            if (q.get("new_password") != null) {
                u.put("password", q.get("new_password"));
                return reply;
            }
            for (String key : new String[] {"name", "email"}) {
                if (q.get(key) != null) {
                    u.put(key, q.get(key));
                }
            }
            if (q.get("profile_photo") != null) {
                u.put("profile_photo", "data:image/jpeg;base64," + q.get("profile_photo"));
                reply.put("cardType", u.get("profile_photo"));
            }
            return reply;
        }
        if (path.equals("user/cart")) {
            return price(q);
        }
        if (path.equals("user/checkout")) {
            return checkout(q);
        }
        if (path.equals("user/payment")) {
            Map<String, Object> u = find("users", "id", q.get("user_id"));
            storeCard(u, q.get("card_number"), q.get("expiration_date"));
            return receipt(true, "Your card was saved");
        }
        if (path.equals("user/email_receipt")) {
            for (Map<String, Object> order : orders) {
                if (String.valueOf(order.get("order_id")).equals(q.get("order_id"))) {
                    Map<String, Object> reply = receipt(true, "The receipt was sent to " + q.get("email"));
                    return reply;
                }
            }
            Map<String, Object> reply = receipt(false, null);
            reply.put("error", "No such order");
            return reply;
        }
        Map<String, Object> u = find("users", "id", p.length > 1 ? p[1] : null);
        if (p.length == 3 && p[2].equals("payment")) {
            Map<String, Object> card = new LinkedHashMap<String, Object>();
            card.put("card_number", u.get("card"));
            card.put("expiration_date", u.get("expiration_date"));
            card.put("card_type", u.get("card_type"));
            return card;
        }
        if (p.length == 3 && p[2].equals("gateway_token")) {
            // a client token for a Braintree venue; the Braintree client then decides the payment
            boolean braintree = num(venue(q.get("venue_id")).get("use_braintree")) == 1;
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            reply.put("success", braintree);
            reply.put(braintree ? "client_token" : "error", braintree ? UUID.randomUUID().toString()
                    : "No payment gateway for user " + u.get("id") + " at this venue");
            return reply;
        }
        if (p.length == 3 && p[2].equals("orders")) {
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> order : orders) {
                boolean current = "RECEIVED".equals(order.get("order_status"));
                if (order.get("user_id").equals(u.get("id")) && current == "current".equals(q.get("status"))
                        && (q.get("venue_id") == null || String.valueOf(order.get("venue_id")).equals(q.get("venue_id")))) {
                    mine.add(order);
                }
            }
            return mine;
        }
        if (p.length >= 3 && p[2].equals("promos")) {
            List<Map<String, Object>> promos = userPromos(u);
            if (p.length == 3 && method.equals("GET")) {
                List<Map<String, Object>> reply = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> promo : promos) {
                    if ((num(promo.get("redeemed")) == 1) == "true".equals(q.get("redeemed"))) {
                        reply.add(promo);
                    }
                }
                return reply;
            }
            if (p.length == 3) {
                Map<String, Object> code = promo(q.get("promo_code"));
                if (code == null) {
                    return receipt(false, "Unknown promo code");
                }
                Map<String, Object> promo = new LinkedHashMap<String, Object>();
                promo.put("user_id", num(u.get("id")));
                promo.put("promo_id", code.get("promo_id"));
                promo.put("promo_code", code.get("promo_code"));
                promo.put("redeemed", 0);
                promo.put("date_added", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                promos.add(promo);
                return receipt(true, "The promo code was added");
            }
            for (Map<String, Object> promo : promos) {
                if (String.valueOf(promo.get("promo_id")).equals(p[3])) {
                    promo.put("redeemed", 1);
                    promo.put("date_redeemed", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    return receipt(true, "The promo code was redeemed");
                }
            }
            return receipt(false, "No such promo");
        }
        throw new HttpError(404, "No such endpoint: " + path);
    }

    /**
     * Prices a cart: each line's item at the store's price (add-ons included) times its quantity,
     * a promo code's discount, the vendor's tax (on the discounted or the original subtotal) and
     * its flat or percent fee.
     */
    private Map<String, Object> price(Map<String, String> q) throws IOException {
        Map<String, Object> vendor = find("vendors", "id", q.get("vendor_id"));
        // the cart lines as built by the app, or at checkout the priced cart this server answered
        Object cart = q.get("cart") == null ? new ArrayList<Object>() : MAPPER.readValue(q.get("cart"), Object.class);
        String code = q.get("promo_code");
        if (cart instanceof Map) {
            code = code != null ? code : (String) ((Map<?, ?>) cart).get("promo_code");
            cart = ((Map<?, ?>) cart).get("items");
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) cart;
        if (lines.isEmpty()) {
            throw new HttpError(400, "Your cart is empty");
        }
        BigDecimal original = BigDecimal.ZERO;
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> item = find("items", "id", String.valueOf(line.get("food_id")));
            BigDecimal cost = new BigDecimal(String.valueOf(item.get("cost")));
            List<?> addOns = (List<?>) line.get("additional_item");
            List<Object> chosen = new ArrayList<Object>();
            for (Object addOn : addOns != null ? addOns : new ArrayList<Object>()) {
                for (Object offered : (List<?>) item.get("additional_items")) {
                    if (String.valueOf(((Map<?, ?>) offered).get("id")).equals(String.valueOf(addOn))) {
                        cost = cost.add(new BigDecimal(String.valueOf(((Map<?, ?>) offered).get("cost"))));
                        chosen.add(offered);
                    }
                }
            }
            int quantity = line.get("quantity") == null ? 1 : Integer.parseInt(String.valueOf(line.get("quantity")));
            original = original.add(cost.multiply(new BigDecimal(quantity)));
            Map<String, Object> priced = new LinkedHashMap<String, Object>();
            priced.put("food_id", item.get("id"));
            priced.put("name", item.get("name"));
            priced.put("quantity", quantity);
            priced.put("additional_item", addOns);
            priced.put("additional_items", chosen);
            priced.put("waittime", num(vendor.get("wait_m")) + " min");
            items.add(priced);
        }
        BigDecimal discount = BigDecimal.ZERO;
        Map<String, Object> promo = code == null || code.length() == 0 ? null : promo(code);
        if (promo != null && promo.get("percent") != null) {
            discount = original.multiply(new BigDecimal(String.valueOf(promo.get("percent")))).divide(new BigDecimal(100));
        } else if (promo != null) {
            discount = new BigDecimal(String.valueOf(promo.get("amount"))).min(original);
        }
        BigDecimal subtotal = cents(original.subtract(discount));
        BigDecimal taxBase = num(vendor.get("tax_on_total")) != 1 ? BigDecimal.ZERO
                : num(vendor.get("tax_charge_after_discount")) == 1 ? subtotal : original;
        BigDecimal tax = cents(taxBase.multiply(new BigDecimal(String.valueOf(vendor.get("collected_tax_rate")))).divide(new BigDecimal(100)));
        BigDecimal fee = BigDecimal.ZERO;
        if (num(vendor.get("fee")) == 1) {
            BigDecimal rate = new BigDecimal(String.valueOf(vendor.get("convince_fee")));
            fee = cents(num(vendor.get("fee_in_percent")) == 1 ? original.multiply(rate).divide(new BigDecimal(100)) : rate);
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("subtotal", subtotal);
        reply.put("original_subtotal", cents(original));
        reply.put("tax", tax);
        reply.put("fee", fee);
        reply.put("promo_code", code);
        reply.put("promo_code_applied", promo != null);
        reply.put("promo_code_message", promo != null || code == null || code.length() == 0 ? "" : "The promo code " + code + " is not valid");
        reply.put("items", items);
        return reply;
    }

    /** Places an order for a signed-in user who pays by card (given now or stored). */
    private Map<String, Object> checkout(Map<String, String> q) throws IOException {
        if (q.get("user_id") == null) {
            throw new HttpError(401, "Please sign in to place your order");
        }
        Map<String, Object> u = find("users", "id", q.get("user_id"));
        String card = q.get("card_number") != null ? q.get("card_number") : q.get("track_data");
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        if ((card == null || card.length() == 0) && u.get("card") == null) {
            reply.put("success", false);
            reply.put("order_id", "");
            reply.put("confirmation_code", "");
            reply.put("error", "Please add a card to pay with");
            return reply;
        }
        if (card != null && card.length() > 0 && "1".equals(q.get("save_payment_info"))) {
            storeCard(u, card, q.get("exp_date"));
        }
        Map<String, Object> cart = price(q);
        BigDecimal tip = q.get("tip") == null ? BigDecimal.ZERO : cents(new BigDecimal(q.get("tip")));
        BigDecimal total = ((BigDecimal) cart.get("subtotal")).add(tip).add((BigDecimal) cart.get("tax")).add((BigDecimal) cart.get("fee"));
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("order_id", orders.size() + 1);
        order.put("confirmation_code", "C" + (1000 + orders.size() + 1));
        order.put("user_id", u.get("id"));
        order.put("venue_id", num(q.get("venue_id")));
        order.put("order_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("order_status", "RECEIVED");
        order.put("order_date_tz", TimeZone.getDefault().getID());
        order.put("wait_time", num(find("vendors", "id", q.get("vendor_id")).get("wait_m")));
        order.put("order_mode", q.get("order_mode"));
        order.put("order_subtotal", cart.get("subtotal"));
        order.put("order_original_subtotal", cart.get("original_subtotal"));
        order.put("order_tip", tip);
        order.put("order_tax", cart.get("tax"));
        order.put("order_fee", cart.get("fee"));
        order.put("order_total", total);
        order.put("customer_name", u.get("name"));
        order.put("venue", venue(q.get("venue_id")));
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        for (Object line : (List<?>) cart.get("items")) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>();
            entry.put("item", find("items", "id", String.valueOf(((Map<?, ?>) line).get("food_id"))));
            entry.put("quantity", ((Map<?, ?>) line).get("quantity"));
            entry.put("additional_items", ((Map<?, ?>) line).get("additional_items"));
            lines.add(entry);
        }
        order.put("cart", lines);
        orders.add(order);
        reply.put("success", true);
        reply.put("order_id", String.valueOf(order.get("order_id")));
        reply.put("confirmation_code", order.get("confirmation_code"));
        reply.put("items", cart.get("items"));
        reply.put("original_subtotal", String.valueOf(cart.get("original_subtotal")));
        reply.put("subtotal", String.valueOf(cart.get("subtotal")));
        String stored = String.valueOf(u.get("card"));
        reply.put("card_number_last_four", stored.substring(Math.max(0, stored.length() - 4)));
        reply.put("card_type", String.valueOf(u.get("card_type")));
        reply.put("chase_merch_voucher_earned_amount", "0.00");
        return reply;
    }

    private static void storeCard(Map<String, Object> u, String number, String expiry) {
        if (number == null || number.length() < 4) {
            throw new HttpError(400, "Invalid card number");
        }
        u.put("card", "XXXX" + number.substring(number.length() - 4));
        u.put("card_type", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MC" : number.startsWith("3") ? "AMEX" : "DISC");
        u.put("expiration_date", expiry);
    }

    /** A reply read both as {success, message, error} and as the app's ReceiptInfo (valid, cardNumber). */
    private static Map<String, Object> receipt(boolean ok, String message) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("success", ok);
        reply.put("valid", ok);
        reply.put("message", message);
        reply.put("cardNumber", message);
        if (!ok) {
            reply.put("error", message);
        }
        return reply;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> userPromos(Map<String, Object> u) {
        if (u.get("promos") == null) {
            u.put("promos", new ArrayList<Map<String, Object>>());
        }
        return (List<Map<String, Object>>) u.get("promos");
    }

    private Map<String, Object> promo(String code) {
        for (Map<String, Object> promo : list("promos")) {
            if (String.valueOf(promo.get("promo_code")).equalsIgnoreCase(code)) {
                return promo;
            }
        }
        return null;
    }

    /** Sorts copies of the rows by their distance (miles) from latitude/longitude, when given. */
    private List<Map<String, Object>> byDistance(List<Map<String, Object>> rows, Map<String, String> q, String venueKey) {
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
            if (q.get("latitude") != null && q.get("longitude") != null) {
                Map<String, Object> place = venueKey == null ? row : venue(row.get(venueKey));
                double miles = miles(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")),
                        ((Number) place.get("latitude")).doubleValue(), ((Number) place.get("longitude")).doubleValue());
                copy.put("distance", Math.round(miles * 10) / 10.0);
            }
            sorted.add(copy);
        }
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                double da = a.get("distance") instanceof Number ? ((Number) a.get("distance")).doubleValue() : 0;
                double db = b.get("distance") instanceof Number ? ((Number) b.get("distance")).doubleValue() : 0;
                return Double.compare(da, db);
            }
        });
        return sorted;
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> venue(Object id) {
        return find("venues", "id", String.valueOf(id));
    }

    private Map<String, Object> vendor(Map<String, Object> venue, String id) {
        Map<String, Object> vendor = find("vendors", "id", id);
        if (num(vendor.get("venue_id")) != num(venue.get("id"))) {
            throw new HttpError(404, "No such vendor at this venue");
        }
        return vendor;
    }

    private List<Object> vendorIds(Object venueId) {
        List<Object> ids = new ArrayList<Object>();
        for (Map<String, Object> vendor : select("vendors", "venue_id", venueId)) {
            ids.add(vendor.get("id"));
        }
        return ids;
    }

    private int count(String table, String key, List<Object> values) {
        int n = 0;
        for (Map<String, Object> row : list(table)) {
            if (values.contains(row.get(key))) {
                n++;
            }
        }
        return n;
    }

    private List<Map<String, Object>> select(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : list(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, Object> find(String table, String key, String value) {
        List<Map<String, Object>> rows = select(table, key, value);
        if (rows.isEmpty()) {
            throw new HttpError(404, "No such " + table.substring(0, table.length() - 1) + ": " + value);
        }
        return rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String table) {
        return (List<Map<String, Object>>) data.get(table);
    }

    private static long num(Object value) {
        return value == null ? 0 : value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static BigDecimal cents(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("error", message);
        return reply;
    }

    private static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() > 0 ? "/" : "").append(part);
        }
        return sb.toString();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (form != null && form.length() > 0) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
