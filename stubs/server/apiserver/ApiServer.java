/*
 * Stand-in for the app's API server (URL_api.host and the other hosts the app names for
 * get_videos/, get_comments/ and images), which can't be had. It answers every ApiInterface
 * endpoint by path, whatever host the request names, so runs and tests reach it as a proxy:
 * http:// requests at port() (http.proxyHost=127.0.0.1, http.proxyPort=port()), https:// ones
 * through a CONNECT tunnel at tunnelPort() (https.proxyHost, https.proxyPort) to its HTTPS side,
 * whose self-signed certificate for the API hosts is in keyStore() (made once per JVM with the
 * JDK's keytool; trusted via javax.net.ssl.trustStore). Content comes from stubs/server/data.json
 * (or the file named by the system property apiserver.data); per-user state (users, favourites,
 * watchlist, recent views, continue-watching times, feedback, offer contacts) lives in memory for
 * the run. Any other GET under ns/public/ or public/, or of a .png/.jpg name, gets a small
 * solid-colour PNG.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer implements HttpHandler {

    private static final String BASE = "/ns/public/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> albums = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();

    // state of the run
    private final Map<String, String> md5ToUser = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final List<Row> watchlist = new ArrayList<>();
    private final List<Row> recent = new ArrayList<>();
    private final Map<String, LinkedHashMap<String, String>> continueTimes = new HashMap<>();
    private int lastWishId;
    private int lastRecentId;

    /** The password of keyStore(). */
    public static final String PASSWORD = "apiserver";
    private static File keyStore;

    private HttpServer server;
    private HttpsServer https;
    private ServerSocket tunnel;
    private ExecutorService pool;
    /** The headers of the last request that came over TLS. */
    public volatile Headers lastHttpsHeaders;
    private volatile int errorStatus;

    /** A watchlist or recent entry; rows are kept oldest first. */
    private static class Row {
        String id, user, videoId, createdAt, updatedAt;
    }

    private ApiServer() throws IOException {
        String file = System.getProperty("apiserver.data", "stubs/server/data.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("albums")) {
            albums.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.put(str(e.getAsJsonObject(), "youtube_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(str(c, "id"), c);
            if (c.has("offer")) {
                for (JsonElement o : c.getAsJsonArray("offer")) {
                    offers.put(str(o.getAsJsonObject(), "id"), o.getAsJsonObject());
                }
            }
        }
    }

    public static ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            final ApiServer s = new ApiServer();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.server.createContext("/", s);
            s.pool = Executors.newFixedThreadPool(4);
            s.server.setExecutor(s.pool);
            s.server.start();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.https.createContext("/", s);
            s.https.setExecutor(s.pool);
            s.https.start();
            s.tunnel = new ServerSocket(0, 50, s.server.getAddress().getAddress());
            daemon(s::tunnel);
            return s;
        } catch (IOException | GeneralSecurityException e) {
            throw new RuntimeException("API server stand-in failed to start", e);
        }
    }

    /** A PKCS12 keystore with the API hosts' key and self-signed certificate, made once per JVM. */
    public static synchronized File keyStore() {
        if (keyStore != null) {
            return keyStore;
        }
        try {
            File f = File.createTempFile("apiserver", ".p12");
            f.delete();
            f.deleteOnExit();
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", f.getPath(), "-storepass", PASSWORD, "-keyalg", "RSA", "-validity", "30",
                    "-dname", "CN=media-host.example",
                    "-ext", "SAN=dns:media-host.example,dns:series-host.example,dns:videos.example").inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            return keyStore = f;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException("keystore for the API server stand-in not made", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** Accepts the proxy's CONNECT requests until stop(). */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a CONNECT (whatever host it names) and pipes the bytes both ways to the HTTPS side. */
    private void connect(Socket c) {
        try (Socket client = c; Socket side = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int tail = 0; tail != 0x0d0a0d0a; ) { // the request's lines, up to the blank one
                int b = in.read();
                if (b < 0) {
                    return;
                }
                tail = tail << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(in, side));
            pipe(side.getInputStream(), client);
        } catch (IOException e) {
            // either end went away
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either end went away
        }
    }

    /** While status is not 0, every request is answered with that HTTP status, as a failing server does. */
    public void answerErrors(int status) {
        errorStatus = status;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (errorStatus != 0) {
                send(ex, errorStatus, "text/plain", "Server error".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (ex instanceof HttpsExchange) {
                lastHttpsHeaders = ex.getRequestHeaders();
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            JsonObject reply;
            synchronized (this) {
                String tokenUser = md5ToUser.get(ex.getRequestHeaders().getFirst("api-token"));
                if (path.startsWith(BASE + "api/")) {
                    reply = api(path.substring(BASE.length() + 4), form, tokenUser);
                } else if (path.startsWith(BASE + "get_videos/")) {
                    reply = episodesOf(path.substring(BASE.length() + 11));
                } else if (path.startsWith(BASE + "get_comments/")) {
                    JsonObject v = videos.get(path.substring(BASE.length() + 13));
                    reply = v == null ? error("Unknown video.", new JsonArray())
                            : success("Comments", v.has("comments") ? v.get("comments") : new JsonArray());
                } else {
                    reply = null;
                }
            }
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && isImagePath(path)) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the connection was closed (client gone or server stopped)
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One API call; null for an unknown endpoint (404). */
    private JsonObject api(String name, Map<String, String> f, String tokenUser) {
        String dev = val(f, "device_id");
        seen(dev);
        switch (name) {
            case "register": {
                String id = val(f, "token");
                if (id.isEmpty()) {
                    return error("Missing token.", "");
                }
                seen(id);
                boolean returning = users.containsKey(id);
                JsonObject u = new JsonObject();
                u.addProperty("full_name", val(f, "full_name"));
                u.addProperty("email_id", val(f, "email_id"));
                u.addProperty("user_image", val(f, "user_image"));
                users.put(id, u);
                return success(returning ? "Welcome back!" : "Registered successfully.", id);
            }
            case "version": {
                if (!val(f, "version").matches("\\d+(\\.\\d+)*")) {
                    return error("Unknown app version.", "");
                }
                boolean ok = compareVersions(val(f, "version"), str(data, "min_version")) >= 0;
                return success(ok ? "Up to date." : "Please update the app.", ok ? "1" : "0");
            }
            case "tabs":
                return success("Tabs", data.get("tabs"));
            case "categories":
                return success("Categories", categoriesOf(val(f, "tab_id"), tokenUser));
            case "view_all": {
                JsonObject c = categories.get(val(f, "category_id"));
                if (c == null) {
                    return error("Unknown category.", new JsonArray());
                }
                return success(str(c, "category_name"), albumList(c, tokenUser));
            }
            case "fav_list": {
                JsonObject a = albums.get(val(f, "category_id"));
                if (a == null) {
                    return error("Unknown album.", "");
                }
                List<String> favs = listOf(favourites, dev);
                if (favs.contains(str(a, "id"))) {
                    return error(str(a, "title") + " is already in your favourites.", "");
                }
                favs.add(str(a, "id"));
                return success(str(a, "title") + " has been added to your favourites.", str(a, "id"));
            }
            case "fetch_fav_list": {
                JsonArray out = new JsonArray();
                List<String> favs = listOf(favourites, dev);
                for (int i = favs.size() - 1; i >= 0; i--) {
                    JsonObject a = albums.get(favs.get(i));
                    if (str(a, "type").equals(val(f, "type"))) {
                        out.add(subCategory(a, dev));
                    }
                }
                return success("Favourites", out);
            }
            case "fav_list/delete": {
                if (!listOf(favourites, dev).remove(val(f, "category_id"))) {
                    return error("This item is not in your favourites.", "");
                }
                return success("Removed from your favourites.", val(f, "category_id"));
            }
            case "wish_list": {
                JsonObject v = videos.get(val(f, "video_id"));
                if (v == null) {
                    return error("Unknown video.", "");
                }
                if (find(watchlist, dev, val(f, "video_id")) != null) {
                    return error(str(v, "title") + " is already in your watchlist.", "");
                }
                Row r = newRow("w" + (++lastWishId), dev, val(f, "video_id"));
                r.updatedAt = r.createdAt;
                watchlist.add(r);
                return success(str(v, "title") + " has been added to your watchlist.", r.id);
            }
            case "fetch_wish_list":
                return success("Watchlist", rowsOf(watchlist, dev));
            case "wish_list/delete": {
                String id = val(f, "id");
                if (!removeRow(watchlist, id) && !removeRow(recent, id)) {
                    return error("No item with id " + id + ".", "");
                }
                return success("Removed.", id);
            }
            case "recent": {
                if (!videos.containsKey(val(f, "video_id"))) {
                    return error("Unknown video.", "");
                }
                Row r = find(recent, dev, val(f, "video_id"));
                if (r == null) {
                    r = newRow("r" + (++lastRecentId), dev, val(f, "video_id"));
                } else {
                    recent.remove(r);
                    r.createdAt = newRow(r.id, dev, r.videoId).createdAt;
                }
                r.updatedAt = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 00:00:00";
                recent.add(r);
                return success("Recorded.", r.id);
            }
            case "fetch_recent":
                return success("Recent", rowsOf(recent, dev));
            case "continue_watching": {
                String videoId = val(f, "video_id");
                if (!videos.containsKey(videoId)) {
                    return error("Unknown video.", "");
                }
                String time = val(f, "time").matches("\\d+") ? val(f, "time") : "0";
                LinkedHashMap<String, String> times = continueTimes.get(dev);
                if (times == null) {
                    times = new LinkedHashMap<>();
                    continueTimes.put(dev, times);
                }
                times.remove(videoId);
                times.put(videoId, time);
                return success("Saved.", time);
            }
            case "fetch_continue_watching":
                return success("Continue watching", new JsonObject());
            case "search": {
                JsonArray out = new JsonArray();
                String key = val(f, "search").trim().toLowerCase(Locale.ROOT);
                for (JsonObject a : albums.values()) {
                    for (JsonElement id : a.getAsJsonArray("videos")) {
                        JsonObject v = videos.get(id.getAsString());
                        if (!key.isEmpty() && str(v, "title").toLowerCase(Locale.ROOT).contains(key)) {
                            out.add(episode(v));
                        }
                    }
                }
                return success("Search results", out);
            }
            case "feedback": {
                if (val(f, "feedback").trim().isEmpty()) {
                    return error("Please write your feedback.", "");
                }
                feedbacks.add(gson.toJsonTree(f).getAsJsonObject());
                return success("Thank you for your feedback!", "1");
            }
            case "save_contact": {
                seen(val(f, "user_id"));
                if (!offers.containsKey(val(f, "offer_id"))) {
                    return error("Unknown offer.", "");
                }
                contacts.add(gson.toJsonTree(f).getAsJsonObject());
                return success("Thank you! We will contact you soon.", "1");
            }
            default:
                return null;
        }
    }

    /** The rows of a tab; a tab id not in the data (the older LandingActivity sends "id") gets every tab's rows. */
    private JsonArray categoriesOf(String tabId, String user) {
        boolean known = false;
        for (JsonObject c : categories.values()) {
            known |= str(c, "tab_id").equals(tabId);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (known && !str(c, "tab_id").equals(tabId)) {
                continue;
            }
            JsonObject row = landingRow(str(c, "id"), str(c, "category_name"), str(c, "type"), str(c, "active"));
            row.add("subcategories", albumList(c, user));
            if (c.has("banner")) {
                row.add("banner", c.get("banner"));
            }
            if (c.has("offer")) {
                row.add("offer", c.get("offer"));
            }
            out.add(row);
        }
        LinkedHashMap<String, String> times = user == null ? null : continueTimes.get(user);
        if (times != null && !times.isEmpty()) {
            JsonObject row = landingRow("continue_watching", "Continue Watching", "continue_watching", "1");
            JsonArray list = row.getAsJsonArray("videos");
            List<String> ids = new ArrayList<>(times.keySet());
            Collections.reverse(ids);
            for (String id : ids) {
                JsonObject v = videos.get(id);
                JsonObject o = new JsonObject();
                o.addProperty("video_id", id);
                o.addProperty("video_title", str(v, "title"));
                o.addProperty("time", times.get(id));
                o.add("video", v.get("details"));
                list.add(o);
            }
            // after the first row, so a leading banner stays on top
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : out) {
                rows.add(e);
            }
            rows.add(Math.min(1, rows.size()), row);
            out = gson.toJsonTree(rows).getAsJsonArray();
        }
        return out;
    }

    private JsonObject landingRow(String id, String name, String type, String active) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("category_name", name);
        row.addProperty("type", type);
        row.addProperty("active", active);
        row.add("subcategories", new JsonArray());
        row.add("banner", new JsonArray());
        row.add("videos", new JsonArray());
        row.add("offer", new JsonArray());
        return row;
    }

    private JsonArray albumList(JsonObject category, String user) {
        JsonArray out = new JsonArray();
        if (category.has("albums")) {
            for (JsonElement id : category.getAsJsonArray("albums")) {
                out.add(subCategory(albums.get(id.getAsString()), user));
            }
        }
        return out;
    }

    /** SubCategoryObject: an album with the asking user's is_fav. */
    private JsonObject subCategory(JsonObject a, String user) {
        JsonArray vids = a.getAsJsonArray("videos");
        int n = vids.size();
        boolean series = str(a, "type").equals("series");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "image", "hd_image", "description"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("video_id", vids.get(0).getAsString());
        o.addProperty("is_fav", String.valueOf(user != null && listOf(favourites, user).contains(str(a, "id"))));
        o.addProperty("duration", str(a, "duration"));
        o.addProperty("episode_count", n + (series ? (n == 1 ? " Episode" : " Episodes") : (n == 1 ? " Part" : " Parts")));
        return o;
    }

    private JsonObject episodesOf(String albumId) {
        JsonObject a = albums.get(albumId);
        if (a == null) {
            return error("Unknown album.", new JsonArray());
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("videos")) {
            out.add(episode(videos.get(id.getAsString())));
        }
        return success(str(a, "title"), out);
    }

    /** EpisodeResponse */
    private JsonObject episode(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("title", str(v, "title"));
        o.addProperty("youtube_id", str(v, "youtube_id"));
        o.add("details", v.get("details"));
        return o;
    }

    private Row newRow(String id, String user, String videoId) {
        Row r = new Row();
        r.id = id;
        r.user = user;
        r.videoId = videoId;
        r.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return r;
    }

    private Row find(List<Row> rows, String user, String videoId) {
        for (Row r : rows) {
            if (r.user.equals(user) && r.videoId.equals(videoId)) {
                return r;
            }
        }
        return null;
    }

    private boolean removeRow(List<Row> rows, String id) {
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** WishlistResponse rows of a user, newest first. */
    private JsonArray rowsOf(List<Row> rows, String user) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row r = rows.get(i);
            if (!r.user.equals(user)) {
                continue;
            }
            JsonObject v = videos.get(r.videoId);
            JsonObject o = new JsonObject();
            o.addProperty("type", "body");
            o.addProperty("id", r.id);
            o.addProperty("device_id", r.user);
            o.addProperty("video_id", r.videoId);
            o.addProperty("created_at", r.createdAt);
            o.addProperty("updated_at", r.updatedAt);
            o.add("video", v.get("details"));
            o.addProperty("video_title", str(v, "title"));
            out.add(o);
        }
        return out;
    }

    private static List<String> listOf(Map<String, List<String>> map, String user) {
        List<String> l = map.get(user);
        if (l == null) {
            l = new ArrayList<>();
            map.put(user, l);
        }
        return l;
    }

    private void seen(String id) {
        if (!id.isEmpty()) {
            md5ToUser.put(md5(id), id);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0, q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        String digits = s.trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JsonObject success(String message, Object response) {
        return envelope("success", message, response);
    }

    private JsonObject error(String message, Object response) {
        return envelope("error", message, response);
    }

    private JsonObject envelope(String type, String message, Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("message", message);
        o.add("response", response instanceof JsonElement ? (JsonElement) response : gson.toJsonTree(response));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String val(Map<String, String> f, String key) {
        return f.containsKey(key) ? f.get(key) : "";
    }

    private static boolean isImagePath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return !p.startsWith(BASE + "api/")
                && (p.matches(".*\\.(png|jpe?g|gif|webp)$") || p.startsWith(BASE) || p.startsWith("/public/"));
    }

    /** A 32x32 PNG of one colour taken from the path, so different images differ. */
    private static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        Color c = new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
