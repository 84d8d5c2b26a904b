// Stand-in for the app's backend REST API: the in-memory store, seeded at start from
// backendstub/seed.json. Everything a request changes lives here until the server stops.
package backendstub;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Entities, their lookups and the seed. Handlers hold the store's lock while they run. */
public final class Store {

  // ---- entities (field names are the seed file's keys)

  public static final class User {
    public long id;
    public String username, name, email, password, description = "", website = "";
    public String gender = "unknown", ageGroup = "unknown", country = "ES", birthDate;
    public String phoneNumber = "", picture, notificationOptions = "on";
    public String facebookToken, facebookName, instagramCode, instagramName;
    public Long brandId;
    public boolean verified, autoNewin, policiesAccepted = true, marketingAccepted, newsletter = true;
    public Set<Long> follows = new LinkedHashSet<>();
    public Set<Long> subscriptions = new LinkedHashSet<>();
    public Set<Long> hiddenSuggestions = new LinkedHashSet<>();
    public Set<Long> hiddenFacebookFriends = new LinkedHashSet<>();
    /** Facebook tokens of this user's Facebook friends, here or not yet. */
    public Set<String> facebookFriends = new LinkedHashSet<>();
    public List<Long> styles = new ArrayList<>();
    public List<Long> newins = new ArrayList<>();
    public List<Map<String, Object>> instagramMedia = new ArrayList<>();
    public Map<String, Object> billingInfo;
    public Map<String, Object> accountManager;
  }

  public static final class Brand {
    public long id;
    public String name, url, logo, profileUsername;
    public boolean marketplace = true, inCatalog = true, categorized = true, top;
    public Float commissionMin, commissionMax;
  }

  public static final class Category {
    public long id;
    public String name, image;
    public Long parent;
  }

  public static final class Color {
    public String index, name, argb, image;
  }

  public static final class Product {
    public long id, brandId;
    public Long categoryId;
    public String name, description = "", url, currency = "EUR", gender = "female", colorIndex;
    public double price;
    public Double originalPrice;
    public List<String> images = new ArrayList<>();
    public boolean offline, shoppable = true;
    public String createdAt;
    public Set<Long> wishlistedBy = new LinkedHashSet<>();
  }

  public static final class Tag {
    public long id, productId;
    public double x, y;
    public String color = "1", customInfo = "";
    public String superlink;
    public transient long postId;
  }

  public static final class Comment {
    public long id, ownerId;
    public String text, timestamp;
  }

  public static final class Post {
    public long id, ownerId;
    public String caption = "", timestamp, video;
    public List<String> images = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public Set<Long> likes = new LinkedHashSet<>();
    public long views;
  }

  public static final class Closet {
    public long id, ownerId;
    public String title;
    public int color;
    public boolean isPrivate;
    /** Saved tags as "postId/tagId", newest last. */
    public List<String> saves = new ArrayList<>();
  }

  public static final class SuggestedCloset {
    public long id;
    public String title, thumbnail;
    public int weight;
  }

  public static final class Wishlist {
    public long id, ownerId;
    public List<Long> products = new ArrayList<>();
  }

  public static final class Sale {
    public long id, userId, tagId;
    public String date, status = "confirmed", source = "superlinks", currency = "EUR";
    public double amount;
  }

  public static final class Withdrawal {
    public long userId;
    public String date, currency, billUrl;
    public double amount;
  }

  public static final class Bill {
    public long id, userId;
    public double amount;
    public String currency, created;
    public boolean accepted;
  }

  public static final class Notification {
    public long id, userId;
    public Long fromUserId, postId, closetId;
    public String type, text, comment, timestamp;
    public boolean read;
  }

  public static final class Editorial {
    public long id;
    public String title, description, image, type, gender, country;
    public List<Long> items = new ArrayList<>();
    public Set<Long> seenBy = new LinkedHashSet<>();
  }

  public static final class Style {
    public long id;
    public String name, image, title, description, gender;
  }

  public static final class HashtagGroup {
    public long id;
    public String name, description, image, country, gender;
    public List<String> hashtags = new ArrayList<>();
  }

  public static final class Message {
    public long id, userId;
    public String message, timestamp;
    public boolean seen;
  }

  public static final class Campaign {
    public String name, bgImage, fgImage, link, country;
  }

  public static final class Contest {
    public long id;
    public String name, text, info, endDatetime;
    public Set<Long> participants = new LinkedHashSet<>();
  }

  public static final class Flag {
    public String name;
    public List<String> countries = new ArrayList<>();
    public List<String> platforms = new ArrayList<>();
    public int percent = 100;
  }

  /** The seed file's shape. */
  static final class Seed {
    List<User> users = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Color> colors = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Closet> closets = new ArrayList<>();
    List<SuggestedCloset> suggestedClosets = new ArrayList<>();
    List<Wishlist> wishlists = new ArrayList<>();
    List<Sale> sales = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Notification> notifications = new ArrayList<>();
    List<Editorial> editorials = new ArrayList<>();
    List<Style> styles = new ArrayList<>();
    List<HashtagGroup> hashtagGroups = new ArrayList<>();
    List<String> blacklistedHashtags = new ArrayList<>();
    List<String> commonPasswords = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Campaign> campaigns = new ArrayList<>();
    List<Contest> contests = new ArrayList<>();
    List<Flag> featureFlags = new ArrayList<>();
    Map<String, String> appConfiguration = new LinkedHashMap<>();
    JsonObject finalBanner;
    String registerSalt = "";
    double minWithdrawal = 20;
  }

  // ---- state

  final String base;
  final Seed seed;
  final Map<Long, User> users = new LinkedHashMap<>();
  final Map<Long, Brand> brands = new LinkedHashMap<>();
  final Map<Long, Category> categories = new LinkedHashMap<>();
  final Map<String, Color> colors = new LinkedHashMap<>();
  public final Map<Long, Product> products = new LinkedHashMap<>();
  public final Map<Long, Post> posts = new LinkedHashMap<>();
  final Map<Long, Closet> closets = new LinkedHashMap<>();
  final Map<Long, Wishlist> wishlists = new LinkedHashMap<>();
  final List<Sale> sales;
  final List<Withdrawal> withdrawals;
  final List<Notification> notifications;
  final Map<Long, Bill> bills = new LinkedHashMap<>();
  public final Map<String, Long> accessTokens = new HashMap<>();
  final Map<String, Long> refreshTokens = new HashMap<>();
  final Map<String, int[]> failedLogins = new HashMap<>();
  final Map<String, Long> lockedUntil = new HashMap<>();
  public final Map<String, byte[]> media = new HashMap<>();
  final Map<String, String> mediaTypes = new HashMap<>();
  final Map<String, String> shortLinks = new LinkedHashMap<>();
  final Map<Long, Set<Long>> deviceTokensOwner = new HashMap<>();
  public final Map<String, Long> deviceTokens = new LinkedHashMap<>();
  final List<Map<String, Object>> reports = new ArrayList<>();
  public final List<Object> events = new ArrayList<>();
  final List<Object> purchaseLeads = new ArrayList<>();
  final List<Map<String, Object>> passwordResets = new ArrayList<>();
  /** Control-panel state of a tag for its brand: "seen", "approved" or "discarded". */
  public final Map<Long, String> tagModeration = new HashMap<>();
  private final SecureRandom random = new SecureRandom();
  private long nextId = 100000;

  private Store(String base, Seed seed) {
    this.base = base;
    this.seed = seed;
    for (User u : seed.users) users.put(u.id, u);
    for (Brand b : seed.brands) brands.put(b.id, b);
    for (Category c : seed.categories) categories.put(c.id, c);
    for (Color c : seed.colors) colors.put(c.index, c);
    for (Product p : seed.products) products.put(p.id, p);
    // A seeded product without a date arrives as the store starts: the new-ins of the last days.
    for (Product p : seed.products) if (p.createdAt == null) p.createdAt = nowIso();
    for (Post p : seed.posts) {
      posts.put(p.id, p);
      for (Tag t : p.tags) t.postId = p.id;
    }
    for (Closet c : seed.closets) closets.put(c.id, c);
    for (Wishlist w : seed.wishlists) {
      wishlists.put(w.id, w);
      for (Long id : w.products) if (products.containsKey(id)) products.get(id).wishlistedBy.add(w.ownerId);
    }
    this.sales = seed.sales;
    this.withdrawals = seed.withdrawals;
    this.notifications = seed.notifications;
  }

  static Store load(String base) {
    String name = "backendstub/seed.json";
    InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
    if (in == null) throw new IllegalStateException("seed file missing from the class path: " + name);
    try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      return new Store(base, Backend.GSON.fromJson(r, Seed.class));
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + name, e);
    }
  }

  long newId() {
    return nextId++;
  }

  String newToken() {
    byte[] b = new byte[20];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x & 0xff));
    return sb.toString();
  }

  // ---- time formats the app parses

  static String nowIso() {
    return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
  }

  /** v4 form: ISO with an offset. Seed timestamps are already in it. */
  static String iso(String ts) {
    return ts == null ? nowIso() : ts;
  }

  /** v1 form: local CET time with six fraction digits and no offset. */
  static String v1Time(String ts) {
    ZonedDateTime z = ZonedDateTime.parse(iso(ts)).withZoneSameInstant(ZoneId.of("CET"));
    return z.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.ROOT));
  }

  /** Form with six fraction digits and an offset. */
  static String microsOffsetTime(String ts) {
    ZonedDateTime z = ZonedDateTime.parse(iso(ts));
    return z.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.ROOT));
  }

  static long epoch(String ts) {
    return ZonedDateTime.parse(iso(ts)).toInstant().toEpochMilli();
  }

  static final java.util.Comparator<Post> NEWEST =
      (a, b) -> Long.compare(epoch(b.timestamp), epoch(a.timestamp));

  static String today() {
    return LocalDate.now(ZoneOffset.UTC).toString();
  }

  // ---- lookups

  String url(String path) {
    if (path == null) return null;
    return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
  }

  User userByAccessToken(String token) {
    Long id = accessTokens.get(token);
    return id == null ? null : users.get(id);
  }

  /** A user by id, by user name, or "self" for the caller. */
  User user(String key, User me) {
    if (key == null) return null;
    if (key.equals("self")) return me;
    for (User u : users.values()) if (u.username.equalsIgnoreCase(key)) return u;
    try {
      return users.get(Long.parseLong(key));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  User userByLogin(String login) {
    for (User u : users.values()) {
      if (u.username.equalsIgnoreCase(login) || (u.email != null && u.email.equalsIgnoreCase(login))) return u;
    }
    return null;
  }

  User userByUsername(String username) {
    for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
    return null;
  }

  User userByEmail(String email) {
    for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
    return null;
  }

  Brand brandOfUser(User u) {
    return u == null || u.brandId == null ? null : brands.get(u.brandId);
  }

  User brandUser(Brand b) {
    return b == null || b.profileUsername == null ? null : userByUsername(b.profileUsername);
  }

  Post post(String id) {
    try {
      return posts.get(Long.parseLong(id));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  Product product(String id) {
    try {
      return products.get(Long.parseLong(id));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  Tag tag(long tagId) {
    for (Post p : posts.values()) for (Tag t : p.tags) if (t.id == tagId) return t;
    return null;
  }

  /** Posts that tag this product, newest first. */
  List<Post> postsTagging(Product pr) {
    List<Post> out = new ArrayList<>();
    for (Post p : posts.values()) for (Tag t : p.tags) if (t.productId == pr.id && !out.contains(p)) out.add(p);
    out.sort(NEWEST);
    return out;
  }

  long followersCount(User u) {
    long n = 0;
    for (User o : users.values()) if (o.follows.contains(u.id)) n++;
    return n;
  }

  long postsCount(User u) {
    long n = 0;
    for (Post p : posts.values()) if (p.ownerId == u.id) n++;
    return n;
  }

  /** Posts that tag a product of this brand. */
  long brandTagsCount(Brand b) {
    long n = 0;
    for (Post p : posts.values()) for (Tag t : p.tags) {
      Product pr = products.get(t.productId);
      if (pr != null && pr.brandId == b.id) n++;
    }
    return n;
  }

  /** Closets of others that hold this tag. */
  List<Closet> closetsWith(Post p, Tag t) {
    List<Closet> out = new ArrayList<>();
    String key = p.id + "/" + t.id;
    for (Closet c : closets.values()) if (c.saves.contains(key)) out.add(c);
    return out;
  }

  boolean savedBy(Post p, Tag t, long userId) {
    for (Closet c : closetsWith(p, t)) if (c.ownerId == userId) return true;
    return false;
  }

  Set<Long> saversOf(Post p) {
    Set<Long> out = new LinkedHashSet<>();
    for (Tag t : p.tags) for (Closet c : closetsWith(p, t)) out.add(c.ownerId);
    return out;
  }

  /** Hash tags of a caption, lower case, without the '#'. */
  static List<String> hashtags(String caption) {
    List<String> out = new ArrayList<>();
    Matcher m = Pattern.compile("#(\\w+)").matcher(caption == null ? "" : caption);
    while (m.find()) {
      String h = m.group(1).toLowerCase(Locale.ROOT);
      if (!out.contains(h)) out.add(h);
    }
    return out;
  }

  static List<String> mentions(String text) {
    List<String> out = new ArrayList<>();
    Matcher m = Pattern.compile("@([\\w.]+)").matcher(text == null ? "" : text);
    while (m.find()) out.add(m.group(1));
    return out;
  }

  /** The category and all below it. */
  Set<Long> categoryAndChildren(long id) {
    Set<Long> out = new LinkedHashSet<>();
    out.add(id);
    boolean grew = true;
    while (grew) {
      grew = false;
      for (Category c : categories.values()) {
        if (c.parent != null && out.contains(c.parent) && out.add(c.id)) grew = true;
      }
    }
    return out;
  }

  void notify(long userId, String type, Long fromUserId, Long postId, String comment, String text) {
    if (fromUserId != null && fromUserId == userId) return;
    User to = users.get(userId);
    if (to == null) return;
    Notification n = new Notification();
    n.id = newId();
    n.userId = userId;
    n.type = type;
    n.fromUserId = fromUserId;
    n.postId = postId;
    n.comment = comment;
    n.text = text;
    n.timestamp = nowIso();
    notifications.add(n);
  }

  int unreadCount(User u) {
    int n = 0;
    for (Notification x : notifications) if (x.userId == u.id && !x.read) n++;
    return n;
  }

  /** Drops a user and everything that is theirs. */
  void deleteUser(User u) {
    users.remove(u.id);
    posts.values().removeIf(p -> p.ownerId == u.id);
    closets.values().removeIf(c -> c.ownerId == u.id);
    wishlists.values().removeIf(w -> w.ownerId == u.id);
    notifications.removeIf(n -> n.userId == u.id || (n.fromUserId != null && n.fromUserId == u.id));
    accessTokens.values().removeIf(id -> id == u.id);
    refreshTokens.values().removeIf(id -> id == u.id);
    for (User o : users.values()) {
      o.follows.remove(u.id);
      o.subscriptions.remove(u.id);
    }
    for (Post p : posts.values()) {
      p.likes.remove(u.id);
      p.comments.removeIf(c -> c.ownerId == u.id);
    }
  }
}
