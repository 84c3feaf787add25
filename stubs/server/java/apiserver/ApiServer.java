// Stand-in for the app's API server, run on loopback for the start and the tests.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory API server. State comes from apiserver/seed.json on the classpath at each start();
 * every endpoint reads and changes that state. Records are string maps.
 */
public final class ApiServer {

    private static final String BASE_PATH = "/demo/servicekar/";
    private static final List<String> PROFILE_KEYS = Arrays.asList("id", "service_center_name",
            "first_contact_name", "first_contact_email", "first_contact_mobile", "second_contact_name",
            "second_contact_email", "second_contact_mobile", "address", "open_on", "multiple_service",
            "pick_drop", "open_time", "close_time", "pan_no", "gst_no", "max_booking_slot", "vehicle_type",
            "service_vehicle", "brand", "center_images", "current_latitude", "current_longitude");
    /** Profile keys partner/update never changes: the id, the login email, and the image (file only). */
    private static final List<String> FIXED_KEYS = Arrays.asList("id", "first_contact_email", "center_images");
    private static final List<String> OPEN_ENDPOINTS = Arrays.asList("POST partner/login",
            "POST partner/registration", "POST partner/forgetPassword", "GET vehicle/vendorBrand");

    private final HttpServer http;
    private final Map<String, Map<String, Object>> partners = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> brands = new ArrayList<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private final List<Map<String, Object>> holidays = new ArrayList<>();
    private final Map<String, Http.Part> uploads = new LinkedHashMap<>();

    private ApiServer() throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(BASE_PATH, this::handle);
        http.start();
    }

    /** Starts a server with fresh seed state on 127.0.0.1 and an ephemeral port. */
    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new IllegalStateException("API server did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** Copy of the partner's current fields (password and tokens included), or null. */
    public synchronized Map<String, Object> partnerByEmail(String email) {
        Map<String, Object> p = findPartnerByEmail(email);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    /** Copy of the order's current fields, or null. */
    public synchronized Map<String, Object> order(String id) {
        Map<String, Object> o = orders.get(id);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    /** Copies of the partner's days off (partner_id, date, title, message), in the order added. */
    public synchronized List<Map<String, Object>> holidays(String partnerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : holidays) if (partnerId.equals(h.get("partner_id"))) out.add(new LinkedHashMap<>(h));
        return out;
    }

    private void loadSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) throw new IOException("apiserver/seed.json is not on the classpath");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map<String, Object> p : records(seed, "partners")) {
                for (String k : PROFILE_KEYS) p.putIfAbsent(k, "");
                p.putIfAbsent("device_token", "");
                p.putIfAbsent("access_token", "");
                partners.put((String) p.get("id"), p);
            }
            for (Map<String, Object> o : records(seed, "orders")) orders.put((String) o.get("id"), o);
            brands.addAll(records(seed, "brands"));
            notifications.addAll(records(seed, "notifications"));
        }
    }

    /** The seed's records as string maps; "day_offset" + "time" become "date" (orders) or "send_time". */
    private static List<Map<String, Object>> records(JsonObject seed, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) r.put(f.getKey(), f.getValue().getAsString());
            Object offset = r.remove("day_offset");
            Object time = r.remove("time");
            if (offset != null) {
                String when = LocalDate.now().plusDays(Long.parseLong((String) offset)) + " " + time;
                r.put(name.equals("orders") ? "date" : "send_time", when);
            }
            out.add(r);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(BASE_PATH.length());
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Http req = new Http(ex, path);
            JsonObject answer;
            synchronized (this) {
                String route = req.method + " " + path;
                Map<String, Object> me = OPEN_ENDPOINTS.contains(route) ? null : partnerByToken(req.token);
                if (me == null && !OPEN_ENDPOINTS.contains(route)) {
                    Http.sendJson(ex, 401, Http.answer(false, "Invalid token", null));
                    return;
                }
                answer = route(route, req, me, baseUrl());
            }
            if (answer == null) Http.sendJson(ex, 404, Http.answer(false, "Not found", null));
            else Http.sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            Http.sendJson(ex, 500, Http.answer(false, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String route, Http req, Map<String, Object> me, String base) {
        switch (route) {
            case "POST partner/login": return login(req);
            case "POST partner/registration": return register(req);
            case "POST partner/forgetPassword": return forgetPassword(req);
            case "GET vehicle/vendorBrand": return Http.answer(true, "Brand list", brands);
            case "GET partner/logout":
                me.put("access_token", "");
                return Http.answer(true, "Logout successfully", null);
            case "GET partner/get_profile": return Http.answer(true, "Profile details", profile(me));
            case "POST partner/update": return updateProfile(req, me, base);
            case "POST partner/changePassword": return changePassword(req, me);
            case "GET partner/partner_notification": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> n : notifications) {
                    if (me.get("id").equals(n.get("partner_id"))) list.add(pick(n, "id", "title", "message", "send_time"));
                }
                return Http.answer(true, list.isEmpty() ? "No notifications" : "Notification list", list);
            }
            case "POST order/partner_orders": return ordersWhere(req, me, "order_status");
            case "POST order/datebase_orders": return ordersWhere(req, me, "date");
            case "POST partner/order_accept": return setOrderStatus(req, me);
            case "POST partner/holiday": return addHoliday(req, me);
            case "POST order/work_image": return upload(req, me, base, "work_image", "Work image uploaded successfully");
            case "POST order/invoice": return upload(req, me, base, "invoice", "Invoice uploaded successfully");
            default: return null;
        }
    }

    private JsonObject login(Http req) {
        Map<String, Object> p = findPartnerByEmail(req.field("email"));
        if (p == null || req.field("password").isEmpty() || !req.fields.get("password").equals(p.get("password"))) {
            return Http.answer(false, "Invalid email or password", null);
        }
        p.put("device_token", req.field("device_token"));
        p.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> result = pick(p, "id", "service_center_name", "first_contact_name",
                "first_contact_email", "first_contact_mobile", "access_token");
        return Http.answer(true, "Login successful", Collections.singletonList(result));
    }

    private JsonObject register(Http req) {
        String email = req.field("first_contact_email");
        if (email.isEmpty() || req.field("password").isEmpty()) return Http.answer(false, "Email and password are required", null);
        if (findPartnerByEmail(email) != null) return Http.answer(false, "Email already registered", null);
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : PROFILE_KEYS) p.put(k, req.field(k));
        long id = 0;
        for (String k : partners.keySet()) id = Math.max(id, Long.parseLong(k));
        p.put("id", String.valueOf(id + 1));
        p.put("password", req.fields.get("password"));
        p.put("device_token", "");
        p.put("access_token", "");
        partners.put((String) p.get("id"), p);
        return Http.answer(true, "Registration successful", null);
    }

    /** Sets a new random password (readable with partnerByEmail) as if it were mailed. */
    private JsonObject forgetPassword(Http req) {
        Map<String, Object> p = findPartnerByEmail(req.field("email"));
        if (p == null) return Http.answer(false, "Email not registered", null);
        p.put("password", UUID.randomUUID().toString().substring(0, 8));
        return Http.answer(true, "New Password Send Your email.", null);
    }

    private JsonObject changePassword(Http req, Map<String, Object> me) {
        String newPass = req.fields.containsKey("new_pass") ? req.fields.get("new_pass") : "";
        if (!String.valueOf(req.fields.get("old_pass")).equals(me.get("password"))) return Http.answer(false, "Old password is incorrect", null);
        if (newPass.trim().isEmpty()) return Http.answer(false, "New password is required", null);
        if (!newPass.equals(req.fields.get("conf_pass"))) return Http.answer(false, "New password and confirm password do not match", null);
        me.put("password", newPass);
        return Http.answer(true, "Your Password Change Successful.", null);
    }

    private JsonObject updateProfile(Http req, Map<String, Object> me, String base) {
        for (Map.Entry<String, String> f : req.fields.entrySet()) {
            if (PROFILE_KEYS.contains(f.getKey()) && !FIXED_KEYS.contains(f.getKey())) me.put(f.getKey(), f.getValue().trim());
        }
        if (!req.files.isEmpty()) me.put("center_images", store(req.files.get(0), base));
        return Http.answer(true, "Profile updated successfully", profile(me));
    }

    /** Orders of the token's partner whose status equals, or whose date starts with, the field. */
    private JsonObject ordersWhere(Http req, Map<String, Object> me, String fieldName) {
        if (!req.field("partner_id").equals(me.get("id"))) return Http.answer(false, "Invalid partner", null);
        String value = req.field(fieldName);
        if (value.isEmpty()) return Http.answer(false, fieldName + " is required", null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            boolean match = fieldName.equals("date") ? ((String) o.get("date")).startsWith(value) : value.equals(o.get("status"));
            if (me.get("id").equals(o.get("partner_id")) && match) list.add(o);
        }
        return Http.answer(true, list.isEmpty() ? "No orders found" : "Order list", list);
    }

    private JsonObject setOrderStatus(Http req, Map<String, Object> me) {
        if (!req.field("partner_id").equals(me.get("id"))) return Http.answer(false, "Invalid partner", null);
        Map<String, Object> o = myOrder(req.field("id"), me);
        if (o == null) return Http.answer(false, "Order not found", null);
        if (!req.field("status").matches("[0-6]")) return Http.answer(false, "Invalid status", null);
        o.put("status", req.field("status"));
        return Http.answer(true, "Order status updated successfully", null);
    }

    private JsonObject addHoliday(Http req, Map<String, Object> me) {
        if (!req.field("partner_id").equals(me.get("id"))) return Http.answer(false, "Invalid partner", null);
        if (req.field("date").isEmpty()) return Http.answer(false, "Date is required", null);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("partner_id", me.get("id"));
        for (String k : Arrays.asList("date", "title", "message")) h.put(k, req.field(k));
        holidays.add(h);
        return Http.answer(true, "Holiday added successfully", null);
    }

    private JsonObject upload(Http req, Map<String, Object> me, String base, String key, String message) {
        Map<String, Object> o = myOrder(req.field("id"), me);
        if (o == null) return Http.answer(false, "Order not found", null);
        if (req.files.isEmpty() || req.files.get(0).data.length == 0) return Http.answer(false, "File is required", null);
        o.put(key, store(req.files.get(0), base));
        return Http.answer(true, message, null);
    }

    /** Keeps the upload in memory and returns the URL that serves it. */
    private String store(Http.Part file, String base) {
        String name = UUID.randomUUID().toString().replace("-", "");
        int dot = file.filename.lastIndexOf('.');
        if (dot >= 0) name += file.filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        uploads.put(name, file);
        return base + "files/" + name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Http.Part file;
        synchronized (this) {
            file = uploads.get(name);
        }
        if (file == null) Http.sendJson(ex, 404, Http.answer(false, "Not found", null));
        else Http.send(ex, 200, file.contentType == null ? "application/octet-stream" : file.contentType, file.data);
    }

    private Map<String, Object> myOrder(String id, Map<String, Object> me) {
        Map<String, Object> o = orders.get(id);
        return o != null && me.get("id").equals(o.get("partner_id")) ? o : null;
    }

    private Map<String, Object> partnerByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Map<String, Object> p : partners.values()) if (token.equals(p.get("access_token"))) return p;
        return null;
    }

    private Map<String, Object> findPartnerByEmail(String email) {
        for (Map<String, Object> p : partners.values()) {
            if (email != null && email.trim().equalsIgnoreCase((String) p.get("first_contact_email"))) return p;
        }
        return null;
    }

    private static Map<String, Object> profile(Map<String, Object> partner) {
        return pick(partner, PROFILE_KEYS.toArray(new String[0]));
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, from.get(k) == null ? "" : from.get(k));
        return out;
    }
}
