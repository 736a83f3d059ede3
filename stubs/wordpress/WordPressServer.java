// Stand-in for the app's WordPress site: a small HTTP server on 127.0.0.1 answering the WordPress
// REST API calls the app makes (wp-json/wp/v2 posts, categories, comments, media) in WordPress's own
// shapes, plus the site's custom counters route (wp-json/counters/v1), over data loaded from
// stubs/wordpress/site.json. Writes (comments, uploads, new posts, counters) are kept in memory.
package wordpress;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Answers each request under one lock on this object: route picks a handler by method and path,
 * and a thrown RestError becomes WordPress's error shape. Unlike WordPress, it checks no
 * authentication anywhere, while a real site needs a logged-in user to create posts or media and,
 * by default, to post a comment through the REST API. Only the collection routes are served. A
 * single item such as /wp/v2/posts/5, and users, tags or pages, answer 404 rest_no_route, where
 * WordPress serves them.
 */
public final class WordPressServer {

    /** The site's data, relative to the working directory (the project root under Maven). */
    public static final String SITE_JSON = "stubs/wordpress/site.json";
    static final String PLACEHOLDER = "stubs/wordpress/placeholder.png";

    /** WordPress's default_category option: where a post created without categories lands. */
    static final int DEFAULT_CATEGORY = 1;

    // ---- the site's records, as site.json holds them (raw texts; rendered on output) ----

    public static final class User {
        public int id;
        public String name = "";
        public String slug = "";
    }

    public static final class Category {
        public int id;
        public String name = "";
        public String slug = "";
        public String description = "";
        public int parent;
    }

    public static final class MediaItem {
        public int id;
        public String date;
        public String slug = "";
        public String title = "";
        /** Path under wp-content/uploads/, e.g. "2024/05/photo.jpg". */
        public String file = "";
        public String mime_type = "";
        public int width;
        public int height;
        public int author;
        /** The uploaded bytes (null for the media that came with site.json). */
        public transient byte[] bytes;
    }

    public static final class SitePost {
        public int id;
        public String date;
        public String slug = "";
        public String status = "publish";
        public int author;
        public String title = "";
        public String content = "";
        public String excerpt = "";
        public List<Integer> categories = new ArrayList<>();
        public List<Integer> tags = new ArrayList<>();
        public int featured_media;
        /** Registered meta: up_vote, view_counter, like_counter (integers), author_name (string). */
        public JsonObject meta = new JsonObject();
    }

    public static final class SiteComment {
        public int id;
        public int post;
        public int parent;
        public String author_name = "";
        public String author_url = "";
        public String date;
        public String content = "";
        public String status = "approved";
    }

    static final class Site {
        List<User> users = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<MediaItem> media = new ArrayList<>();
        List<SitePost> posts = new ArrayList<>();
        List<SiteComment> comments = new ArrayList<>();
    }

    private static final String[] INT_META = {"up_vote", "view_counter", "like_counter"};
    private static final String[] STRING_META = {"author_name"};
    private static final Map<String, String> UPLOAD_TYPES = new LinkedHashMap<>();

    static {
        UPLOAD_TYPES.put("jpg", "image/jpeg");
        UPLOAD_TYPES.put("jpeg", "image/jpeg");
        UPLOAD_TYPES.put("png", "image/png");
        UPLOAD_TYPES.put("gif", "image/gif");
        UPLOAD_TYPES.put("webp", "image/webp");
        UPLOAD_TYPES.put("mp4", "video/mp4");
        UPLOAD_TYPES.put("mp3", "audio/mpeg");
        UPLOAD_TYPES.put("pdf", "application/pdf");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base; // "http://127.0.0.1:PORT", no trailing slash
    private final Site site;

    private WordPressServer(HttpServer server, ExecutorService executor, String base, Site site) {
        this.server = server;
        this.executor = executor;
        this.base = base;
        this.site = site;
    }

    /** Starts the site on 127.0.0.1:[port] (0 = any free port) with the data of stubs/wordpress/site.json. */
    public static WordPressServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // "{site}" in site.json stands for the site's own address (links inside post contents).
        String text = new String(Files.readAllBytes(Paths.get(SITE_JSON)), StandardCharsets.UTF_8).replace("{site}", base);
        Site site = GSON.fromJson(text, Site.class);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wordpress-stand-in");
            t.setDaemon(true);
            return t;
        });
        WordPressServer wp = new WordPressServer(server, executor, base, site);
        server.createContext("/", wp::handle);
        server.setExecutor(executor);
        server.start();
        return wp;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The site root, e.g. "http://127.0.0.1:8089/" (what the app's site_url holds). */
    public String baseUrl() {
        return base + "/";
    }

    /** The live data (read them between requests). */
    public List<SitePost> posts() {
        return site.posts;
    }

    public List<SiteComment> comments() {
        return site.comments;
    }

    public List<MediaItem> media() {
        return site.media;
    }

    // ---- HTTP plumbing ----

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        Reply header(String name, Object value) {
            headers.put(name, String.valueOf(value));
            return this;
        }
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        boolean embed() {
            return query.containsKey("_embed");
        }
    }

    /** A WordPress REST error answer. */
    private static final class RestError extends Exception {
        final int status;
        final String code;

        RestError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                URI uri = exchange.getRequestURI();
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Request request = new Request(exchange.getRequestMethod(), uri.getRawPath(), parseQuery(uri.getRawQuery()),
                        exchange.getRequestHeaders(), body);
                synchronized (this) {
                    reply = route(request);
                }
            } catch (RestError e) {
                reply = error(e);
            } catch (RuntimeException e) {
                reply = error(new RestError(500, "internal_server_error", String.valueOf(e)));
            }
            for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static Reply error(RestError e) {
        JsonObject body = new JsonObject();
        body.addProperty("code", e.code);
        body.addProperty("message", e.getMessage());
        JsonObject data = new JsonObject();
        data.addProperty("status", e.status);
        body.add("data", data);
        return json(e.status, body);
    }

    private static final Pattern COUNTER = Pattern.compile("/counters/v1/posts/(\\d+)/(vote|view)");

    private Reply route(Request r) throws RestError {
        if (r.path.startsWith("/wp-content/uploads/") && r.method.equals("GET")) return uploaded(r.path.substring("/wp-content/uploads/".length()));
        if (!r.path.startsWith("/wp-json/")) return new Reply(404, "Not Found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        // Only the /wp-json/ path form is recognised; WordPress also answers the same routes given
        // as a rest_route query parameter on the site root.
        String route = r.path.substring("/wp-json".length());
        if (route.length() > 1 && route.endsWith("/")) route = route.substring(0, route.length() - 1);
        String key = r.method + " " + route;
        switch (key) {
            case "GET /wp/v2/posts": return listPosts(r);
            case "POST /wp/v2/posts": return createPost(r);
            case "GET /wp/v2/categories": return listCategories(r);
            case "GET /wp/v2/comments": return listComments(r);
            case "POST /wp/v2/comments": return createComment(r);
            case "POST /wp/v2/media": return upload(r);
            default: break;
        }
        Matcher m = COUNTER.matcher(route);
        if (r.method.equals("POST") && m.matches()) {
            SitePost post = publishedPost(Integer.parseInt(m.group(1)));
            return m.group(2).equals("vote") ? vote(r, post) : view(post);
        }
        throw new RestError(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    // ---- collections ----

    private static int intParam(Map<String, String> query, String name, int fallback, int min, int max) throws RestError {
        String value = query.get(name);
        if (value == null) return fallback;
        try {
            int n = Integer.parseInt(value.trim());
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new RestError(400, "rest_invalid_param", "Invalid parameter(s): " + name);
    }

    private static List<Integer> idsParam(Map<String, String> query, String name) throws RestError {
        List<Integer> ids = new ArrayList<>();
        String value = query.get(name);
        if (value == null || value.isBlank()) return ids;
        for (String part : value.split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                throw new RestError(400, "rest_invalid_param", "Invalid parameter(s): " + name);
            }
        }
        return ids;
    }

    /** One page of [items] with X-WP-Total / X-WP-TotalPages; past the last page the 400 [pageError] (when given), as WordPress answers. */
    private <T> Reply page(Request r, List<T> items, Function<T, JsonElement> render, String pageError) throws RestError {
        // Paging is reported only through X-WP-Total and X-WP-TotalPages; WordPress also sends a
        // Link header with the next and previous page URLs.
        int perPage = intParam(r.query, "per_page", 10, 1, 100);
        int page = intParam(r.query, "page", 1, 1, Integer.MAX_VALUE);
        int total = items.size();
        int pages = (total + perPage - 1) / perPage;
        if (page > pages && total > 0 && pageError != null) {
            throw new RestError(400, pageError, "The page number requested is larger than the number of pages available.");
        }
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * perPage;
        for (long i = from; i < Math.min(total, from + perPage); i++) out.add(render.apply(items.get((int) i)));
        return json(200, out).header("X-WP-Total", total).header("X-WP-TotalPages", pages);
    }

    /**
     * Only categories, search, slug, page, per_page and _embed shape the answer, and the order is
     * fixed at newest first. WordPress's other collection parameters, such as orderby, order,
     * exclude, author or status, are ignored here, though WordPress applies them.
     */
    private Reply listPosts(Request r) throws RestError {
        List<Integer> categories = idsParam(r.query, "categories");
        String search = r.query.getOrDefault("search", "").trim();
        List<String> slugs = new ArrayList<>();
        for (String s : r.query.getOrDefault("slug", "").split(",")) if (!s.isBlank()) slugs.add(s.trim());
        List<String> terms = new ArrayList<>();
        for (String t : fold(search).split("\\s+")) if (!t.isEmpty()) terms.add(t);
        List<SitePost> found = site.posts.stream()
                .filter(p -> p.status.equals("publish"))
                .filter(p -> categories.isEmpty() || p.categories.stream().anyMatch(categories::contains))
                .filter(p -> slugs.isEmpty() || slugs.contains(p.slug))
                .filter(p -> terms.stream().allMatch(t -> fold(p.title).contains(t) || fold(p.excerpt).contains(t) || fold(p.content).contains(t)))
                .sorted(Comparator.comparing((SitePost p) -> p.date).thenComparingInt(p -> p.id).reversed())
                .collect(Collectors.toList());
        boolean embed = r.embed();
        return page(r, found, p -> renderPost(p, embed), "rest_post_invalid_page_number");
    }

    private Reply listCategories(Request r) throws RestError {
        List<Category> sorted = new ArrayList<>(site.categories);
        sorted.sort(Comparator.comparing((Category c) -> c.name, String.CASE_INSENSITIVE_ORDER));
        return page(r, sorted, this::renderCategory, null);
    }

    private Reply listComments(Request r) throws RestError {
        List<Integer> posts = idsParam(r.query, "post");
        List<SiteComment> found = site.comments.stream()
                .filter(c -> c.status.equals("approved"))
                .filter(c -> posts.isEmpty() || posts.contains(c.post))
                .sorted(Comparator.comparing((SiteComment c) -> c.date).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList());
        return page(r, found, this::renderComment, "rest_comment_invalid_page_number");
    }

    // ---- writes ----

    private static JsonObject jsonBody(Request r) throws RestError {
        // Only a JSON object body is read. WordPress also takes the same fields form-encoded or as
        // query parameters, which here end in 400 rest_invalid_json.
        try {
            JsonElement body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            if (body.isJsonObject()) return body.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // falls through to the error
        }
        throw new RestError(400, "rest_invalid_json", "Invalid JSON body passed.");
    }

    /** A string field, or the "raw" of an object field ({"raw": "..."}), as WordPress takes title/content. */
    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) e = e.getAsJsonObject().get("raw");
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intField(JsonObject body, String name, int fallback) throws RestError {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new RestError(400, "rest_invalid_param", "Invalid parameter(s): " + name);
        }
    }

    private int nextPostId() {
        int max = 0;
        for (SitePost p : site.posts) max = Math.max(max, p.id);
        for (MediaItem m : site.media) max = Math.max(max, m.id); // attachments share the posts' ids, as in wp_posts
        return max + 1;
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE);
    }

    private Reply createPost(Request r) throws RestError {
        JsonObject body = jsonBody(r);
        SitePost post = new SitePost();
        post.id = nextPostId();
        post.date = now();
        post.author = site.users.isEmpty() ? 0 : site.users.get(0).id; // the account the app's writes run as
        post.title = orEmpty(text(body, "title"));
        post.content = autop(orEmpty(text(body, "content")));
        post.excerpt = orEmpty(text(body, "excerpt"));
        String status = body.has("status") ? body.get("status").getAsString() : "draft";
        if (!List.of("publish", "future", "draft", "pending", "private").contains(status)) {
            throw new RestError(400, "rest_invalid_param", "Invalid parameter(s): status");
        }
        post.status = status;
        if (body.has("categories") && body.get("categories").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("categories")) {
                int id = e.getAsInt();
                if (category(id) != null && !post.categories.contains(id)) post.categories.add(id); // unknown term ids are skipped
            }
        }
        if (post.categories.isEmpty() && category(DEFAULT_CATEGORY) != null) post.categories.add(DEFAULT_CATEGORY);
        post.featured_media = intField(body, "featured_media", 0);
        if (post.featured_media != 0 && media(post.featured_media) == null) {
            throw new RestError(400, "rest_invalid_featured_media", "Invalid featured media ID.");
        }
        if (body.has("meta") && body.get("meta").isJsonObject()) {
            JsonObject meta = body.getAsJsonObject("meta");
            for (String k : INT_META) if (meta.has(k)) post.meta.addProperty(k, intField(meta, k, 0));
            for (String k : STRING_META) if (meta.has(k)) post.meta.addProperty(k, meta.get(k).isJsonNull() ? "" : meta.get(k).getAsString());
        }
        String slug = sanitizeTitle(body.has("slug") ? body.get("slug").getAsString() : post.title);
        if (slug.isEmpty()) slug = String.valueOf(post.id);
        post.slug = uniqueSlug(slug);
        site.posts.add(post);
        return json(201, renderPost(post, r.embed())).header("Location", base + "/wp-json/wp/v2/posts/" + post.id);
    }

    /**
     * Neither an author name nor an email is required, and the comment is stored as approved at
     * once. WordPress by default asks anonymous commenters for both and may hold the comment for
     * moderation.
     */
    private Reply createComment(Request r) throws RestError {
        JsonObject body = jsonBody(r);
        int postId = intField(body, "post", 0);
        SitePost post = postById(postId);
        if (post == null || !post.status.equals("publish")) {
            throw new RestError(403, "rest_comment_invalid_post_id", "Sorry, you are not allowed to create this comment without a post.");
        }
        String content = orEmpty(text(body, "content"));
        if (content.isBlank()) throw new RestError(400, "rest_comment_content_invalid", "Invalid comment content.");
        SiteComment comment = new SiteComment();
        int max = 0;
        for (SiteComment c : site.comments) max = Math.max(max, c.id);
        comment.id = max + 1;
        comment.post = postId;
        comment.parent = intField(body, "parent", 0);
        comment.author_name = orEmpty(text(body, "author_name"));
        comment.author_url = orEmpty(text(body, "author_url"));
        comment.content = content;
        comment.date = now();
        site.comments.add(comment);
        return json(201, renderComment(comment)).header("Location", base + "/wp-json/wp/v2/comments/" + comment.id);
    }

    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Takes the file only as the raw request body named by Content-Disposition. WordPress also
     * accepts a multipart/form-data upload and allows many more file types than these eight
     * extensions. It also makes resized copies such as thumbnail and medium, of which only full is
     * described here.
     */
    private Reply upload(Request r) throws RestError {
        String disposition = r.headers.getFirst("Content-Disposition");
        Matcher m = disposition == null ? null : FILENAME.matcher(disposition);
        if (m == null || !m.find()) throw new RestError(400, "rest_upload_no_content_disposition", "No Content-Disposition supplied.");
        if (r.body.length == 0) throw new RestError(400, "rest_upload_no_data", "No data supplied.");
        String name = (m.group(2) != null ? m.group(2) : m.group(1)).replaceAll(".*[/\\\\]", "");
        name = name.replaceAll("\\s+", "-").replaceAll("[^A-Za-z0-9._-]", "");
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = UPLOAD_TYPES.get(ext);
        if (type == null) throw new RestError(500, "rest_upload_unknown_error", "Sorry, you are not allowed to upload this file type.");
        String stem = name.substring(0, dot);
        if (stem.isEmpty()) stem = "upload";
        String dir = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/"));
        String file = dir + stem + "." + ext;
        for (int i = 1; mediaByFile(file) != null; i++) file = dir + stem + "-" + i + "." + ext;
        MediaItem item = new MediaItem();
        item.id = nextPostId();
        item.date = now();
        item.title = stem;
        item.slug = uniqueSlug(sanitizeTitle(stem));
        item.file = file;
        item.mime_type = type;
        item.author = site.users.isEmpty() ? 0 : site.users.get(0).id;
        item.bytes = r.body;
        if (type.startsWith("image/")) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.body));
                if (image != null) {
                    item.width = image.getWidth();
                    item.height = image.getHeight();
                }
            } catch (IOException | RuntimeException ignored) {
                // sizes stay 0 for an image the JDK can't read
            }
        }
        site.media.add(item);
        return json(201, renderMedia(item)).header("Location", base + "/wp-json/wp/v2/media/" + item.id);
    }

    private Reply uploaded(String file) {
        MediaItem item = mediaByFile(URLDecoder.decode(file, StandardCharsets.UTF_8));
        if (item == null) return new Reply(404, "Not Found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        if (item.bytes != null) return new Reply(200, item.bytes, item.mime_type);
        try { // the media that came with site.json show a plain placeholder picture
            return new Reply(200, Files.readAllBytes(Paths.get(PLACEHOLDER)), "image/png");
        } catch (IOException e) {
            return new Reply(404, "Not Found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        }
    }

    // ---- the custom counters route (wp-json/counters/v1) ----

    private Reply vote(Request r, SitePost post) throws RestError {
        JsonObject body = jsonBody(r);
        if (!body.has("vote")) throw new RestError(400, "rest_missing_callback_param", "Missing parameter(s): vote");
        int vote = intField(body, "vote", 0);
        post.meta.addProperty("up_vote", metaInt(post, "up_vote") + vote);
        return json(200, renderPost(post, r.embed()));
    }

    private Reply view(SitePost post) {
        int views = metaInt(post, "view_counter") + 1;
        post.meta.addProperty("view_counter", views);
        JsonObject body = new JsonObject();
        body.addProperty("id", post.id);
        body.addProperty("view_counter", views);
        return json(200, body);
    }

    // ---- lookups ----

    private SitePost postById(int id) {
        for (SitePost p : site.posts) if (p.id == id) return p;
        return null;
    }

    private SitePost publishedPost(int id) throws RestError {
        SitePost post = postById(id);
        if (post == null || !post.status.equals("publish")) throw new RestError(404, "rest_post_invalid_id", "Invalid post ID.");
        return post;
    }

    private Category category(int id) {
        for (Category c : site.categories) if (c.id == id) return c;
        return null;
    }

    private MediaItem media(int id) {
        for (MediaItem m : site.media) if (m.id == id) return m;
        return null;
    }

    private MediaItem mediaByFile(String file) {
        for (MediaItem m : site.media) if (m.file.equals(file)) return m;
        return null;
    }

    private User user(int id) {
        for (User u : site.users) if (u.id == id) return u;
        return null;
    }

    private String uniqueSlug(String slug) {
        String candidate = slug;
        for (int i = 2; isSlugTaken(candidate); i++) candidate = slug + "-" + i;
        return candidate;
    }

    private boolean isSlugTaken(String slug) {
        for (SitePost p : site.posts) if (p.slug.equals(slug)) return true;
        for (MediaItem m : site.media) if (m.slug.equals(slug)) return true;
        return false;
    }

    private static int metaInt(SitePost post, String key) {
        JsonElement e = post.meta.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- text helpers (WordPress's sanitize_title, wpautop, excerpt, accent-blind search) ----

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String fold(String s) {
        String plain = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT);
    }

    private static String sanitizeTitle(String s) {
        return fold(s.replaceAll("<[^>]*>", "")).replaceAll("[^a-z0-9]+", "-").replaceAll("^-+|-+$", "");
    }

    /** Plain text becomes paragraphs, as WordPress's wpautop does; HTML is kept as given. */
    private static String autop(String s) {
        if (s.isBlank() || s.contains("<")) return s;
        StringBuilder out = new StringBuilder();
        for (String para : s.trim().split("\\n\\s*\\n")) out.append("<p>").append(para.trim().replace("\n", "<br />\n")).append("</p>\n");
        return out.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String renderedExcerpt(SitePost p) {
        if (!p.excerpt.isBlank()) return "<p>" + p.excerpt.trim() + "</p>\n";
        String[] words = p.content.replaceAll("<[^>]*>", " ").trim().split("\\s+");
        if (words.length == 1 && words[0].isEmpty()) return "";
        if (words.length <= 55) return "<p>" + String.join(" ", words) + "</p>\n";
        return "<p>" + String.join(" ", java.util.Arrays.copyOf(words, 55)) + " [&hellip;]</p>\n";
    }

    // ---- rendering in WordPress's REST shapes (view context) ----

    private static JsonObject rendered(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("rendered", text);
        return o;
    }

    private static JsonArray ints(List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(id);
        return a;
    }

    private String postLink(SitePost p) {
        return base + "/" + p.slug + "/";
    }

    private String sourceUrl(MediaItem m) {
        return base + "/wp-content/uploads/" + m.file;
    }

    private JsonObject renderPost(SitePost p, boolean embed) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("date", p.date);
        // The _gmt fields repeat date unchanged, whereas WordPress gives them in UTC; for posts
        // made by createPost they match only when the JVM's time zone is UTC.
        o.addProperty("date_gmt", p.date);
        o.add("guid", rendered(base + "/?p=" + p.id));
        o.addProperty("modified", p.date);
        o.addProperty("modified_gmt", p.date);
        o.addProperty("slug", p.slug);
        o.addProperty("status", p.status);
        o.addProperty("type", "post");
        o.addProperty("link", postLink(p));
        o.add("title", rendered(p.title));
        JsonObject content = rendered(p.content);
        content.addProperty("protected", false);
        o.add("content", content);
        JsonObject excerpt = rendered(renderedExcerpt(p));
        excerpt.addProperty("protected", false);
        o.add("excerpt", excerpt);
        o.addProperty("author", p.author);
        o.addProperty("featured_media", p.featured_media);
        o.addProperty("comment_status", "open");
        o.addProperty("ping_status", "open");
        o.addProperty("sticky", false);
        o.addProperty("template", "");
        o.addProperty("format", "standard");
        JsonObject meta = new JsonObject();
        for (String k : INT_META) meta.addProperty(k, metaInt(p, k));
        for (String k : STRING_META) meta.addProperty(k, p.meta.has(k) ? p.meta.get(k).getAsString() : "");
        o.add("meta", meta);
        o.add("categories", ints(p.categories));
        o.add("tags", ints(p.tags));
        MediaItem featured = p.featured_media == 0 ? null : media(p.featured_media);
        o.addProperty("jetpack_featured_media_url", featured == null ? "" : sourceUrl(featured));
        // Embedding adds only author, wp:featuredmedia and wp:term; WordPress's _embed also brings
        // the post's comments under replies.
        if (embed) {
            JsonObject embedded = new JsonObject();
            User author = user(p.author);
            if (author != null) {
                JsonArray authors = new JsonArray();
                authors.add(renderUser(author));
                embedded.add("author", authors);
            }
            if (featured != null) {
                JsonArray media = new JsonArray();
                media.add(renderMedia(featured));
                embedded.add("wp:featuredmedia", media);
            }
            JsonArray terms = new JsonArray();
            JsonArray cats = new JsonArray();
            for (int id : p.categories) {
                Category c = category(id);
                if (c != null) cats.add(renderTerm(c));
            }
            terms.add(cats);
            terms.add(new JsonArray()); // post_tag: the site has no tags
            embedded.add("wp:term", terms);
            o.add("_embedded", embedded);
        }
        return o;
    }

    private JsonObject renderUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("url", "");
        o.addProperty("description", "");
        o.addProperty("link", base + "/author/" + u.slug + "/");
        o.addProperty("slug", u.slug);
        // avatar_urls stays empty, while WordPress with avatars shown, its default, lists Gravatar
        // URLs at 24, 48 and 96 pixels.
        o.add("avatar_urls", new JsonObject());
        return o;
    }

    private JsonObject renderMedia(MediaItem m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("date", m.date);
        o.addProperty("date_gmt", m.date);
        o.addProperty("slug", m.slug);
        o.addProperty("status", "inherit");
        o.addProperty("type", "attachment");
        o.addProperty("link", base + "/" + m.slug + "/");
        o.add("title", rendered(m.title));
        o.addProperty("author", m.author);
        o.add("caption", rendered(""));
        o.addProperty("alt_text", "");
        boolean image = m.mime_type.startsWith("image/");
        o.addProperty("media_type", image ? "image" : "file");
        o.addProperty("mime_type", m.mime_type);
        JsonObject details = new JsonObject();
        JsonObject sizes = new JsonObject();
        if (image) {
            details.addProperty("width", m.width);
            details.addProperty("height", m.height);
            details.addProperty("file", m.file);
            JsonObject full = new JsonObject();
            full.addProperty("file", m.file.substring(m.file.lastIndexOf('/') + 1));
            full.addProperty("width", m.width);
            full.addProperty("height", m.height);
            full.addProperty("mime_type", m.mime_type);
            full.addProperty("source_url", sourceUrl(m));
            sizes.add("full", full);
        }
        if (m.bytes != null) details.addProperty("filesize", m.bytes.length);
        details.add("sizes", sizes);
        o.add("media_details", details);
        o.addProperty("source_url", sourceUrl(m));
        return o;
    }

    private JsonObject renderTerm(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("link", base + "/category/" + c.slug + "/");
        o.addProperty("name", c.name);
        o.addProperty("slug", c.slug);
        o.addProperty("taxonomy", "category");
        return o;
    }

    private JsonObject renderCategory(Category c) {
        JsonObject o = renderTerm(c);
        int count = 0;
        for (SitePost p : site.posts) if (p.status.equals("publish") && p.categories.contains(c.id)) count++;
        o.addProperty("count", count);
        o.addProperty("description", c.description);
        o.addProperty("parent", c.parent);
        o.add("meta", new JsonArray());
        return o;
    }

    private JsonObject renderComment(SiteComment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("post", c.post);
        o.addProperty("parent", c.parent);
        o.addProperty("author", 0);
        o.addProperty("author_name", c.author_name);
        o.addProperty("author_url", c.author_url);
        o.addProperty("date", c.date);
        o.addProperty("date_gmt", c.date);
        // All markup in a comment is escaped to text, and the whole content becomes one paragraph
        // with line breaks. WordPress keeps the few tags its comment filter allows, such as links
        // and emphasis, and splits blank-line paragraphs with wpautop.
        o.add("content", rendered("<p>" + escape(c.content).replace("\n", "<br />\n") + "</p>\n"));
        SitePost post = postById(c.post);
        o.addProperty("link", (post == null ? base + "/" : postLink(post)) + "#comment-" + c.id);
        o.addProperty("status", c.status.equals("approved") ? "approved" : c.status);
        o.addProperty("type", "comment");
        o.add("author_avatar_urls", new JsonObject());
        o.add("meta", new JsonArray());
        return o;
    }
}
