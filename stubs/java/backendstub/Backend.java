// Stand-in for the app's backend REST API: a small HTTP server on loopback with an in-memory
// store seeded from backendstub/seed.json. It is not the real service; see the README.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server: start/stop, the router and the request and response helpers the handlers share. */
public final class Backend {

  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private static HttpServer server;
  private static ExecutorService executor;
  private static Store store;
  private static final List<Route> ROUTES = new ArrayList<>();

  private Backend() {}

  /** Starts the server on 127.0.0.1 (port 0 takes a free one) and returns its base URL. */
  public static synchronized String start(int port) {
    if (server != null) return store.base;
    try {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    } catch (IOException e) {
      throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
    }
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    store = Store.load(base);
    if (ROUTES.isEmpty()) {
      AuthApi.routes();
      UserApi.routes();
      PostApi.routes();
      CatalogApi.routes();
      RewardsApi.routes();
      MiscApi.routes();
    }
    executor = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "backend-stand-in");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.createContext("/", Backend::handle);
    server.start();
    return base;
  }

  public static synchronized void stop() {
    if (server == null) return;
    server.stop(0);
    executor.shutdownNow();
    server = null;
    store = null;
  }

  /** The store of the running server, for a caller in the same process that wants to look. */
  public static synchronized Store store() {
    return store;
  }

  public static void main(String[] args) throws InterruptedException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    System.out.println("Backend stand-in listening at " + start(port));
    Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
    Thread.currentThread().join();
  }

  // ---- routing

  interface Handler {
    Object handle(Req req);
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final List<String> names;
    final Handler handler;

    Route(String method, Pattern pattern, List<String> names, Handler handler) {
      this.method = method;
      this.pattern = pattern;
      this.names = names;
      this.handler = handler;
    }
  }

  /** Adds a route; {name} in the path matches one segment. Paths carry no leading slash. */
  static void route(String method, String path, Handler handler) {
    List<String> names = new ArrayList<>();
    Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
    StringBuffer regex = new StringBuffer();
    int last = 0;
    while (m.find()) {
      regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
      names.add(m.group(1));
      last = m.end();
    }
    regex.append(Pattern.quote(path.substring(last)));
    ROUTES.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
  }

  private static void handle(HttpExchange ex) throws IOException {
    Res res;
    try {
      Req req = new Req(ex, store);
      res = dispatch(req);
    } catch (HttpError e) {
      res = Res.json(e.status, e.body);
    } catch (RuntimeException e) {
      e.printStackTrace();
      res = Res.json(500, errors("server_error", String.valueOf(e)));
    }
    byte[] body = res.body == null ? new byte[0] : res.body;
    ex.getResponseHeaders().add("Content-Type", res.type);
    for (Map.Entry<String, String> h : res.headers.entrySet()) {
      ex.getResponseHeaders().add(h.getKey(), h.getValue());
    }
    boolean empty = res.status == 204 || res.status == 304;
    ex.sendResponseHeaders(res.status, empty ? -1 : body.length == 0 ? -1 : body.length);
    if (!empty && body.length > 0) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
    ex.close();
  }

  private static Res dispatch(Req req) {
    boolean pathFound = false;
    for (Route r : ROUTES) {
      Matcher m = r.pattern.matcher(req.path);
      if (!m.matches()) continue;
      pathFound = true;
      if (!r.method.equals(req.method)) continue;
      for (int i = 0; i < r.names.size(); i++) {
        req.params.put(r.names.get(i), decode(m.group(i + 1)));
      }
      Object out;
      synchronized (req.store) {
        out = r.handler.handle(req);
      }
      if (out instanceof Res) return (Res) out;
      return Res.json(200, out == null ? Collections.emptyMap() : out);
    }
    if (pathFound) throw new HttpError(405, errors("method_not_allowed", req.method + " " + req.path));
    throw new HttpError(404, errors("not_found", req.path));
  }

  // ---- helpers

  static Map<String, Object> errors(Object code, String message) {
    Map<String, Object> e = new LinkedHashMap<>();
    e.put("code", code);
    e.put("message", message);
    return map("errors", Collections.singletonList(e));
  }

  static HttpError fail(int status, Object code, String message) {
    return new HttpError(status, errors(code, message));
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  static String encode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** One page of items: results, next and previous URLs (offset and limit), count. */
  static Map<String, Object> page(Req req, List<?> items, int defaultLimit) {
    int limit = req.intQuery("limit", defaultLimit);
    int offset = Math.max(0, req.intQuery("offset", 0));
    int end = Math.min(items.size(), offset + limit);
    List<?> slice = offset >= items.size() ? Collections.emptyList() : items.subList(offset, end);
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("results", new ArrayList<>(slice));
    m.put("next", end < items.size() ? req.urlWith(end, limit) : null);
    m.put("previous", offset > 0 ? req.urlWith(Math.max(0, offset - limit), limit) : null);
    m.put("count", items.size());
    return m;
  }

  static final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final Object body;

    HttpError(int status, Object body) {
      super("HTTP " + status);
      this.status = status;
      this.body = body;
    }
  }

  static final class Res {
    final int status;
    final byte[] body;
    final String type;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, byte[] body, String type) {
      this.status = status;
      this.body = body;
      this.type = type;
    }

    static Res json(int status, Object body) {
      return new Res(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Res empty(int status) {
      return new Res(status, null, "application/json");
    }
  }

  /** A request: method, path without leading slash, query, path params, body and the caller. */
  static final class Req {
    final String method;
    final String path;
    final String rawQuery;
    final Map<String, List<String>> query;
    final Map<String, String> params = new LinkedHashMap<>();
    final byte[] body;
    final String contentType;
    final String authorization;
    final Store store;
    private Map<String, List<String>> form;
    private JsonElement json;

    Req(HttpExchange ex, Store store) throws IOException {
      this.store = store;
      this.method = ex.getRequestMethod().toUpperCase();
      String p = ex.getRequestURI().getRawPath();
      while (p.startsWith("/")) p = p.substring(1);
      if (!p.endsWith("/") && !p.contains(".")) p = p + "/";
      this.path = p;
      this.rawQuery = ex.getRequestURI().getRawQuery();
      this.query = parseQuery(rawQuery);
      this.body = readAll(ex.getRequestBody());
      String ct = ex.getRequestHeaders().getFirst("Content-Type");
      this.contentType = ct == null ? "" : ct;
      this.authorization = ex.getRequestHeaders().getFirst("Authorization");
    }

    static Map<String, List<String>> parseQuery(String raw) {
      Map<String, List<String>> out = new LinkedHashMap<>();
      if (raw == null || raw.isEmpty()) return out;
      for (String pair : raw.split("&")) {
        if (pair.isEmpty()) continue;
        int eq = pair.indexOf('=');
        String k = decode(eq < 0 ? pair : pair.substring(0, eq));
        String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
        out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
      }
      return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
      return out.toByteArray();
    }

    String param(String name) {
      return params.get(name);
    }

    String q(String name) {
      List<String> v = query.get(name);
      return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    List<String> qs(String name) {
      List<String> v = query.get(name);
      List<String> out = new ArrayList<>();
      if (v != null) for (String s : v) if (!s.isEmpty()) out.add(s);
      return out;
    }

    int intQuery(String name, int def) {
      String v = q(name);
      try {
        return v == null ? def : Integer.parseInt(v);
      } catch (NumberFormatException e) {
        throw fail(400, "invalid_parameter", name);
      }
    }

    boolean flag(String name) {
      String v = q(name);
      return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    String bodyText() {
      return new String(body, StandardCharsets.UTF_8);
    }

    /** Form fields (application/x-www-form-urlencoded). */
    Map<String, List<String>> form() {
      if (form == null) form = parseQuery(bodyText().replace("+", "%20"));
      return form;
    }

    String field(String name) {
      List<String> v = form().get(name);
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    String requiredField(String name) {
      String v = field(name);
      if (v == null || v.isEmpty()) throw fail(400, "missing_field", name);
      return v;
    }

    /** The JSON body; a 400 when it is absent or not JSON. */
    JsonElement json() {
      if (json == null) {
        try {
          json = JsonParser.parseString(bodyText());
        } catch (RuntimeException e) {
          throw fail(400, "invalid_json", String.valueOf(e.getMessage()));
        }
        if (json == null || json.isJsonNull()) throw fail(400, "invalid_json", "empty body");
      }
      return json;
    }

    /** Parts of a multipart/form-data body by name: the raw bytes of each part. */
    Map<String, byte[]> parts() {
      Map<String, byte[]> out = new LinkedHashMap<>();
      int b = contentType.indexOf("boundary=");
      if (b < 0) return out;
      String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
      byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
      int pos = indexOf(body, delim, 0);
      while (pos >= 0) {
        int start = pos + delim.length;
        if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) break;
        String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
        int next = indexOf(body, delim, headersEnd + 4);
        if (next < 0) break;
        int end = next - 2; // the CRLF before the delimiter
        Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
        String name = m.find() ? m.group(1) : "part" + out.size();
        byte[] content = new byte[Math.max(0, end - headersEnd - 4)];
        System.arraycopy(body, headersEnd + 4, content, 0, content.length);
        out.put(name, content);
        Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
        if (f.find()) out.put(name + ".filename", f.group(1).getBytes(StandardCharsets.UTF_8));
        pos = next;
      }
      return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
      outer:
      for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
        for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
        return i;
      }
      return -1;
    }

    /** The signed-in caller, or null. A token that is unknown or revoked gives a 401. */
    Store.User me() {
      if (authorization == null || authorization.trim().isEmpty()) return null;
      String token = authorization.trim();
      int sp = token.indexOf(' ');
      if (sp > 0) token = token.substring(sp + 1).trim();
      Store.User u = store.userByAccessToken(token);
      if (u == null) throw fail(401, "invalid_token", "The access token is invalid or expired");
      return u;
    }

    Store.User requireMe() {
      Store.User u = me();
      if (u == null) throw fail(401, "not_authenticated", "Authentication credentials were not provided");
      return u;
    }

    /** This request's URL with offset and limit set, for a page's next or previous link. */
    String urlWith(int offset, int limit) {
      StringBuilder sb = new StringBuilder(store.base).append(path).append('?');
      for (Map.Entry<String, List<String>> e : query.entrySet()) {
        if (e.getKey().equals("offset") || e.getKey().equals("limit")) continue;
        for (String v : e.getValue()) sb.append(encode(e.getKey())).append('=').append(encode(v)).append('&');
      }
      return sb.append("limit=").append(limit).append("&offset=").append(offset).toString();
    }
  }
}
