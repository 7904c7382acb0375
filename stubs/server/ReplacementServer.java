// Replacement for the operator's servers: a local stand-in, not the real service. It routes by path
// alone, keeps its state in memory (seeded from stubs/server/seed.json) and computes every answer.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.imageio.ImageIO;

public class ReplacementServer {

    static final String NOT_SUBSCRIBER = "This number is not a subscriber of the operator";
    static final String[] PROFILE = {"first_name", "last_name", "email", "address", "birthday", "gender"};

    /** A subscriber: money, points and packs typed; profile and history rows ("at" = ISO time) in its seed object. */
    static class Sub {
        String phone, password, pin, referCode, referredBy;
        JSONObject info;
        byte[] image;
        double balance;
        int points;
        LocalDateTime balanceExpiry;
        final List<Object[]> packs = new ArrayList<>(); // {internet|voice|sms, Double amount, LocalDateTime expiry}
    }

    static class Req {
        HttpExchange ex;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();

        String p(String name) {
            String v = form.containsKey(name) ? form.get(name) : query.get(name);
            return v == null ? "" : v;
        }
    }

    static class Resp {
        int code; String type; byte[] body; String location;
        Resp(int code, String type, String body) { this.code = code; this.type = type; this.body = body.getBytes(StandardCharsets.UTF_8); }
    }

    /** Ends a request early with this answer (an unknown token). */
    static class Refused extends Exception {
        final Resp resp;
        Refused(Resp resp) { this.resp = resp; }
    }

    private final HttpServer http;
    private final JSONObject seed;
    private final PrivateKey key;
    private final ZoneId zone;
    private final LocalDateTime started;
    private final Map<String, Sub> subs = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>(); // phone -> {pin, purpose, expiry millis}
    private final Set<String> gatewayTransactions = new HashSet<>();
    private final Random random = new Random();
    private boolean gatewayPaid;

    private ReplacementServer() throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        String pem = new String(Files.readAllBytes(Paths.get("stubs/server/private_key.pem")), StandardCharsets.US_ASCII);
        pem = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END PRIVATE KEY-----"));
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
        zone = ZoneId.of(seed.getString("timezone"));
        started = now();
        JSONArray list = seed.getJSONArray("subscribers");
        for (int i = 0; i < list.length(); i++) {
            Sub s = new Sub();
            s.info = list.getJSONObject(i);
            s.phone = norm(s.info.getString("phone"));
            s.password = s.info.has("password") ? s.info.getString("password") : null;
            s.pin = s.info.getString("pin");
            s.referCode = s.info.has("refer_code") ? s.info.getString("refer_code") : null;
            s.balance = s.info.getDouble("balance");
            s.points = s.info.getInt("points");
            s.balanceExpiry = started.plusDays(s.info.getInt("balance_days"));
            for (String k : new String[]{"packs", "usage", "calls", "transactions", "referrals"}) {
                if (!s.info.has(k)) s.info.put(k, new JSONArray());
                for (int j = 0; j < s.info.getJSONArray(k).length(); j++) {
                    JSONObject row = s.info.getJSONArray(k).getJSONObject(j);
                    if (k.equals("packs")) s.packs.add(new Object[]{row.getString("type"), row.getDouble("amount"), started.plusDays(row.getInt("days"))});
                    else row.put("at", started.minusDays(row.getInt("days_ago")).toString());
                }
            }
            subs.put(s.phone, s);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    // ---- API for tests and tries ----

    public static ReplacementServer start() {
        try {
            ReplacementServer s = new ReplacementServer();
            s.http.start();
            System.out.println("[server] replacement server at " + s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    /**
     * The address for the app.server setting. It has a base path because the JDK's server refuses a request whose path
     * starts with "//", as the profile picture's does (the app puts the host, "/" and the "/media/…" path together).
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/server";
    }

    public void stop() {
        http.stop(0);
    }

    /** The day the seed's day counts (expiry in, history days ago) start from: the server's start, in its time zone. */
    public LocalDate startDay() {
        return started.toLocalDate();
    }

    /** The device stand-in: the one-time PIN last sent by SMS to this number (any form), or null. */
    public synchronized String lastPin(String phone) {
        String[] otp = otps.get(norm(phone));
        return otp == null ? null : otp[0];
    }

    /** The billing stand-in answers unpaid until a test calls this with true. */
    public synchronized void setGatewayPaid(boolean paid) {
        gatewayPaid = paid;
    }

    /** A fresh login token for a registered subscriber (as after a login on this device), or null. */
    public synchronized String issueToken(String phone) {
        Sub s = subs.get(norm(phone));
        return s == null || s.password == null ? null : newToken(s);
    }

    public synchronized double balance(String phone) {
        return subs.get(norm(phone)).balance;
    }

    public synchronized int points(String phone) {
        return subs.get(norm(phone)).points;
    }

    /** The operator withdraws an offer: it leaves every list (a category can become empty). */
    public synchronized void withdrawOffer(int id) throws Exception {
        JSONArray all = seed.getJSONArray("products");
        for (int i = all.length() - 1; i >= 0; i--) if (all.getJSONObject(i).getInt("id") == id) all.remove(i);
    }

    /** The versions the version check compares the app's with (the seed has latest 54, minimum 50). */
    public synchronized void setAppVersions(int latest, int minimum) {
        try {
            seed.put("app_version", obj("latest", latest, "minimum", minimum));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the prayer-time calendar's Hijri dates by whole days (as a moon sighting does), e.g. into Ramadan. */
    public synchronized void setHijriAdjustment(int days) {
        try {
            seed.put("hijri_adjustment", days);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange ex) {
        Resp resp;
        try {
            Req r = new Req();
            r.ex = ex;
            parse(ex.getRequestURI().getRawQuery(), r.query);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.form);
            resp = route(r, ex.getRequestURI().getRawPath());
        } catch (Refused e) {
            resp = e.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, "application/json; charset=utf-8", "{\"status\":500,\"message\":\"Server error\"}");
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
        try {
            ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void parse(String s, Map<String, String> into) {
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v); // the app does not encode its query values
            }
        }
    }

    /** A JSON object from name, value pairs. */
    static JSONObject obj(Object... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    static Resp ok(Object jsonObjectOrArray) {
        return new Resp(200, "application/json; charset=utf-8", jsonObjectOrArray.toString());
    }

    static Resp status(int status, String message) throws Exception {
        return ok(obj("status", status, "message", message));
    }

    static Resp html(String title, String body) {
        return new Resp(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    static Resp png(byte[] picture) {
        Resp resp = new Resp(200, "image/png", "");
        resp.body = picture;
        return resp;
    }

    /** A placeholder picture of the seed: one colour ("#rrggbb"), width and height. */
    static Resp png(JSONArray picture) throws Exception {
        BufferedImage image = new BufferedImage(picture.getInt(1), picture.getInt(2), BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[picture.getInt(1) * picture.getInt(2)];
        Arrays.fill(pixels, Integer.parseInt(picture.getString(0).substring(1), 16));
        image.setRGB(0, 0, picture.getInt(1), picture.getInt(2), pixels, 0, picture.getInt(1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return png(out.toByteArray());
    }

    /** Legacy failures: "reason" (plus "message"/"status", which add-product reads). */
    static Resp reason(int status, String why) throws Exception {
        return ok(obj("reason", why, "message", why, "status", status));
    }

    // ---- helpers ----

    /** Any phone form (+8801…, 8801…, 01…) to 8801XXXXXXXXX. */
    static String norm(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() == 11 && d.startsWith("01") ? "88" + d : d;
    }

    static String local(String p13) {
        return p13.startsWith("88") ? p13.substring(2) : p13;
    }

    /** Decrypts an AppUtils.rsaEncrypt value (RSA/ECB/OAEP with SHA-1 and MGF1-SHA-1, Base64); null when it is none. */
    String decrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
            c.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(s.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Legacy PINs pass the missing PasswordEncryptor: encrypted as above, or else taken as sent. */
    boolean pinOk(Sub s, String sent) {
        String d = decrypt(sent);
        return s.pin.equals(d == null ? sent.trim() : d);
    }

    LocalDateTime now() {
        return LocalDateTime.now(zone);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(LocalDateTime t, String pattern) {
        return t.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    static JSONObject dmy(LocalDateTime t) throws Exception {
        return obj("date", fmt(t, "dd"), "month", fmt(t, "MM"), "year", fmt(t, "yyyy"), "time", fmt(t, "hh:mm a"));
    }

    static LocalDateTime at(JSONObject row) throws Exception {
        return LocalDateTime.parse(row.getString("at"));
    }

    /** A subscriber's history rows of one kind, newest first. */
    static List<JSONObject> rows(Sub s, String kind) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < s.info.getJSONArray(kind).length(); i++) list.add(s.info.getJSONArray(kind).getJSONObject(i));
        list.sort((x, y) -> y.optString("at").compareTo(x.optString("at")));
        return list;
    }

    /** Each value of a seed list as an object {key: value}. */
    JSONArray objects(String list, String key) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < seed.getJSONArray(list).length(); i++) out.put(obj(key, seed.getJSONArray(list).getString(i)));
        return out;
    }

    JSONObject find(String list, String key, String value) throws Exception {
        return find(seed.getJSONArray(list), key, value);
    }

    static JSONObject find(JSONArray a, String key, String value) throws Exception {
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).get(key).toString().equals(value.trim())) return a.getJSONObject(i);
        return null;
    }

    private String newToken(Sub s) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, s.phone);
        return t;
    }

    /**
     * The caller by the "token" header or "Authorization: Token|Bearer …" if known and, given a number, its owner; else
     * the request ends with status 403 (or code; 0 = legacy "reason"), with the arrays some parsers read first.
     */
    Sub auth(Req r, String phone, int code) throws Exception {
        String t = r.ex.getRequestHeaders().getFirst("token");
        if (t == null) t = String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^\\s*(Token|Bearer)\\s*", "");
        Sub s = subs.get(String.valueOf(tokens.get(t.trim())));
        if (s != null && (phone.isEmpty() || s.phone.equals(norm(phone)))) return s;
        throw new Refused(code == 0 ? reason(403, "Authentication failed") : ok(obj("status", code,
                "message", "Invalid token", "data", new JSONArray(), "referral_history", new JSONArray())));
    }

    Sub auth(Req r, String phone) throws Exception {
        return auth(r, phone, 403);
    }

    Sub me(Req r) throws Exception {
        return auth(r, r.p("phone_number"), 403);
    }

    double total(Sub s, String type) {
        double sum = 0;
        for (Object[] p : s.packs) if (p[0].equals(type) && ((LocalDateTime) p[2]).isAfter(now())) sum += (Double) p[1];
        return sum;
    }

    void grant(Sub s, double mb, double minutes, double sms, LocalDateTime expiry) {
        double[] amounts = {mb, minutes, sms};
        String[] types = {"internet", "voice", "sms"};
        for (int i = 0; i < 3; i++) if (amounts[i] > 0) s.packs.add(new Object[]{types[i], amounts[i], expiry});
    }

    void grant(Sub s, JSONObject p) throws Exception {
        int days = p.isNull("validity") ? 0 : p.getInt("validity");
        LocalDateTime expiry = p.getString("validity_type").toLowerCase(Locale.US).startsWith("hour") ? now().plusHours(days) : now().plusDays(days);
        double mb = num(p.getString("data")) * ("GB".equalsIgnoreCase(p.getString("data_type")) ? 1024 : 1);
        grant(s, mb, num(p.getString("voice")), num(p.getString("sms")), expiry);
        if (p.getBoolean("is_point") && !p.isNull("point")) s.points += p.getInt("point");
    }

    /** Moves money out of (recharge = false) or into a balance, recorded in the transaction history. */
    void move(Sub s, double amount, boolean recharge, String title, String description) throws Exception {
        s.balance += recharge ? amount : -amount;
        s.info.getJSONArray("transactions").put(obj("at", now().toString(), "title", title,
                "description", description, "total", amount, "recharge", recharge));
        LocalDateTime least = now().plusDays(seed.getInt("balance_validity_days"));
        if (recharge && s.balanceExpiry.isBefore(least)) s.balanceExpiry = least;
    }

    static boolean genZ(Sub s) throws Exception {
        int year = s == null ? 0 : (int) num((s.info.getString("birthday") + "    ").substring(0, 4));
        return year >= 1997 && year <= 2012;
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---- routes (by path alone: hosts and base paths vary) ----

    Resp route(Req r, String p) throws Exception {
        Matcher m;
        if (p.endsWith("/auth/app/user/login/")) return login(r);
        if (p.endsWith("/my_account/app/registration/pin/generate/")) return sendPin(r, "register");
        if (p.endsWith("/generate/myaccount/")) return sendPin(r, "reset");
        if (p.endsWith("/forget_password/")) return setPassword(r, "reset");
        if (p.endsWith("/my_account/app/customer/registration/")) return setPassword(r, "register");
        if ((m = match(".*/update/profile/([^/]+)/?", p)) != null) {
            return r.ex.getRequestMethod().equals("POST") ? updateProfile(r, m.group(1)) : profile(r, m.group(1));
        }
        if ((m = match(".*/customer/balance/([^/]+)/?", p)) != null) {
            Sub s = auth(r, m.group(1));
            return ok(obj("status", 200, "balance", money(s.balance), "ExpireTime", dmy(s.balanceExpiry)));
        }
        if ((m = match(".*/customer/bundle/list/([^/]+)/?", p)) != null) return bundleList(auth(r, m.group(1)), r.p("type"));
        if ((m = match(".*/customer/bundle/([^/]+)/?", p)) != null) return bundle(auth(r, m.group(1)));
        if ((m = match(".*/my_account/app/uses/history/([^/]+)/?", p)) != null) return history(auth(r, m.group(1), 401), r.p("type"));
        if (p.endsWith("/products/list/v1/")) return products(me(r), r.p("product_category"));
        if ((m = match(".*/product/app/product-point/([^/]+)/?", p)) != null) return productPoint(r, m.group(1));
        if (p.endsWith("/offerads/")) return offerAds(r);
        if (p.endsWith("/version_check/")) return versionCheck(r);
        if ((m = match(".*/api/gen_z_check/([^/]+)/?", p)) != null) return ok(obj("is_gen_z", genZ(subs.get(norm(m.group(1))))));
        if (p.endsWith("/teleflix/") && auth(r, "") != null) return ok(seed.getJSONArray("teleflix"));
        if ((m = match(".*/media/profile/([0-9]+)\\.png", p)) != null && subs.containsKey(m.group(1)) && subs.get(m.group(1)).image != null) {
            return png(subs.get(m.group(1)).image);
        }
        JSONArray pictures = seed.getJSONObject("pictures").names();
        for (int i = 0; i < pictures.length(); i++) {
            if (p.endsWith(pictures.getString(i))) return png(seed.getJSONObject("pictures").getJSONArray(pictures.getString(i)));
        }
        if (p.endsWith("/my_account/app/recharge-amount-list/") && me(r) != null) {
            return ok(obj("status", 200, "data", objects("recharge_amounts", "amount")));
        }
        if (p.endsWith("/customer_validation/") && auth(r, "") != null) {
            return subs.containsKey(norm(r.p("number"))) ? status(200, "Valid number") : status(404, NOT_SUBSCRIBER);
        }
        if (p.endsWith("/ssl/")) return gateway(r, p.substring(0, p.length() - 1));
        if ((m = match(".*/ssl/(payment-success|payment-fail|payment-cancel|input-error)/?", p)) != null) return html(m.group(1), "<p>" + r.p("trns_id") + "</p>");
        if (p.endsWith("/referrals/reffer/point/") && me(r) != null) {
            JSONObject ref = seed.getJSONObject("referral");
            return ok(obj("status", 200, "refer_point", ref.get("refer_point").toString(), "registration_point", ref.get("registration_point").toString()));
        }
        if (p.endsWith("/referrals/referral/stats/")) return referStats(me(r));
        if (p.endsWith("/referrals/short/url/")) return shortUrl(me(r));
        if (p.endsWith("/referrals/reward/point/")) return referReward(me(r), r.p("refer_code").trim());
        if (p.endsWith("/my_account/app/get-points/")) return ok(obj("status", 200, "points", String.valueOf(me(r).points)));
        if (p.endsWith("/utilities/terms-and-condition/") && auth(r, "") != null) return ok(obj("status", 200, "terms_list", objects("terms", "terms")));
        if (p.endsWith("/products/purchase/v1/")) return buy(me(r), r);
        if (p.endsWith("/product/app/product/purchase/")) return buy(auth(r, r.p("user_phone_number")), r);
        if (p.endsWith("/teleplan/products/") && auth(r, "") != null) {
            JSONObject out = obj("status", 200);
            for (String k : new String[]{"validity", "data", "voice", "sms"}) out.put(k, seed.getJSONObject("teleplan").getJSONArray(k));
            return ok(out);
        }
        if (p.endsWith("/teleplan/purchase/")) return teleplan(r);
        if (p.endsWith("/my_app/app/customer-care-point/v1/")) return carePoints(me(r), num(r.p("latitude")), num(r.p("longitude")));
        if (p.endsWith("/v1/calendarByCity")) return SkyData.calendar(seed, zone, r.query);
        if (p.endsWith("/data/2.5/weather")) return SkyData.weather(seed, zone, r.query);
        if (p.endsWith("oscarapi/products/")) return legacyProducts(r, p);
        if (p.endsWith("oscarapi/basket/add-product/")) return legacyMove(auth(r, r.p("mobile_number"), 0), r, true);
        if (p.endsWith("/user_balance/")) return ok(obj("balance", Math.round(auth(r, r.p("phone_number"), 0).balance * 100) / 100.0));
        if (p.endsWith("/validate_user/")) return ok(obj("valid", true, "phone_number", auth(r, r.p("phone_number"), 0).phone));
        if (p.endsWith("oscarapi/basket/transfer-balance/")) return legacyMove(auth(r, r.p("mobile_number"), 0), r, false);
        if (p.endsWith("oscarapi/basket/Get-Order-Infos/")) return rebBill(auth(r, r.p("mobile_number"), 0), r, false);
        if (p.endsWith("oscarapi/basket/Paid-Vas-Bill/")) return rebBill(auth(r, r.p("mobile_number"), 0), r, true);
        return new Resp(404, "application/json; charset=utf-8", "{\"status\":404,\"message\":\"Not found\"}");
    }

    // ---- accounts ----

    Resp login(Req r) throws Exception {
        String phone = decrypt(r.p("phone_number")), password = decrypt(r.p("password"));
        Sub s = phone == null ? null : subs.get(norm(phone));
        if (s == null || s.password == null || !s.password.equals(password)) return status(401, "Invalid phone number or password");
        return ok(obj("status", 200, "message", "Login successful", "token", newToken(s)));
    }

    /** Registration and forgotten password: a one-time PIN goes to the number by SMS (here: lastPin and stdout). */
    Resp sendPin(Req r, String purpose) throws Exception {
        String phone = decrypt(r.p("phone_number"));
        Sub s = phone == null ? null : subs.get(norm(phone));
        boolean register = purpose.equals("register");
        if (s == null) return status(406, NOT_SUBSCRIBER);
        if (register && s.password != null) {
            return ok(obj("status", 200, "valid", false, "message", "This number is already registered, please log in"));
        }
        if (!register && s.password == null) return status(406, "No account for this number, please register");
        String pin = String.format(Locale.US, "%06d", random.nextInt(1000000));
        otps.put(s.phone, new String[]{pin, purpose, String.valueOf(System.currentTimeMillis() + seed.getInt("otp_minutes") * 60000L)});
        System.out.println("[server] SMS to +" + s.phone + ": one-time PIN " + pin);
        JSONObject out = obj("status", 200, "message", "A verification code has been sent to +" + s.phone);
        return ok(register ? out.put("valid", true) : out);
    }

    Resp setPassword(Req r, String purpose) throws Exception {
        boolean register = purpose.equals("register");
        String phone = decrypt(r.p("phone_number")), otp = decrypt(r.p("otp"));
        String pw = decrypt(r.p("new_password")), pw2 = decrypt(r.p("new_password_confirm"));
        Sub s = phone == null ? null : subs.get(norm(phone));
        if (s == null || (!register && s.password == null)) return status(404, "No account found for this number");
        if (register && s.password != null) return status(417, "This number is already registered");
        String[] sent = otps.get(s.phone);
        if (otp == null || sent == null || !sent[0].equals(otp) || !sent[1].equals(purpose) || Long.parseLong(sent[2]) < System.currentTimeMillis()) {
            return status(406, "Invalid or expired verification code");
        }
        if (pw == null || !pw.equals(pw2)) return status(400, "The passwords do not match");
        if (pw.length() < 6) return status(register ? 412 : 400, "The password must have at least 6 characters");
        otps.remove(s.phone);
        s.password = pw;
        if (s.referCode == null) s.referCode = "RF" + s.phone.substring(s.phone.length() - 6);
        return status(200, register ? "Registration successful" : "Password changed successfully");
    }

    Resp profile(Req r, String phone) throws Exception {
        Sub s = auth(r, phone);
        JSONObject out = obj("status", 200, "phone_number", "+" + s.phone, "image", s.image == null ? "/media/" : "/media/profile/" + s.phone + ".png");
        for (String k : PROFILE) out.put(k, s.info.getString(k));
        return ok(out);
    }

    Resp updateProfile(Req r, String phone) throws Exception {
        Sub s = auth(r, phone);
        if (!r.p("gender").matches("[0-3]")) return status(406, "Invalid gender");
        if (!r.p("birthday").matches("|\\d{4}-\\d{2}-\\d{2}")) return status(406, "Invalid birthday");
        try {
            if (!r.p("image").isEmpty()) s.image = Base64.getMimeDecoder().decode(r.p("image").replaceAll("\\s", ""));
        } catch (Exception e) {
            return status(406, "Invalid image");
        }
        for (String k : PROFILE) s.info.put(k, r.p(k).trim());
        return status(200, "Profile updated successfully");
    }

    // ---- balance, bundles, history ----

    Resp bundle(Sub s) throws Exception {
        return ok(obj("status", 200, "bundle", obj("MIN", money(total(s, "voice")),
                "SMS", String.valueOf((long) total(s, "sms")), "MB", Math.round(total(s, "internet") * 100) / 100.0)));
    }

    /** Active packs of one type, keyed SMS1.., MB1.. or MIN1.., with their expiry. */
    Resp bundleList(Sub s, String t) throws Exception {
        String[] keys = t.equals("sms") ? new String[]{"sms", "SMS"} : t.equals("internet") ? new String[]{"internet", "MB", "mb"}
                : t.equals("voice") || t.equals("minute") ? new String[]{"voice", "MIN", "min"} : null;
        if (keys == null) return status(406, "Unknown bundle type");
        JSONObject bundle = new JSONObject();
        for (Object[] p : s.packs) {
            if (!p[0].equals(keys[0]) || !((LocalDateTime) p[2]).isAfter(now())) continue;
            JSONObject e = dmy((LocalDateTime) p[2]);
            bundle.put(keys[1] + (bundle.length() + 1), keys.length == 2 ? e.put("sms", ((Double) p[1]).intValue()) : e.put(keys[2], (Double) p[1]));
        }
        return ok(obj("status", 200, "bundle", bundle));
    }

    /** type=internet (daily data), call (calls) or sms (money into and out of the balance). */
    Resp history(Sub s, String type) throws Exception {
        String kind = type.equals("internet") ? "usage" : type.equals("call") ? "calls" : type.equals("sms") ? "transactions" : null;
        if (kind == null) return status(404, "Unknown history type");
        JSONArray list = new JSONArray();
        List<JSONObject> rows = rows(s, kind);
        for (JSONObject row : rows) {
            LocalDateTime t = at(row);
            if (type.equals("internet")) {
                list.put(obj("usages_data ", row.getDouble("mb"), "start_time", dmy(t.toLocalDate().atStartOfDay()),
                        "end_time", dmy(t.toLocalDate().atTime(23, 59))));
            } else if (type.equals("call")) {
                JSONObject call = obj("date", fmt(t, "dd-MM-yyyy"));
                for (String k : new String[]{"name", "amount", "duration", "status", "direction"}) call.put(k, row.getString(k));
                list.put(call);
            } else {
                list.put(dmy(t).put("title", row.getString("title")).put("description", row.getString("description"))
                        .put("total", row.getDouble("total")).put("is_recharge", row.getBoolean("recharge"))
                        .put("is_usage", !row.getBoolean("recharge")));
            }
        }
        JSONObject period = rows.isEmpty() ? new JSONObject()
                : obj("start_time", at(rows.get(rows.size() - 1)).toLocalDate().toString(), "end_time", at(rows.get(0)).toLocalDate().toString());
        return ok(obj("status", 200, "usages_time_period", period, type + "_usages_history", list));
    }

    // ---- products, offers, purchases ----

    /** internet, voice or sms for a one-part offer, combo for more. */
    static String kind(JSONObject p) throws Exception {
        boolean data = num(p.getString("data")) > 0, voice = num(p.getString("voice")) > 0, sms = num(p.getString("sms")) > 0;
        return (data ? 1 : 0) + (voice ? 1 : 0) + (sms ? 1 : 0) > 1 ? "combo" : data ? "internet" : voice ? "voice" : "sms";
    }

    /** category: all (regular offers), internet, voice, sms, combo, telepoint (points offers) or gen_z (Gen Z numbers only). */
    Resp products(Sub s, String category) throws Exception {
        JSONArray all = seed.getJSONArray("products"), data = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = new JSONObject(all.getJSONObject(i).toString());
            String c = (String) p.remove("category");
            boolean regular = c.equals("regular") && (category.equals("all") || category.equals(kind(p)));
            if ((regular || c.equals(category)) && (!c.equals("gen_z") || genZ(s))) data.put(p);
        }
        JSONObject out = obj("status", data.length() == 0 ? 404 : 200, "data", data);
        return ok(data.length() == 0 ? out.put("message", "No products found") : out);
    }

    Resp productPoint(Req r, String id) throws Exception {
        auth(r, "");
        JSONObject p = find("products", "id", id);
        if (p == null) return status(404, "Product not found");
        return ok(obj("point", p.getBoolean("is_point") ? p.get("point") : JSONObject.NULL));
    }

    Resp offerAds(Req r) throws Exception {
        auth(r, "");
        JSONArray ads = seed.getJSONArray("offer_ads"), out = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject p = find("products", "id", ads.getJSONObject(i).get("product_id").toString());
            out.put(obj("image", ads.getJSONObject(i).getString("image"), "product", obj("id", p.getInt("id"), "title", p.getString("title"),
                    "upc", p.getString("product_code"), "price", obj("currency", "BDT", "incl_tax", money(num(p.getString("price")))))));
        }
        return ok(out);
    }

    /** The message echoes app_type (the app compares it with its own name); upgrades follow the seed's versions. */
    Resp versionCheck(Req r) throws Exception {
        auth(r, "");
        double version = num(r.p("app_version"));
        if (!(version > 0)) return status(406, "Unknown version");
        JSONObject v = seed.getJSONObject("app_version");
        return ok(obj("status", 200, "message", r.p("app_type"),
                "force_upgrade", version < v.getInt("minimum"), "recommend_upgrade", version < v.getInt("latest")));
    }

    /** Buys an offer: a points offer (category telepoint) with points, any other with the balance. */
    Resp buy(Sub s, Req r) throws Exception {
        JSONObject p = find("products", "id", r.p("product_id"));
        if (p == null || !p.getString("product_code").equals(r.p("product_code"))) return status(406, "Offer not found");
        if (p.getString("category").equals("gen_z") && !genZ(s)) return status(406, "This offer is not available to this number");
        double price = num(p.getString("price"));
        if (p.getString("category").equals("telepoint")) {
            if (s.points < price) return status(406, "Not enough points: " + (int) price + " needed, " + s.points + " available");
            s.points -= (int) price;
            grant(s, p);
            return status(200, p.getString("title") + " activated. " + s.points + " points left");
        }
        if (s.balance < price) return status(406, "Insufficient balance: " + money(price) + " BDT needed");
        move(s, price, false, p.getString("title"), "Offer purchase");
        grant(s, p);
        return status(200, p.getString("title") + " purchased successfully");
    }

    /** A self-made plan: the sum of the chosen ranks' prices (rank 0 = none), paid from the balance. */
    Resp teleplan(Req r) throws Exception {
        String phone = decrypt(r.p("phone_number")), validity = r.p("validity");
        if (phone == null) return status(406, "Invalid phone number");
        Sub s = auth(r, phone);
        JSONObject plan = seed.getJSONObject("teleplan");
        if (validity.isEmpty() || !plan.getJSONArray("validity").toString().contains("\"" + validity + "\"")) return status(404, "Plan not found");
        String[] parts = {"data", "voice", "sms"};
        double[] amounts = new double[3];
        double price = 0;
        for (int k = 0; k < 3; k++) {
            String rank = r.p(parts[k] + "_rank");
            JSONObject hit = find(plan.getJSONArray(parts[k]), "rank", rank);
            if (hit == null && !rank.isEmpty() && !rank.equals("0")) return status(404, "Plan not found");
            price += hit == null ? 0 : num(hit.getString("price"));
            amounts[k] = hit == null ? 0 : num(hit.getString("amount"));
        }
        if (price == 0) return status(406, "Choose at least one part of the plan");
        if (s.balance < price) return status(406, "Insufficient balance: " + money(price) + " BDT needed");
        move(s, price, false, "Teleplan", validity + " days plan");
        grant(s, amounts[0], amounts[1], amounts[2], now().plusDays(Integer.parseInt(validity)));
        return status(200, "Your plan is active for " + validity + " days");
    }

    /** Billing stand-in: ends on payment-fail unless a test called setGatewayPaid(true); only a paid recharge adds balance. */
    Resp gateway(Req r, String base) throws Exception {
        String trns = r.p("trns_id");
        Sub s = subs.get(norm(r.p("msisdn")));
        double amount = num(r.p("amount"));
        boolean valid = s != null && amount > 0 && num(r.p("total_amount")) == amount && !trns.isEmpty() && gatewayTransactions.add(trns);
        if (valid && gatewayPaid) move(s, amount, true, "Recharge", "Online payment " + trns);
        Resp resp = new Resp(302, "text/html; charset=utf-8", "");
        resp.location = base + (!valid ? "/input-error/" : gatewayPaid ? "/payment-success/" : "/payment-fail/") + "?trns_id=" + trns;
        return resp;
    }

    // ---- referrals, care points ----

    Resp referStats(Sub s) throws Exception {
        JSONArray history = new JSONArray();
        int earned = 0;
        for (JSONObject row : rows(s, "referrals")) {
            earned += row.getInt("points");
            history.put(obj("points", row.getInt("points"), "addition_date", fmt(at(row), "yyyy-MM-dd'T'HH:mm:ss") + "+06:00"));
        }
        return ok(obj("status", 200, "successful_referrals", String.valueOf(history.length()),
                "earn_points", String.valueOf(earned), "referral_history", history));
    }

    Resp shortUrl(Sub s) throws Exception {
        if (s.referCode == null) return status(451, "Referral is not available for this number");
        return ok(obj("status", 200, "refer_code", s.referCode, "short_url", "https://ref.operator.example/r/" + s.referCode));
    }

    /** A new subscriber names a referrer once: both earn points, the referrer's history grows. */
    Resp referReward(Sub s, String code) throws Exception {
        Sub referrer = null;
        for (Sub o : subs.values()) if (code.equalsIgnoreCase(o.referCode)) referrer = o;
        if (referrer == null) return status(404, "Invalid refer code");
        if (referrer == s) return status(406, "You cannot use your own refer code");
        if (s.referredBy != null) return status(406, "A refer code was already used for this number");
        JSONObject ref = seed.getJSONObject("referral");
        s.referredBy = referrer.phone;
        s.points += ref.getInt("registration_point");
        referrer.points += ref.getInt("refer_point");
        referrer.info.getJSONArray("referrals").put(obj("at", now().toString(), "points", ref.getInt("refer_point")));
        return status(200, "Refer code accepted: you earned " + ref.getInt("registration_point") + " points");
    }

    /** All care points, nearest to the posted location first. */
    Resp carePoints(Sub s, double lat, double lon) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < seed.getJSONArray("care_points").length(); i++) list.add(seed.getJSONArray("care_points").getJSONObject(i));
        if (Double.isNaN(lat) || Double.isNaN(lon) || list.isEmpty()) return status(404, "No customer care point found");
        list.sort((a, b) -> Double.compare(SkyData.km(lat, lon, a.optDouble("lat"), a.optDouble("lon")),
                SkyData.km(lat, lon, b.optDouble("lat"), b.optDouble("lon"))));
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            out.put(obj("name", c.getString("name"), "address", c.getString("address"),
                    "latitude", c.get("lat").toString(), "longitude", c.get("lon").toString()));
        }
        return ok(obj("status", 200, "data", out));
    }

    // ---- legacy endpoints under ApiConfig.getBaseUrl() (Bearer token; failures in "reason") ----

    Resp legacyProducts(Req r, String path) throws Exception {
        JSONArray all = seed.getJSONArray("legacy_products"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            out.put(obj("url", "http://" + r.ex.getRequestHeaders().getFirst("Host") + path + p.getInt("id") + "/",
                    "title", p.getString("title"), "price", obj("currency", "BDT", "incl_tax", p.getString("price"))));
        }
        return ok(out);
    }

    /** A retailer recharge (add-product) or a balance transfer: the amount moves from the caller's balance to the recipient's. */
    Resp legacyMove(Sub s, Req r, boolean recharge) throws Exception {
        Matcher m = match(".*/products/([0-9]+)/?", r.p("url"));
        Sub to = subs.get(norm(r.p("to_number")));
        double amount = num(r.p("amount"));
        String title = recharge ? "Recharge" : "Balance transfer";
        if (recharge && (m == null || find("legacy_products", "id", m.group(1)) == null)) return reason(400, "Unknown product");
        if (to == null) return reason(400, NOT_SUBSCRIBER);
        if (to == s) return reason(406, "You cannot send to your own number");
        if (!(amount > 0)) return reason(400, "Invalid amount");
        if (!pinOk(s, r.p("pin_number"))) return reason(406, "Wrong PIN");
        if (s.balance < amount) return reason(406, "Insufficient balance");
        move(s, amount, false, title, "To " + local(to.phone));
        move(to, amount, true, title, "From " + local(s.phone));
        return ok(obj("status", 200, "message", title + " of " + money(amount) + " BDT to " + local(to.phone) + " done",
                "balance", money(s.balance)));
    }

    /** Electricity bills: found by bill number, or by account, month and year; paying checks the amount and the balance. */
    Resp rebBill(Sub s, Req r, boolean pay) throws Exception {
        if (!pinOk(s, r.p("customer_pin"))) return reason(406, "Wrong PIN");
        String billNo = r.p("bill_number").trim(), account = r.p("customer_number").trim();
        JSONArray bills = seed.getJSONArray("reb_bills");
        JSONObject b = null;
        for (int i = 0; i < bills.length(); i++) {
            JSONObject o = bills.getJSONObject(i);
            boolean byNumber = !billNo.isEmpty() && o.getString("bill_no").equals(billNo) && (account.isEmpty() || o.getString("account_no").equals(account));
            boolean byMonth = billNo.isEmpty() && o.getString("account_no").equals(account) && num(o.getString("month")) == num(r.p("bill_month"))
                    && o.getString("year").equals(r.p("bill_year").trim());
            if (byNumber || byMonth) b = o;
        }
        if (b == null) return reason(404, "Bill not found");
        if (b.has("paid_by")) return reason(406, "This bill is already paid");
        if (!pay) {
            return ok(obj("bill_no", b.getString("bill_no"), "account_no", b.getString("account_no"),
                    "bill_month", b.getString("month"), "bill_year", b.getString("year"), "bill_amount_without_lpc", b.getString("amount"),
                    "created", b.getString("created"), "contact_number", r.p("contact_number")));
        }
        double amount = num(b.getString("amount"));
        if (num(r.p("amount")) != amount) return reason(400, "The amount does not match the bill");
        if (s.balance < amount) return reason(406, "Insufficient balance");
        move(s, amount, false, "Electricity bill", "Bill " + b.getString("bill_no"));
        b.put("paid_by", s.phone).put("paid_at", now().toString());
        return ok(obj("bill_no", b.getString("bill_no"), "message", "Bill " + b.getString("bill_no") + " paid"));
    }
}
