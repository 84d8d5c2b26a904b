// Stand-in for the app's backend REST API: feeds, posts and their images and tags, likes,
// comments, reports, closets and saves, hash tags and the brand's control panel.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.page;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.Brand;
import backendstub.Store.Closet;
import backendstub.Store.Comment;
import backendstub.Store.Post;
import backendstub.Store.Product;
import backendstub.Store.Tag;
import backendstub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Binds paths to handlers for posts, tags, comments, likes, reports, closets, hash tags and a
 * brand's moderation panel, all working on the Store shared through Req. A save is kept in a
 * closet as the string "postId/tagId", so deleting a post, unliking with delete_saves, or dropping
 * a tag in an edit removes the matching keys. Lists are sorted by Store.NEWEST or by a score and
 * handed to page, mostly through userlines. The feed score counts likes twice, plus comments and
 * savers, adds 3 for a followed owner and 2 for a product of the user's gender or unisex. Posting
 * needs an image uploaded first, found by its token among the media keys. Brand moderation keeps
 * one state per brand tag in tagModeration: an absent state means new, and the "seen" list also
 * includes "approved" tags.
 */
final class PostApi {
  private PostApi() {}

  static void routes() {
    route("GET", "v4/feed/", PostApi::feed);
    route("GET", "v4/posts/", PostApi::filter);
    route("POST", "v4/posts/", PostApi::create);
    route("GET", "v4/posts/{id}/", r -> Views.post(r.store, post(r), r.me()));
    route("PATCH", "v4/posts/{id}/", PostApi::edit);
    route("DELETE", "v4/posts/{id}/", r -> {
      Post p = ownPost(r);
      r.store.posts.remove(p.id);
      for (Closet c : r.store.closets.values()) c.saves.removeIf(k -> k.startsWith(p.id + "/"));
      r.store.notifications.removeIf(n -> n.postId != null && n.postId == p.id);
      return null;
    });
    route("GET", "v4/discover/posts/", r -> {
      User me = r.me();
      List<Post> list = new ArrayList<>();
      for (Post p : r.store.posts.values()) if (me == null || p.ownerId != me.id) list.add(p);
      list.sort(Comparator.comparing((Post p) -> -(p.likes.size() + r.store.saversOf(p).size())).thenComparing(Store.NEWEST));
      return userlines(r, list);
    });
    route("GET", "v4/combine/{id}/", r -> {
      Product pr = r.store.product(r.param("id"));
      if (pr == null) throw fail(404, "not_found", "No such product");
      return userlines(r, r.store.postsTagging(pr));
    });
    route("GET", "v4/users/{u}/what-buttoners-share/", r -> {
      Brand b = r.store.brandOfUser(UserApi.user(r));
      if (b == null) throw fail(404, "not_a_brand", "This user is not a brand");
      List<Post> list = new ArrayList<>();
      for (Post p : brandPosts(r.store, b)) if (!"discarded".equals(r.store.tagModeration.get(brandTag(r.store, p, b).id))) list.add(p);
      return userlines(r, list);
    });
    route("GET", "v4/users/{u}/posts/", r -> {
      User u = UserApi.user(r);
      List<Post> list = postsOf(r.store, u);
      if (list.isEmpty()) return map("results", new ArrayList<>());
      Map<String, Object> pg = page(r, Views.posts(r.store, list, r.me()), 12);
      int limit = r.intQuery("limit", 12);
      int offset = r.intQuery("offset", 0);
      List<Object> one = new ArrayList<>();
      one.add(map("results", pg.get("results"),
          "next", pg.get("next") == null ? null : r.store.base + "v4/posts/?owner=" + u.id + "&limit=" + limit + "&offset=" + (offset + limit),
          "previous", null));
      return map("results", one);
    });
    route("POST", "posts-images/", PostApi::uploadImage);
    route("POST", "v1/videos/", PostApi::uploadVideo);
    route("GET", "v4/posts/{id}/comments/", r -> {
      Post p = post(r);
      User me = r.me();
      List<Object> out = new ArrayList<>();
      for (Comment c : p.comments) out.add(Views.commentV4(r.store, c, me));
      return page(r, out, 20);
    });
    route("POST", "posts/{id}/comments/", PostApi::comment);
    route("DELETE", "posts/{id}/comments/{cid}/", r -> {
      User me = r.requireMe();
      Post p = post(r);
      for (Comment c : p.comments) {
        if (String.valueOf(c.id).equals(r.param("cid"))) {
          if (c.ownerId != me.id && p.ownerId != me.id) throw fail(403, "forbidden", "Not your comment");
          p.comments.remove(c);
          return null;
        }
      }
      throw fail(404, "not_found", "No such comment");
    });
    route("GET", "posts/{id}/likes/", PostApi::likers);
    route("PUT", "posts/{id}/like/", r -> {
      User me = r.requireMe();
      Post p = post(r);
      if (p.likes.add(me.id)) r.store.notify(p.ownerId, "LikeNotification", me.id, p.id, null, me.username + " likes your post");
      return null;
    });
    route("DELETE", "posts/{id}/like/", r -> {
      User me = r.requireMe();
      Post p = post(r);
      p.likes.remove(me.id);
      if (r.q("delete_saves") == null || r.flag("delete_saves")) {
        for (Closet c : r.store.closets.values()) if (c.ownerId == me.id) c.saves.removeIf(k -> k.startsWith(p.id + "/"));
      }
      return null;
    });
    route("POST", "posts/{id}/reports/", PostApi::report);
    // closets
    route("GET", "v4/closets/all/posts/", PostApi::likedAlbum);
    route("GET", "v4/closets/{id}/", r -> closetV4(r, visibleCloset(r)));
    route("GET", "v4/closets/{id}/posts/", r -> userlines(r, Views.closetPosts(r.store, visibleCloset(r))));
    route("GET", "v4/users/{u}/closets/", r -> {
      User u = UserApi.user(r);
      User me = r.me();
      List<Object> out = new ArrayList<>();
      for (Closet c : r.store.closets.values()) {
        if (c.ownerId == u.id && (!c.isPrivate || (me != null && me.id == u.id))) out.add(closetV4(r, c));
      }
      return page(r, out, 10);
    });
    route("DELETE", "users/self/closets/{id}/", r -> {
      r.store.closets.remove(ownCloset(r).id);
      return null;
    });
    route("PATCH", "users/self/closets/{id}/", r -> {
      Closet c = ownCloset(r);
      JsonObject b = r.json().getAsJsonObject();
      if (b.has("title") && !b.get("title").isJsonNull()) {
        String t = b.get("title").getAsString().trim();
        if (t.isEmpty()) throw fail(400, "invalid_title", "The title is empty");
        c.title = t;
      }
      if (b.has("is_private")) c.isPrivate = b.get("is_private").getAsBoolean();
      return closetV4(r, c);
    });
    route("POST", "users/{u}/closets/", r -> {
      User me = r.requireMe();
      if (UserApi.user(r).id != me.id) throw fail(403, "forbidden", "Closets are made for oneself");
      Closet c = newCloset(r.store, me, r.requiredField("title").trim(), Boolean.parseBoolean(r.field("is_private")),
          r.field("color") == null ? 0 : Integer.parseInt(r.field("color")));
      return Views.closetApi(r.store, c, false);
    });
    route("POST", "posts/{id}/tags/{tag}/saves/", PostApi::save);
    route("DELETE", "v2/posts/{id}/tags/{tag}/saves/", r -> {
      User me = r.requireMe();
      Post p = post(r);
      Tag t = tagOf(r, p);
      String closet = r.q("closet");
      for (Closet c : r.store.closets.values()) {
        if (c.ownerId == me.id && (closet == null || String.valueOf(c.id).equals(closet))) c.saves.remove(p.id + "/" + t.id);
      }
      return null;
    });
    route("GET", "v2/closets/saved/{tag}/", r -> {
      User me = r.requireMe();
      Tag t = r.store.tag(parseId(r.param("tag")));
      if (t == null) throw fail(404, "not_found", "No such tag");
      List<Object> out = new ArrayList<>();
      for (Closet c : r.store.closets.values()) {
        if (c.ownerId == me.id) out.add(Views.closetApi(r.store, c, c.saves.contains(t.postId + "/" + t.id)));
      }
      return page(r, out, 50);
    });
    route("GET", "v1/suggested-closets/", r -> {
      User me = r.requireMe();
      List<Object> out = new ArrayList<>();
      for (Store.SuggestedCloset sc : r.store.seed.suggestedClosets) {
        boolean has = false;
        for (Closet c : r.store.closets.values()) if (c.ownerId == me.id && c.title.equalsIgnoreCase(sc.title)) has = true;
        if (!has) out.add(map("id", sc.id, "thumbnail", r.store.url(sc.thumbnail), "title", sc.title, "weight", sc.weight));
      }
      return page(r, out, 20);
    });
    // hash tags
    route("GET", "v1/hashtags/", r -> {
      String prefix = r.q("prefix") == null ? "" : r.q("prefix").toLowerCase(Locale.ROOT).replace("#", "");
      List<Object> out = new ArrayList<>();
      for (Map.Entry<String, List<Post>> e : hashtagIndex(r.store).entrySet()) {
        if (e.getKey().startsWith(prefix) && !r.store.seed.blacklistedHashtags.contains(e.getKey())) out.add(hashtag(r.store, e.getKey(), e.getValue()));
      }
      out.sort(Comparator.comparing(o -> -((Integer) ((Map<?, ?>) o).get("occurrences"))));
      int limit = r.intQuery("limit", 20);
      return map("results", out.subList(0, Math.min(limit, out.size())));
    });
    route("GET", "v1/hashtags/recent/", r -> {
      List<Post> all = new ArrayList<>(r.store.posts.values());
      all.sort(Store.NEWEST);
      Map<String, List<Post>> index = hashtagIndex(r.store);
      List<Object> out = new ArrayList<>();
      List<String> seen = new ArrayList<>();
      for (Post p : all) for (String h : Store.hashtags(p.caption)) {
        if (!seen.contains(h) && seen.size() < 10 && !r.store.seed.blacklistedHashtags.contains(h)) {
          seen.add(h);
          out.add(hashtag(r.store, h, index.get(h)));
        }
      }
      return out;
    });
    route("GET", "v1/hashtags/groups/", r -> {
      List<Object> out = new ArrayList<>();
      for (Store.HashtagGroup g : r.store.seed.hashtagGroups) {
        if (g.country != null && r.q("country") != null && !g.country.equalsIgnoreCase(r.q("country"))) continue;
        if (g.gender != null && r.q("gender") != null && !g.gender.equals(r.q("gender"))) continue;
        out.add(map("id", g.id, "name", g.name, "description", g.description, "image", r.store.url(g.image), "hashtags", g.hashtags));
      }
      return page(r, out, 10);
    });
    route("GET", "instagram/self/media/", r -> {
      User me = r.requireMe();
      if (me.instagramCode == null) throw fail(403, "instagram_not_linked", "Link Instagram first");
      Map<String, Object> pg = page(r, me.instagramMedia, 20);
      return map("data", pg.get("results"), "next_url", pg.get("next"));
    });
    // control panel of a brand
    route("GET", "brands/shared/new/", r -> shared(r, null));
    route("GET", "brands/shared/seen/", r -> shared(r, "seen"));
    route("GET", "brands/shared/discarded/", r -> shared(r, "discarded"));
    route("POST", "brands/shared/approve/", r -> moderate(r, "approved"));
    route("POST", "brands/shared/discard/", r -> moderate(r, "discarded"));
    route("POST", "brands/shared/seen/", r -> {
      Brand b = myBrand(r);
      JsonElement tags = r.json().getAsJsonObject().get("seen_tags");
      if (tags == null || !tags.isJsonArray()) throw fail(400, "missing_field", "seen_tags");
      for (JsonElement e : tags.getAsJsonArray()) {
        Tag t = brandTagById(r, b, e.getAsString());
        r.store.tagModeration.putIfAbsent(t.id, "seen");
      }
      return null;
    });
  }

  static long parseId(String s) {
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException e) {
      throw fail(404, "not_found", "No such id " + s);
    }
  }

  static Post post(Req r) {
    Post p = r.store.post(r.param("id"));
    if (p == null) throw fail(404, "not_found", "No such post");
    return p;
  }

  private static Post ownPost(Req r) {
    User me = r.requireMe();
    Post p = post(r);
    if (p.ownerId != me.id) throw fail(403, "forbidden", "Not your post");
    return p;
  }

  private static Tag tagOf(Req r, Post p) {
    for (Tag t : p.tags) if (String.valueOf(t.id).equals(r.param("tag"))) return t;
    throw fail(404, "not_found", "No such tag on this post");
  }

  static List<Post> postsOf(Store s, User u) {
    List<Post> out = new ArrayList<>();
    for (Post p : s.posts.values()) if (p.ownerId == u.id) out.add(p);
    out.sort(Store.NEWEST);
    return out;
  }

  /** A page of userlines, one post in each. */
  static Map<String, Object> userlines(Req r, List<Post> posts) {
    User me = r.me();
    List<Object> lines = new ArrayList<>();
    for (Post p : posts) lines.add(Views.userline(r.store, p, me));
    return page(r, lines, 10);
  }

  /** for-you ranks everyone else's posts; exclude-suggested is the followed users' and one's own. */
  private static Object feed(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    List<Post> list = new ArrayList<>();
    if (r.flag("for-you")) {
      for (Post p : s.posts.values()) if (p.ownerId != me.id) list.add(p);
      list.sort(Comparator.comparing((Post p) -> -score(s, me, p)).thenComparing(Store.NEWEST));
    } else {
      for (Post p : s.posts.values()) if (p.ownerId == me.id || me.follows.contains(p.ownerId)) list.add(p);
      list.sort(Store.NEWEST);
    }
    return userlines(r, list);
  }

  private static int score(Store s, User me, Post p) {
    int score = 2 * p.likes.size() + p.comments.size() + s.saversOf(p).size();
    if (me.follows.contains(p.ownerId)) score += 3;
    for (Tag t : p.tags) {
      Product pr = s.products.get(t.productId);
      if (pr != null && (pr.gender.equals(me.gender) || pr.gender.equals("unisex"))) {
        score += 2;
        break;
      }
    }
    return score;
  }

  /** Posts by gender, categories, brands, hash tags, price, colours, owner and text. */
  private static Object filter(Req r) {
    Store s = r.store;
    List<String> tags = new ArrayList<>();
    for (String h : r.qs("hashtags[]")) tags.add(h.toLowerCase(Locale.ROOT).replace("#", ""));
    for (String h : tags) {
      if (s.seed.blacklistedHashtags.contains(h)) throw fail(404, "100", "The hash tag #" + h + " is blacklisted");
    }
    String gender = r.q("gender");
    List<String> brands = r.qs("brands[]");
    List<String> colors = r.qs("colors[]");
    java.util.Set<Long> cats = new java.util.HashSet<>();
    for (String c : r.qs("categories[]")) cats.addAll(s.categoryAndChildren(parseId(c)));
    Integer min = r.q("min_price") == null ? null : r.intQuery("min_price", 0);
    Integer max = r.q("max_price") == null ? null : r.intQuery("max_price", 0);
    String owner = r.q("owner");
    String q = r.q("q") == null ? null : r.q("q").toLowerCase(Locale.ROOT);
    List<Post> list = new ArrayList<>();
    for (Post p : s.posts.values()) {
      if (owner != null && !String.valueOf(p.ownerId).equals(owner)) continue;
      if (!tags.isEmpty() && !Store.hashtags(p.caption).containsAll(tags)) continue;
      boolean productFilters = gender != null || !brands.isEmpty() || !cats.isEmpty() || min != null || max != null || !colors.isEmpty();
      boolean anyTag = !productFilters;
      for (Tag t : p.tags) {
        Product pr = s.products.get(t.productId);
        if (pr == null || !productFilters) continue;
        if (gender != null && !pr.gender.equals(gender) && !pr.gender.equals("unisex")) continue;
        if (!brands.isEmpty() && !brands.contains(String.valueOf(pr.brandId))) continue;
        if (!cats.isEmpty() && (pr.categoryId == null || !cats.contains(pr.categoryId))) continue;
        if (min != null && pr.price < min) continue;
        if (max != null && pr.price > max) continue;
        if (!colors.isEmpty() && !colors.contains(t.color)) continue;
        anyTag = true;
      }
      if (!anyTag) continue;
      if (q != null && !matchesText(s, p, q)) continue;
      list.add(p);
    }
    list.sort(Store.NEWEST);
    return userlines(r, list);
  }

  private static boolean matchesText(Store s, Post p, String q) {
    if (p.caption.toLowerCase(Locale.ROOT).contains(q)) return true;
    User o = s.users.get(p.ownerId);
    if (o != null && o.username.toLowerCase(Locale.ROOT).contains(q)) return true;
    for (Tag t : p.tags) {
      Product pr = s.products.get(t.productId);
      if (pr == null) continue;
      Brand b = s.brands.get(pr.brandId);
      if (pr.name.toLowerCase(Locale.ROOT).contains(q) || (b != null && b.name.toLowerCase(Locale.ROOT).contains(q))) return true;
    }
    return false;
  }

  private static Object uploadImage(Req r) {
    r.requireMe();
    if (r.body.length == 0) throw fail(400, "empty_image", "No image data");
    String type = r.contentType.isEmpty() ? "image/jpeg" : r.contentType.split(";")[0];
    if (!type.startsWith("image/")) throw fail(415, "unsupported_media_type", type);
    String token = r.store.newToken().substring(0, 16);
    String name = "media/" + token + (type.endsWith("png") ? ".png" : ".jpg");
    r.store.media.put(name, r.body);
    r.store.mediaTypes.put(name, type);
    return map("id", token);
  }

  private static Object uploadVideo(Req r) {
    r.requireMe();
    byte[] file = r.parts().get("file");
    if (file == null || file.length == 0) throw fail(400, "missing_field", "file");
    String name = "media/" + r.store.newToken().substring(0, 16) + ".mp4";
    r.store.media.put(name, file);
    r.store.mediaTypes.put(name, "video/mp4");
    return map("url", r.store.url(name));
  }

  private static String mediaByToken(Store s, String token) {
    for (String ext : new String[] {".jpg", ".png"}) if (s.media.containsKey("media/" + token + ext)) return "media/" + token + ext;
    return null;
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static Tag readTag(Store s, JsonObject o) {
    Tag t = new Tag();
    t.id = s.newId();
    applyTag(s, t, o);
    return t;
  }

  private static void applyTag(Store s, Tag t, JsonObject o) {
    Product pr = s.product(String.valueOf(str(o, "product_id")));
    if (pr == null) throw fail(400, "invalid_product", "No product " + str(o, "product_id"));
    double x = o.get("coordinate_x").getAsDouble();
    double y = o.get("coordinate_y").getAsDouble();
    if (x < 0 || x > 1 || y < 0 || y > 1) throw fail(400, "invalid_coordinates", "Coordinates go from 0 to 1");
    String color = str(o, "color");
    if (color == null || !s.colors.containsKey(color)) throw fail(400, "invalid_color", String.valueOf(color));
    t.productId = pr.id;
    t.x = x;
    t.y = y;
    t.color = color;
  }

  private static void checkCaption(Store s, String caption) {
    for (String h : Store.hashtags(caption)) {
      if (s.seed.blacklistedHashtags.contains(h)) throw fail(400, "100", "The hash tag #" + h + " is not allowed");
    }
  }

  private static Object create(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    JsonObject b = r.json().getAsJsonObject();
    String image = mediaByToken(s, String.valueOf(str(b, "image_name")));
    if (image == null) throw fail(400, "invalid_image", "Upload the image first");
    String caption = str(b, "caption") == null ? "" : str(b, "caption");
    checkCaption(s, caption);
    Post p = new Post();
    p.id = s.newId();
    p.ownerId = me.id;
    p.caption = caption;
    p.timestamp = Store.nowIso();
    p.images.add(image);
    p.video = str(b, "video");
    if (b.has("tags") && b.get("tags").isJsonArray()) {
      for (JsonElement e : b.getAsJsonArray("tags")) {
        Tag t = readTag(s, e.getAsJsonObject());
        t.postId = p.id;
        p.tags.add(t);
      }
    }
    s.posts.put(p.id, p);
    announce(s, me, p, caption);
    return map("id", String.valueOf(p.id));
  }

  /** Mentions and subscribers hear of a new post or caption. */
  private static void announce(Store s, User me, Post p, String caption) {
    for (String name : Store.mentions(caption)) {
      User u = s.userByUsername(name);
      if (u != null) s.notify(u.id, "MentionNotification", me.id, p.id, caption, me.username + " mentioned you");
    }
    for (User u : s.users.values()) {
      if (u.subscriptions.contains(me.id)) s.notify(u.id, "TextNotification", me.id, p.id, null, me.username + " shared a new post");
    }
  }

  private static Object edit(Req r) {
    Post p = ownPost(r);
    Store s = r.store;
    JsonObject b = r.json().getAsJsonObject();
    String caption = str(b, "caption");
    if (caption != null) checkCaption(s, caption);
    List<Tag> tags = new ArrayList<>(p.tags);
    if (b.has("tags") && b.get("tags").isJsonArray()) {
      for (JsonElement e : b.getAsJsonArray("tags")) {
        JsonObject o = e.getAsJsonObject();
        String id = str(o, "id");
        Tag existing = null;
        for (Tag t : tags) if (String.valueOf(t.id).equals(id)) existing = t;
        if (id != null && existing == null) throw fail(400, "invalid_tag", "No tag " + id + " on this post");
        boolean removed = o.has("is_deleted") && !o.get("is_deleted").isJsonNull() && o.get("is_deleted").getAsBoolean();
        if (existing != null && removed) tags.remove(existing);
        else if (existing != null) applyTag(s, existing, o);
        else if (!removed) {
          Tag t = readTag(s, o);
          t.postId = p.id;
          tags.add(t);
        }
      }
    }
    if (caption != null) {
      p.caption = caption;
      announce(s, s.users.get(p.ownerId), p, caption);
    }
    for (Tag t : p.tags) if (!tags.contains(t)) for (Closet c : s.closets.values()) c.saves.remove(p.id + "/" + t.id);
    p.tags = tags;
    return Views.post(s, p, r.me());
  }

  private static Object comment(Req r) {
    User me = r.requireMe();
    Post p = post(r);
    String text = r.requiredField("comment").trim();
    if (text.isEmpty()) throw fail(400, "empty_comment", "The comment is empty");
    if (text.length() > 2000) throw fail(400, "comment_too_long", "At most 2000 characters");
    Comment c = new Comment();
    c.id = r.store.newId();
    c.ownerId = me.id;
    c.text = text;
    c.timestamp = Store.nowIso();
    p.comments.add(c);
    r.store.notify(p.ownerId, "CommentNotification", me.id, p.id, text, me.username + " commented on your post");
    for (String name : Store.mentions(text)) {
      User u = r.store.userByUsername(name);
      if (u != null && u.id != p.ownerId) r.store.notify(u.id, "MentionNotification", me.id, p.id, text, me.username + " mentioned you");
    }
    return Views.commentV1(r.store, c, me);
  }

  private static Object likers(Req r) {
    Post p = post(r);
    User me = r.me();
    Set<Long> ids = new java.util.LinkedHashSet<>(p.likes);
    if (r.flag("show_saves")) ids.addAll(r.store.saversOf(p));
    List<Object> out = new ArrayList<>();
    for (Long id : ids) {
      User u = r.store.users.get(id);
      if (u != null) out.add(map("owner", Views.userV1(r.store, u, me)));
    }
    return page(r, out, 20);
  }

  private static Object report(Req r) {
    User me = r.requireMe();
    Post p = post(r);
    int kind = r.intQuery("report_kind", -1);
    if (kind < 0) throw fail(400, "missing_parameter", "report_kind");
    if (p.ownerId == me.id) throw fail(400, "own_post", "You cannot report your own post");
    for (Map<String, Object> rep : r.store.reports) {
      if (Long.valueOf(p.id).equals(rep.get("post_id")) && Long.valueOf(me.id).equals(rep.get("by"))) {
        rep.put("report_kind", kind);
        return reportView(rep);
      }
    }
    Map<String, Object> rep = map("kind", "post", "post_id", p.id, "by", me.id, "owner", me.username,
        "timestamp", Store.v1Time(null), "report_kind", kind, "status", 0);
    r.store.reports.add(rep);
    return reportView(rep);
  }

  private static Object reportView(Map<String, Object> rep) {
    return map("owner", rep.get("owner"), "timestamp", rep.get("timestamp"), "report_kind", rep.get("report_kind"), "status", rep.get("status"));
  }

  // ---- closets

  static Closet newCloset(Store s, User me, String title, boolean isPrivate, int color) {
    if (title.isEmpty()) throw fail(400, "invalid_title", "The title is empty");
    for (Closet c : s.closets.values()) {
      if (c.ownerId == me.id && c.title.equalsIgnoreCase(title)) throw fail(409, "closet_exists", "You have a closet with this title");
    }
    Closet c = new Closet();
    c.id = s.newId();
    c.ownerId = me.id;
    c.title = title;
    c.isPrivate = isPrivate;
    c.color = color;
    s.closets.put(c.id, c);
    return c;
  }

  private static Closet visibleCloset(Req r) {
    Closet c = r.store.closets.get(parseId(r.param("id")));
    User me = r.me();
    if (c == null || (c.isPrivate && (me == null || me.id != c.ownerId))) throw fail(404, "not_found", "No such closet");
    return c;
  }

  private static Closet ownCloset(Req r) {
    User me = r.requireMe();
    Closet c = r.store.closets.get(parseId(r.param("id")));
    if (c == null) throw fail(404, "not_found", "No such closet");
    if (c.ownerId != me.id) throw fail(403, "forbidden", "Not your closet");
    return c;
  }

  private static Map<String, Object> closetV4(Req r, Closet c) {
    User me = r.me();
    List<Post> posts = Views.closetPosts(r.store, c);
    List<Object> lines = new ArrayList<>();
    for (Post p : posts.subList(0, Math.min(10, posts.size()))) lines.add(Views.userline(r.store, p, me));
    return map("id", String.valueOf(c.id), "title", c.title, "is_private", c.isPrivate,
        "posts", map("results", lines,
            "next", posts.size() > 10 ? r.store.base + "v4/closets/" + c.id + "/posts/?limit=10&offset=10" : null, "previous", null));
  }

  private static Object save(Req r) {
    User me = r.requireMe();
    Post p = post(r);
    Tag t = tagOf(r, p);
    String id = r.requiredField("closet");
    Closet c = r.store.closets.get(parseId(id));
    if (c == null) {
      for (Store.SuggestedCloset sc : r.store.seed.suggestedClosets) {
        if (String.valueOf(sc.id).equals(id)) {
          for (Closet mine : r.store.closets.values()) if (mine.ownerId == me.id && mine.title.equalsIgnoreCase(sc.title)) c = mine;
          if (c == null) c = newCloset(r.store, me, sc.title, false, 0);
        }
      }
    }
    if (c == null) throw fail(404, "not_found", "No such closet");
    if (c.ownerId != me.id) throw fail(403, "forbidden", "Not your closet");
    String key = p.id + "/" + t.id;
    if (!c.saves.contains(key)) {
      c.saves.add(key);
      r.store.notify(p.ownerId, "SaveNotification", me.id, p.id, null, me.username + " saved your post");
    }
    return null;
  }

  private static Object likedAlbum(Req r) {
    User me = r.requireMe();
    List<Post> liked = new ArrayList<>();
    for (Post p : r.store.posts.values()) if (p.likes.contains(me.id)) liked.add(p);
    liked.sort(Store.NEWEST);
    Map<String, Object> pg = page(r, Views.posts(r.store, liked, me), 20);
    List<Object> groups = new ArrayList<>();
    if (!((List<?>) pg.get("results")).isEmpty()) groups.add(map("results", pg.get("results"), "next", null, "previous", null));
    return map("results", groups, "next", pg.get("next"), "previous", pg.get("previous"));
  }

  // ---- hash tags

  private static Map<String, List<Post>> hashtagIndex(Store s) {
    Map<String, List<Post>> index = new LinkedHashMap<>();
    List<Post> all = new ArrayList<>(s.posts.values());
    all.sort(Store.NEWEST);
    for (Post p : all) for (String h : Store.hashtags(p.caption)) index.computeIfAbsent(h, k -> new ArrayList<>()).add(p);
    return index;
  }

  private static Map<String, Object> hashtag(Store s, String name, List<Post> posts) {
    String image = posts == null || posts.isEmpty() || posts.get(0).images.isEmpty() ? null : s.url(posts.get(0).images.get(0));
    return map("name", name, "occurrences", posts == null ? 0 : posts.size(), "image_url", image);
  }

  // ---- control panel

  private static Brand myBrand(Req r) {
    Brand b = r.store.brandOfUser(r.requireMe());
    if (b == null) throw fail(403, "not_a_brand", "Only brands have a control panel");
    return b;
  }

  static List<Post> brandPosts(Store s, Brand b) {
    List<Post> out = new ArrayList<>();
    for (Post p : s.posts.values()) if (brandTag(s, p, b) != null) out.add(p);
    out.sort(Store.NEWEST);
    return out;
  }

  /** The post's first tag of one of the brand's products. */
  static Tag brandTag(Store s, Post p, Brand b) {
    for (Tag t : p.tags) {
      Product pr = s.products.get(t.productId);
      if (pr != null && pr.brandId == b.id) return t;
    }
    return null;
  }

  private static Tag brandTagById(Req r, Brand b, String id) {
    Tag t = r.store.tag(parseId(id));
    Product pr = t == null ? null : r.store.products.get(t.productId);
    if (pr == null || pr.brandId != b.id) throw fail(404, "not_found", "No tag " + id + " of this brand");
    return t;
  }

  private static Object shared(Req r, String state) {
    Brand b = myBrand(r);
    Store s = r.store;
    List<Object> out = new ArrayList<>();
    for (Post p : brandPosts(s, b)) {
      Tag first = brandTag(s, p, b);
      String st = s.tagModeration.get(first.id);
      boolean in = state == null ? st == null : state.equals("seen") ? ("seen".equals(st) || "approved".equals(st)) : state.equals(st);
      if (!in) continue;
      User o = s.users.get(p.ownerId);
      List<Object> tags = new ArrayList<>();
      tags.add(map("id", String.valueOf(first.id), "product", map("name", s.products.get(first.productId).name)));
      for (Tag t : p.tags) {
        Product pr = s.products.get(t.productId);
        if (t != first && pr != null && pr.brandId == b.id) tags.add(map("id", String.valueOf(t.id), "product", map("name", pr.name)));
      }
      Map<String, Object> img = Views.imageV2(s, p.images.isEmpty() ? null : p.images.get(0));
      out.add(map("id", String.valueOf(p.id),
          "owner", map("id", String.valueOf(o.id), "followed_by_count", s.followersCount(o), "username", o.username),
          "viewcount", p.views, "tags", tags, "image", img));
    }
    return page(r, out, 20);
  }

  private static Object moderate(Req r, String state) {
    Brand b = myBrand(r);
    Tag t = brandTagById(r, b, r.requiredField("tag"));
    r.store.tagModeration.put(t.id, state);
    return null;
  }
}
