// Stand-in for the app's backend REST API: how store entities are written as JSON, with the
// field names of the app's JSON models (Moshi adapters and @Json names in the app's tree).
package backendstub;

import static backendstub.Backend.map;

import backendstub.Store.Brand;
import backendstub.Store.Closet;
import backendstub.Store.Comment;
import backendstub.Store.Post;
import backendstub.Store.Product;
import backendstub.Store.Tag;
import backendstub.Store.User;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Views {
  private Views() {}

  static BigDecimal money(double v) {
    return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
  }

  /** small/medium/large strings (ImageV2). */
  static Map<String, Object> imageV2(Store s, String path) {
    if (path == null) return null;
    String u = s.url(path);
    return map("small", u + "?w=200", "medium", u + "?w=640", "large", u + "?w=1080");
  }

  private static Map<String, Object> size(String url, int w) {
    return map("url", url + "?w=" + w, "width", w, "height", w);
  }

  /** Sized images with square variants (ImageV3). */
  static Map<String, Object> imageV3(Store s, String path) {
    if (path == null) return null;
    String u = s.url(path);
    return map("small_square", size(u, 200), "medium_square", size(u, 640), "large_square", size(u, 1080),
        "small", size(u, 200), "medium", size(u, 640), "large", size(u, 1080));
  }

  static boolean follows(User me, User u) {
    return me != null && me.follows.contains(u.id);
  }

  /** Suggested: someone the caller's follows follow, whom the caller does not follow yet. */
  static boolean suggested(Store s, User me, User u) {
    if (me == null || me.id == u.id || me.follows.contains(u.id) || me.hiddenSuggestions.contains(u.id)) return false;
    for (Long f : me.follows) {
      User fu = s.users.get(f);
      if (fu != null && fu.follows.contains(u.id)) return true;
    }
    return false;
  }

  static Map<String, Object> userV2(Store s, User u, User me) {
    return map("id", String.valueOf(u.id), "username", u.username, "name", u.name,
        "profile_pic", imageV2(s, u.picture), "is_followed_v2", follows(me, u),
        "is_suggested", suggested(s, me, u));
  }

  static Map<String, Object> userV4(Store s, User u, User me) {
    return map("id", String.valueOf(u.id), "username", u.username, "name", u.name,
        "profile_pic", imageV3(s, u.picture), "is_verified", u.verified,
        "relationship", map("is_subscribed", me != null && me.subscriptions.contains(u.id),
            "is_followed_v2", follows(me, u), "is_suggested", suggested(s, me, u)));
  }

  static Map<String, Object> userV1(Store s, User u, User me) {
    return map("id", String.valueOf(u.id), "username", u.username, "name", u.name,
        "user_profile", map("profile_pic", u.picture == null ? "" : imageV2(s, u.picture)), // no picture: ""
        "is_followed_v2", follows(me, u), "is_suggested", suggested(s, me, u));
  }

  static Map<String, Object> userDiscover(Store s, User u, User me) {
    return map("id", u.id, "username", u.username, "profile_pic", imageV2(s, u.picture), "name", u.name,
        "tags_count", s.postsCount(u), "followed_by", s.followersCount(u),
        "is_followed_v2", follows(me, u), "is_suggested", suggested(s, me, u), "is_verified", u.verified);
  }

  static Map<String, Object> fromUser(Store s, User u) {
    if (u == null) return null;
    Map<String, Object> pic = imageV2(s, u.picture);
    return map("id", String.valueOf(u.id), "username", u.username,
        "profile_pic", map("small", pic == null ? null : pic.get("small")),
        "facebook_name", u.facebookName, "name", u.name);
  }

  static Map<String, Object> profileV2(Store s, User u, User me) {
    Brand b = s.brandOfUser(u);
    Store.Contest contest = null;
    for (Store.Contest c : s.seed.contests) contest = c;
    return map("id", String.valueOf(u.id), "username", u.username, "name", u.name,
        "description", u.description == null ? "" : u.description,
        "tags_count", s.postsCount(u), "follows_count_v2", (long) u.follows.size(),
        "followed_by_count", s.followersCount(u), "profile_pic", imageV2(s, u.picture),
        "is_followed_v2", follows(me, u), "is_subscribed", me != null && me.subscriptions.contains(u.id),
        "is_verified", u.verified, "website", u.website == null ? "" : u.website,
        "is_suggested", suggested(s, me, u),
        "brand_info", b == null ? null : map("tags_count", s.brandTagsCount(b)),
        "contest", contest == null || me == null || me.id != u.id ? null : map("id", String.valueOf(contest.id),
            "name", contest.name, "text", contest.text, "info", contest.info,
            "has_participated", contest.participants.contains(u.id),
            "end_datetime", Store.v1Time(contest.endDatetime)));
  }

  static Map<String, Object> brand(Store s, Brand b) {
    return map("id", String.valueOf(b.id), "name", b.name, "url", b.url,
        "is_marketplace_available", b.marketplace, "is_in_catalog", b.inCatalog, "logo", s.url(b.logo),
        "brand_profile", b.profileUsername == null ? null : map("username", b.profileUsername),
        "are_products_categorized", b.categorized,
        "commission_rate", b.commissionMin == null ? null : map("min", b.commissionMin, "max", b.commissionMax));
  }

  static Map<String, Object> product(Store s, Product p, User me) {
    List<Object> images = new ArrayList<>();
    for (String i : p.images) images.add(imageV3(s, i));
    Brand b = s.brands.get(p.brandId);
    return map("id", p.id, "name", p.name, "description", p.description, "images", images,
        "price", map("amount", money(p.price), "currency", p.currency),
        "original_price", p.originalPrice == null ? map("amount", null, "currency", null)
            : map("amount", money(p.originalPrice), "currency", p.currency),
        "is_offline", p.offline, "is_shoppable", p.shoppable, "url", p.url,
        "combine_count", s.postsTagging(p).size(), "brand", b == null ? null : brand(s, b),
        "is_wishlisted_by_me", me != null && p.wishlistedBy.contains(me.id),
        "wishlist_count", p.wishlistedBy.size());
  }

  static Map<String, Object> color(Store s, String index) {
    Store.Color c = s.colors.get(index);
    if (c == null) return map("index", index, "argb", "#FF808080", "image_url", null);
    return map("index", c.index, "argb", c.argb, "image_url", s.url(c.image));
  }

  static Map<String, Object> tag(Store s, Post post, Tag t, User me) {
    Product p = s.products.get(t.productId);
    return map("id", String.valueOf(t.id), "coordinate_x", t.x, "coordinate_y", t.y,
        "custom_info", t.customInfo == null ? "" : t.customInfo, "color", color(s, t.color),
        "product", p == null ? null : product(s, p, me), "saved_count", (long) s.closetsWith(post, t).size(),
        "saved_by_me", me != null && s.savedBy(post, t, me.id), "superlink", t.superlink);
  }

  static Map<String, Object> commentV4(Store s, Comment c, User me) {
    User o = s.users.get(c.ownerId);
    return map("id", String.valueOf(c.id), "comment", c.text, "owner", o == null ? null : userV4(s, o, me),
        "timestamp", Store.iso(c.timestamp));
  }

  static Map<String, Object> commentV1(Store s, Comment c, User me) {
    return map("id", String.valueOf(c.id), "owner", userV1(s, s.users.get(c.ownerId), me),
        "timestamp", Store.v1Time(c.timestamp), "comment", c.text);
  }

  static Map<String, Object> post(Store s, Post p, User me) {
    List<Object> images = new ArrayList<>();
    for (String i : p.images) images.add(map("url", s.url(i), "width", 1080, "height", 1080));
    List<Object> tags = new ArrayList<>();
    for (Tag t : p.tags) tags.add(tag(s, p, t, me));
    List<Object> comments = new ArrayList<>();
    int from = Math.max(0, p.comments.size() - 3);
    for (Comment c : p.comments.subList(from, p.comments.size())) comments.add(commentV4(s, c, me));
    java.util.Set<Long> likersV2 = new java.util.LinkedHashSet<>(p.likes);
    likersV2.addAll(s.saversOf(p));
    return map("id", String.valueOf(p.id), "images", images, "tags", tags, "caption", p.caption,
        "comments", map("next", p.comments.size() > 3 ? s.base + "v4/posts/" + p.id + "/comments/" : null,
            "previous", null, "count", (long) p.comments.size(), "results", comments),
        "owner", userV4(s, s.users.get(p.ownerId), me), "timestamp", Store.iso(p.timestamp),
        "view_count", p.views, "like_count", (long) p.likes.size(),
        "liked_by_me", me != null && p.likes.contains(me.id), "recommended", null,
        "liked_by_me_v2", me != null && likersV2.contains(me.id), "like_count_v2", (long) likersV2.size());
  }

  /** A feed entry: a userline holding exactly one post. */
  static Map<String, Object> userline(Store s, Post p, User me) {
    List<Object> one = new ArrayList<>();
    one.add(post(s, p, me));
    return map("results", one);
  }

  static List<Object> posts(Store s, List<Post> posts, User me) {
    List<Object> out = new ArrayList<>();
    for (Post p : posts) out.add(post(s, p, me));
    return out;
  }

  static Map<String, Object> closetApi(Store s, Closet c, Boolean savedOn) {
    String thumb = null;
    if (!c.saves.isEmpty()) {
      Post p = s.post(c.saves.get(c.saves.size() - 1).split("/")[0]);
      if (p != null && !p.images.isEmpty()) thumb = s.url(p.images.get(0));
    }
    return map("id", c.id, "title", c.title, "suggested", false, "color", c.color, "thumbnail", thumb,
        "saved_on_closet", savedOn, "is_private", c.isPrivate);
  }

  /** Posts saved in a closet, newest save first, each once. */
  static List<Post> closetPosts(Store s, Closet c) {
    List<Post> out = new ArrayList<>();
    for (int i = c.saves.size() - 1; i >= 0; i--) {
      Post p = s.post(c.saves.get(i).split("/")[0]);
      if (p != null && !out.contains(p)) out.add(p);
    }
    return out;
  }
}
