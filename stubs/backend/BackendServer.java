/*
 * Stand-in for the app's outside servers, run on this machine: the offers backend behind
 * provider/api/ObretorService (https://service.offers.example/v4/), the image CDN that the views load
 * pictures from, the publication-tracking addresses that papers carry, the update list of
 * app/update2/UpdateChecker and the consent board of app/board/FetchBoardFunction.
 * Every answer is computed from the request and the data files in stubs/backend/data (dates there are
 * days counted from today); images are plain placeholders drawn here. It accepts any token.
 * Start: BackendServer.start(port, dataDir), or main() (see README).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    private final Path dataDir;
    private final Gson gson = new Gson();
    /** Every request as "METHOD /path?query", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The query parameters of each POST mobile_devices. */
    public final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free one). */
    public static BackendServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http, dataDir);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return backend;
    }

    /** The address of the stand-in, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The API base address that the setting obretor.api.url takes. */
    public String apiUrl() {
        return url() + "v4/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            if (path.startsWith("/images/")) {
                sendImage(exchange, path);
            } else if (path.startsWith("/v4/")) {
                Object answer = api(exchange.getRequestMethod(), path.substring(4).split("/"), query);
                if (answer == null) {
                    send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
                } else {
                    send(exchange, 200, "application/json", answer instanceof JsonElement ? answer.toString() : gson.toJson(answer));
                }
            } else if (path.startsWith("/tracking/")) {
                send(exchange, 200, "text/plain", "ok");
            } else if (path.startsWith("/updates")) {
                send(exchange, 200, "text/xml", read("updates.xml"));
            } else if (path.startsWith("/board")) {
                send(exchange, 200, "application/json", read("board.json"));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    /** The offers API: segs are the path parts after /v4/. */
    private Object api(String method, String[] segs, Map<String, String> q) throws IOException {
        String first = segs[0];
        if (method.equals("POST") && first.equals("mobile_devices")) {
            devices.add(q);
            return new JsonObject();
        }
        if (first.equals("categories") && segs.length == 1) {
            return categories();
        }
        if (first.equals("categories") && segs.length == 3 && segs[2].equals("papers")) {
            int categoryId = Integer.parseInt(segs[1]);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject paper : currentPapers()) {
                JsonObject shop = byId(array("contractors.json"), paper.get("contractor_id").getAsInt());
                if (shop != null && shop.get("category_id").getAsInt() == categoryId) found.add(paper);
            }
            return page(found, q);
        }
        if (first.equals("contractors")) {
            if (segs.length == 1) return shops(intOf(q, "paperNewTime", 48));
            JsonObject shop = byId(shops(intOf(q, "paperNewTime", 48)), Integer.parseInt(segs[1]));
            if (shop == null) return null;
            if (segs.length == 2) return shop;
            if (segs[2].equals("papers")) return papersOf(shop.get("id").getAsInt());
            if (segs[2].equals("stores")) return nearestStores(shop.get("id").getAsInt(), q);
            return null;
        }
        if (first.equals("papers")) {
            if (segs.length == 1) return page(sortedByDistance(currentPapers(), q), q);
            JsonObject paper = byId(papers(), Integer.parseInt(segs[1]));
            if (paper == null) return null;
            if (segs.length == 2) return paper;
            if (segs[2].equals("paper_pages")) return pages(paper.get("id").getAsInt());
            if (segs[2].equals("similar")) return similar(paper);
            return null;
        }
        if (first.equals("search") && segs.length == 2 && segs[1].equals("tags")) {
            String prefix = q.getOrDefault("tag", "").toLowerCase(Locale.ROOT);
            TreeSet<String> tags = new TreeSet<>();
            for (JsonElement e : array("papers.json")) {
                for (JsonElement tag : e.getAsJsonObject().getAsJsonArray("tags")) {
                    if (tag.getAsString().toLowerCase(Locale.ROOT).startsWith(prefix)) tags.add(tag.getAsString());
                }
            }
            return new ArrayList<>(tags);
        }
        if (first.equals("search") && segs.length == 1) {
            String tag = q.getOrDefault("tag", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject paper : currentPapers()) {
                JsonArray foundPages = new JsonArray();
                JsonArray pages = source(paper).getAsJsonArray("pages");
                for (int i = 0; i < pages.size(); i++) {
                    JsonObject data = pages.get(i).getAsJsonObject();
                    if (data.has("tags") && hasTag(data.getAsJsonArray("tags"), tag)) foundPages.add(i + 1);
                }
                if (hasTag(source(paper).getAsJsonArray("tags"), tag)) {
                    paper.add("found_pages", foundPages);
                    found.add(paper);
                }
            }
            return page(found, q);
        }
        if (first.equals("settings")) {
            return JsonParser.parseString(read("settings.json"));
        }
        return null;
    }

    // ----- data -----

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private JsonArray array(String name) throws IOException {
        return JsonParser.parseString(read(name)).getAsJsonArray();
    }

    private static JsonObject byId(Iterable<? extends JsonElement> items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private final Map<Integer, JsonObject> sources = new LinkedHashMap<>();

    /** The data-file entry a computed paper came from. */
    private JsonObject source(JsonObject paper) {
        return sources.get(paper.get("id").getAsInt());
    }

    private String date(int daysFromToday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long today = System.currentTimeMillis() / DAY_MS * DAY_MS;
        return format.format(new Date(today + daysFromToday * DAY_MS));
    }

    private JsonArray categories() throws IOException {
        JsonArray out = new JsonArray();
        List<JsonObject> current = currentPapers();
        for (JsonElement e : array("categories.json")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject paper : current) {
                JsonObject shop = byId(array("contractors.json"), paper.get("contractor_id").getAsInt());
                if (shop != null && shop.get("category_id").getAsInt() == category.get("id").getAsInt()) count++;
            }
            category.addProperty("paper_count", count);
            // an image name: the app builds its address on the CDN from it (ImageLoaderView.loadImage)
            category.addProperty("image", "category/" + category.get("slug").getAsString());
            out.add(category);
        }
        return out;
    }

    /** Shops with their number of current papers, of new ones (younger than paperNewTime hours) and one paper id. */
    private JsonArray shops(int paperNewTimeHours) throws IOException {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : array("contractors.json")) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            int id = shop.get("id").getAsInt();
            int count = 0;
            int fresh = 0;
            int paperId = 0;
            for (JsonElement p : array("papers.json")) {
                JsonObject paper = p.getAsJsonObject();
                if (paper.get("contractor_id").getAsInt() != id || !isCurrent(paper)) continue;
                count++;
                if (paperId == 0) paperId = paper.get("id").getAsInt();
                long created = now / DAY_MS * DAY_MS + paper.get("created").getAsInt() * DAY_MS;
                if (now - created < paperNewTimeHours * 3600_000L) fresh++;
            }
            shop.addProperty("paper_count", count);
            shop.addProperty("new_paper_count", fresh);
            shop.addProperty("paper_id", paperId);
            shop.addProperty("logo", url() + "images/logo/" + id + ".png");
            out.add(shop);
        }
        return out;
    }

    private static boolean isCurrent(JsonObject paper) {
        return paper.get("start").getAsInt() <= 0 && paper.get("end").getAsInt() >= 0;
    }

    /** A paper as the app's Issue reads it; its tracking ids are its own, its shop's and the shop's category. */
    private JsonObject paper(JsonObject data) throws IOException {
        int id = data.get("id").getAsInt();
        sources.put(id, data);
        JsonObject paper = new JsonObject();
        paper.addProperty("id", id);
        paper.addProperty("contractor_id", data.get("contractor_id").getAsInt());
        paper.addProperty("cdd_id", id);
        paper.addProperty("cdd_contractor_id", data.get("contractor_id").getAsInt());
        paper.addProperty("cdd_category_id", byId(array("contractors.json"), data.get("contractor_id").getAsInt()).get("category_id").getAsInt());
        paper.addProperty("start", date(data.get("start").getAsInt()));
        paper.addProperty("end", date(data.get("end").getAsInt()));
        paper.addProperty("created_at", date(data.get("created").getAsInt()));
        JsonObject cover = new JsonObject();
        cover.addProperty("b_255_370", url() + "images/cover/" + id + ".png");
        paper.add("cover", cover);
        paper.addProperty("pages_count", data.getAsJsonArray("pages").size());
        paper.addProperty("url", apiUrl() + "papers/" + id);
        paper.addProperty("publication_td_link", url() + "tracking/" + id);
        paper.addProperty("rpv_code_1", "rpv-" + id);
        paper.addProperty("rpv_code_2", "rpv2-" + id);
        return paper;
    }

    private List<JsonObject> papers() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("papers.json")) out.add(paper(e.getAsJsonObject()));
        return out;
    }

    private List<JsonObject> currentPapers() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("papers.json")) {
            if (isCurrent(e.getAsJsonObject())) out.add(paper(e.getAsJsonObject()));
        }
        return out;
    }

    private List<JsonObject> papersOf(int shopId) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject paper : currentPapers()) {
            if (paper.get("contractor_id").getAsInt() == shopId) out.add(paper);
        }
        return out;
    }

    /** Current papers of the same shop's category, the paper itself left out. */
    private List<JsonObject> similar(JsonObject paper) throws IOException {
        JsonArray shops = array("contractors.json");
        int category = byId(shops, paper.get("contractor_id").getAsInt()).get("category_id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : currentPapers()) {
            JsonObject shop = byId(shops, other.get("contractor_id").getAsInt());
            if (other.get("id").getAsInt() != paper.get("id").getAsInt() && shop.get("category_id").getAsInt() == category) {
                out.add(other);
            }
        }
        return out;
    }

    /** The pages of a paper as ContentItem reads them: image addresses at three heights, hotspots, tags. */
    private JsonArray pages(int paperId) throws IOException {
        JsonArray out = new JsonArray();
        JsonArray pages = source(byId(papers(), paperId)).getAsJsonArray("pages");
        for (int i = 0; i < pages.size(); i++) {
            JsonObject data = pages.get(i).getAsJsonObject();
            JsonObject page = new JsonObject();
            String image = url() + "images/page/" + paperId + "_" + (i + 1);
            page.addProperty("h_1512", image + "_1512.png");
            page.addProperty("h_756", image + "_756.png");
            page.addProperty("h_378", image + "_378.png");
            page.addProperty("v_100", image + "_100.png");
            JsonArray modules = data.has("modules") ? data.getAsJsonArray("modules").deepCopy() : new JsonArray();
            for (JsonElement module : modules) {
                JsonObject m = module.getAsJsonObject();
                // a video kept on this stand-in is named by its path in the data file
                if (m.has("video_url") && m.get("video_url").getAsString().startsWith("/")) {
                    m.addProperty("video_url", url() + m.get("video_url").getAsString().substring(1));
                }
            }
            page.add("modules", modules);
            JsonArray inserts = data.has("inserts") ? data.getAsJsonArray("inserts").deepCopy() : new JsonArray();
            for (JsonElement insert : inserts) {
                // the insert's trackers are paths on this stand-in
                JsonArray trackers = new JsonArray();
                JsonObject html = insert.getAsJsonObject().getAsJsonObject("html");
                for (JsonElement tracker : html.getAsJsonArray("trackers")) trackers.add(url() + tracker.getAsString().substring(1));
                html.add("trackers", trackers);
            }
            page.add("inserts", inserts);
            page.add("tags", data.has("tags") ? data.get("tags") : new JsonArray());
            out.add(page);
        }
        return out;
    }

    private static boolean hasTag(JsonArray tags, String tag) {
        for (JsonElement t : tags) {
            if (t.getAsString().toLowerCase(Locale.ROOT).equals(tag)) return true;
        }
        return false;
    }

    /** The shop's stores, nearest to latitude/longitude first (file order without a position). */
    private List<JsonObject> nearestStores(int shopId, Map<String, String> q) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("stores.json")) {
            if (e.getAsJsonObject().get("contractor_id").getAsInt() == shopId) out.add(e.getAsJsonObject());
        }
        if (q.containsKey("latitude") && q.containsKey("longitude")) {
            double lat = Double.parseDouble(q.get("latitude"));
            double lon = Double.parseDouble(q.get("longitude"));
            out.sort(Comparator.comparingDouble(s -> distance(lat, lon, s)));
        }
        return out;
    }

    /** Papers nearest first when a position is given: by the distance to the nearest store of their shop. */
    private List<JsonObject> sortedByDistance(List<JsonObject> papers, Map<String, String> q) throws IOException {
        if (!q.containsKey("latitude") || !q.containsKey("longitude")) return papers;
        double lat = Double.parseDouble(q.get("latitude"));
        double lon = Double.parseDouble(q.get("longitude"));
        Map<Integer, Double> nearest = new LinkedHashMap<>();
        for (JsonElement e : array("stores.json")) {
            int shop = e.getAsJsonObject().get("contractor_id").getAsInt();
            nearest.merge(shop, distance(lat, lon, e.getAsJsonObject()), Math::min);
        }
        List<JsonObject> out = new ArrayList<>(papers);
        out.sort(Comparator.comparingDouble(p -> nearest.getOrDefault(p.get("contractor_id").getAsInt(), Double.MAX_VALUE)));
        return out;
    }

    private static double distance(double lat, double lon, JsonObject store) {
        double dLat = Math.toRadians(store.get("latitude").getAsDouble() - lat);
        double dLon = Math.toRadians(store.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(store.get("latitude").getAsDouble())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The pack asked for: the items after the one whose id is from (from the start without it), limit of them. */
    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        int from = 0;
        for (int i = 0; q.containsKey("from") && i < items.size(); i++) {
            if (items.get(i).get("id").getAsInt() == intOf(q, "from", 0)) from = i + 1;
        }
        int limit = intOf(q, "limit", items.size());
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    // ----- HTTP -----

    private static int intOf(Map<String, String> q, String name, int otherwise) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A plain placeholder: one solid colour per kind (logo, cover, category, page). */
    private void sendImage(HttpExchange exchange, String path) throws IOException {
        // named images come as CDN + "/" + name, so the kind follows any number of slashes
        String kind = path.substring("/images/".length()).replaceFirst("^/+", "").split("/")[0];
        Color color = kind.equals("logo") ? new Color(0x1565C0) : kind.equals("cover") ? new Color(0xC62828)
                : kind.equals("category") ? new Color(0x2E7D32) : new Color(0xEEEEEE);
        int width = kind.equals("page") ? 200 : 64;
        int height = kind.equals("page") ? 280 : 64;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the stand-ins on fixed ports and prints the settings that point the app at them. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer backend = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/backend/data"));
        System.out.println("backend stand-in at " + backend.url());
        CollectorServer collector = CollectorServer.begin(port + 1);
        System.out.println("-Dobretor.api.url=" + backend.apiUrl() + " -Dobretor.cdn.url=" + backend.url() + "images/"
                + " -Dobretor.collector.url=" + collector.url()
                + " -Dobretor.updates.url=" + backend.url() + "updates -Dobretor.board.url=" + backend.url() + "board/");
        Thread.currentThread().join();
    }
}
