// Stand-in for the app's backend REST API: the own profile, other users, relationships,
// suggestions, discovery of users, styles and Facebook friends.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.page;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.Post;
import backendstub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UserApi {
  private UserApi() {}

  static void routes() {
    route("GET", "v2/users/self/", r -> self(r.store, r.requireMe()));
    route("PATCH", "v2/users/self/", UserApi::patchSelf);
    route("DELETE", "v2/users/self/", r -> {
      r.store.deleteUser(r.requireMe());
      return null;
    });
    route("POST", "users/self/profile_pic/", UserApi::profilePic);
    route("POST", "users/self/multiple_follows/", UserApi::multipleFollows);
    route("GET", "v2/users/{u}/", r -> Views.profileV2(r.store, user(r), r.me()));
    route("POST", "v2/users/{u}/relationship/", UserApi::relationship);
    route("GET", "v2/users/{u}/followed-by/", r -> {
      User u = user(r);
      List<User> out = new ArrayList<>();
      for (User o : r.store.users.values()) if (o.follows.contains(u.id)) out.add(o);
      return users(r, out);
    });
    route("GET", "v2/users/{u}/follows/", r -> {
      List<User> out = new ArrayList<>();
      for (Long id : user(r).follows) if (r.store.users.containsKey(id)) out.add(r.store.users.get(id));
      return users(r, out);
    });
    route("GET", "v2/users/{u}/suggested-users/", r -> users(r, suggestions(r.store, user(r))));
    route("POST", "u/{u}/reports/", r -> {
      User me = r.requireMe();
      User u = user(r);
      r.store.reports.add(map("kind", "user", "user_id", u.id, "by", me.id, "timestamp", Store.nowIso()));
      return null;
    });
    route("POST", "contests/{id}/", r -> {
      User me = r.requireMe();
      for (Store.Contest c : r.store.seed.contests) {
        if (String.valueOf(c.id).equals(r.param("id"))) {
          c.participants.add(me.id);
          return null;
        }
      }
      throw fail(404, "not_found", "No such contest");
    });
    route("GET", "v4/discover/users/", UserApi::discoverUsers);
    route("POST", "discover/suggested/", UserApi::trending);
    route("GET", "discover/search/user/", UserApi::search);
    route("GET", "v2/suggested/clusters/", r -> {
      Integer woman = r.q("is_woman") == null ? null : r.intQuery("is_woman", 0);
      List<Object> out = new ArrayList<>();
      for (Store.Style st : r.store.seed.styles) {
        if (woman != null && st.gender != null && !st.gender.equals(woman == 1 ? "female" : "male")) continue;
        out.add(map("id", st.id, "name", st.name, "image", r.store.url(st.image), "image_v2", r.store.url(st.image),
            "title", st.title, "description", st.description));
      }
      return map("results", out);
    });
    route("GET", "facebook-friends/", UserApi::facebookFriends);
    route("POST", "facebook-friends/", r -> {
      if (!"follow-all".equals(r.q("action"))) throw fail(400, "unknown_action", r.q("action"));
      User me = r.requireMe();
      for (User f : facebookFriendsOf(r.store, me)) follow(r.store, me, f);
      return null;
    });
  }

  static User user(Req r) {
    User me = r.me();
    User u = r.store.user(r.param("u"), me);
    if (u == null) {
      if ("self".equals(r.param("u"))) throw fail(401, "not_authenticated", "Sign in first");
      throw fail(404, "not_found", "No such user");
    }
    return u;
  }

  private static Object users(Req r, List<User> list) {
    User me = r.me();
    List<Object> out = new ArrayList<>();
    for (User u : list) out.add(Views.userV2(r.store, u, me));
    return page(r, out, 20);
  }

  /** The own profile (the profile's fields, which the app reads as a profile too) and preferences. */
  static Map<String, Object> self(Store s, User u) {
    Store.Brand b = s.brandOfUser(u);
    Map<String, Object> am = u.accountManager;
    // The same path serves the profile of user "self" (ProfileV2) and the preferences.
    Map<String, Object> out = Views.profileV2(s, u, u);
    out.putAll(map("username", u.username, "name", u.name,
        "preferences", map("unread_notifications_count", s.unreadCount(u),
            "is_auto_newin_active", u.autoNewin, "is_facebook_linked", u.facebookToken != null,
            "has_facebook_friends_permission", u.facebookToken != null,
            "facebook_friends_count", facebookFriendsOf(s, u).size(),
            "facebook_name", u.facebookName == null ? "" : u.facebookName,
            "email", u.email == null ? "" : u.email, "phone_number", u.phoneNumber == null ? "" : u.phoneNumber,
            "gender", u.gender, "age_group", u.ageGroup, "country", u.country,
            "has_usable_password", u.password != null, "notification_options", u.notificationOptions,
            "account_manager", am == null ? null : map("name", am.get("name"), "phone_number", am.get("phone_number"),
                "profile_pic", am.get("profile_pic") == null ? null : map("medium", s.url((String) am.get("profile_pic")))),
            "has_valid_billing_information", u.billingInfo != null,
            "has_accepted_policies", u.policiesAccepted),
        "brand_info", b == null ? null : map("posts_count", s.brandTagsCount(b), "tags_count", s.brandTagsCount(b)),
        "profile_pic", Views.imageV2(s, u.picture)));
    return out;
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static Object patchSelf(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    JsonObject b = r.json().getAsJsonObject();
    String username = str(b, "username");
    if (username != null && !username.equalsIgnoreCase(me.username)) AuthApi.checkUsername(s, username);
    JsonObject p = b.has("preferences") && b.get("preferences").isJsonObject() ? b.getAsJsonObject("preferences") : new JsonObject();
    String email = str(p, "email");
    if (email != null && !email.equalsIgnoreCase(me.email)) AuthApi.checkEmail(s, email, me);
    String gender = str(p, "gender");
    if (gender != null && !gender.matches("male|female|unknown")) throw fail(400, "invalid_gender", gender);
    String age = str(p, "age_group");
    if (age != null && !age.matches("teenager|adult|senior|unknown")) throw fail(400, "invalid_age_group", age);
    String options = str(p, "notification_options");
    if (options != null && !options.matches("on|fg|off")) throw fail(400, "invalid_notification_options", options);
    if (username != null) me.username = username;
    if (str(b, "name") != null) me.name = str(b, "name");
    if (str(b, "description") != null) me.description = str(b, "description");
    if (str(b, "website") != null) me.website = str(b, "website");
    if (email != null) me.email = email;
    if (gender != null) me.gender = gender;
    if (age != null) me.ageGroup = age;
    if (options != null) me.notificationOptions = options;
    if (str(p, "phone_number") != null) me.phoneNumber = str(p, "phone_number");
    if (p.has("is_auto_newin_active") && !p.get("is_auto_newin_active").isJsonNull()) me.autoNewin = p.get("is_auto_newin_active").getAsBoolean();
    if (p.has("has_accepted_policies") && !p.get("has_accepted_policies").isJsonNull()) me.policiesAccepted = p.get("has_accepted_policies").getAsBoolean();
    if (p.has("has_accepted_marketing") && !p.get("has_accepted_marketing").isJsonNull()) me.marketingAccepted = p.get("has_accepted_marketing").getAsBoolean();
    return self(s, me);
  }

  /** The multipart part "profile_pic" holds the JPEG as Base64 text. */
  private static Object profilePic(Req r) {
    User me = r.requireMe();
    byte[] part = r.parts().get("profile_pic");
    if (part == null) throw fail(400, "missing_field", "profile_pic");
    byte[] jpeg;
    try {
      jpeg = Base64.getMimeDecoder().decode(new String(part, StandardCharsets.US_ASCII).trim());
    } catch (IllegalArgumentException e) {
      throw fail(400, "invalid_image", "profile_pic is not Base64");
    }
    if (jpeg.length == 0) throw fail(400, "invalid_image", "empty image");
    String name = "media/u" + me.id + "-" + r.store.newId() + ".jpg";
    r.store.media.put(name, jpeg);
    r.store.mediaTypes.put(name, "image/jpeg");
    me.picture = name;
    return null;
  }

  static void follow(Store s, User me, User u) {
    if (u.id == me.id) throw fail(400, "cannot_follow_self", "You cannot follow yourself");
    if (me.follows.add(u.id)) s.notify(u.id, "FollowNotification", me.id, null, null, me.username + " started following you");
  }

  private static Object relationship(Req r) {
    User me = r.requireMe();
    User u = user(r);
    String action = r.q("action");
    if ("follow".equals(action)) follow(r.store, me, u);
    else if ("unfollow".equals(action)) {
      me.follows.remove(u.id);
      me.subscriptions.remove(u.id);
    } else if ("hide-suggested".equals(action)) me.hiddenSuggestions.add(u.id);
    else if ("hide-facebook-friendship".equals(action)) me.hiddenFacebookFriends.add(u.id);
    else if ("subscribe".equals(action)) {
      if (!me.follows.contains(u.id)) throw fail(400, "not_following", "Follow the user first");
      me.subscriptions.add(u.id);
    } else if ("unsubscribe".equals(action)) me.subscriptions.remove(u.id);
    else throw fail(400, "unknown_action", String.valueOf(action));
    return null;
  }

  private static Object multipleFollows(Req r) {
    User me = r.requireMe();
    JsonElement list = r.json().getAsJsonObject().get("follows_list");
    if (list == null || !list.isJsonArray()) throw fail(400, "missing_field", "follows_list");
    for (JsonElement e : list.getAsJsonArray()) {
      User u = r.store.users.get(e.getAsLong());
      if (u == null) throw fail(404, "not_found", "No user " + e);
      if (u.id != me.id) follow(r.store, me, u);
    }
    return null;
  }

  /** Friends of friends first, then the most followed; never the user, a follow or a hidden one. */
  static List<User> suggestions(Store s, User me) {
    List<User> out = new ArrayList<>();
    for (User u : s.users.values()) {
      if (u.id != me.id && !me.follows.contains(u.id) && !me.hiddenSuggestions.contains(u.id)) out.add(u);
    }
    out.sort(Comparator.comparing((User u) -> !Views.suggested(s, me, u))
        .thenComparing(u -> -s.followersCount(u)));
    return out;
  }

  private static Object discoverUsers(Req r) {
    User me = r.me();
    Store s = r.store;
    List<User> list = me == null ? new ArrayList<>(s.users.values()) : suggestions(s, me);
    list.sort(Comparator.comparing((User u) -> -s.followersCount(u)));
    boolean withPosts = r.q("include_posts") == null || r.flag("include_posts");
    List<Object> out = new ArrayList<>();
    for (User u : list) {
      Map<String, Object> posts = null;
      if (withPosts) {
        List<Post> ps = PostApi.postsOf(s, u);
        posts = map("results", Views.posts(s, ps.subList(0, Math.min(3, ps.size())), me), "next", null, "previous", null);
      }
      out.add(map("id", String.valueOf(u.id), "username", u.username, "name", u.name, "tags_count", s.postsCount(u),
          "posts", posts, "profile_pic", Views.imageV2(s, u.picture), "is_verified", u.verified));
    }
    return page(r, out, 10);
  }

  /** Users whose styles meet the chosen clusters, most shared styles first. */
  private static Object trending(Req r) {
    User me = r.me();
    List<Long> clusters = new ArrayList<>();
    JsonElement c = r.json().getAsJsonObject().get("clusters");
    if (c != null && c.isJsonArray()) for (JsonElement e : c.getAsJsonArray()) clusters.add(e.getAsLong());
    if (me != null) {
      me.styles.clear();
      me.styles.addAll(clusters);
    }
    Store s = r.store;
    List<User> list = new ArrayList<>();
    for (User u : s.users.values()) {
      if (me != null && u.id == me.id) continue;
      if (overlap(u.styles, clusters) > 0 || clusters.isEmpty()) list.add(u);
    }
    list.sort(Comparator.comparing((User u) -> -overlap(u.styles, clusters)).thenComparing(u -> -s.followersCount(u)));
    List<Object> out = new ArrayList<>();
    for (User u : list) out.add(Views.userDiscover(s, u, me));
    return map("results", out);
  }

  private static int overlap(List<Long> a, List<Long> b) {
    int n = 0;
    for (Long x : a) if (b.contains(x)) n++;
    return n;
  }

  private static Object search(Req r) {
    String q = r.q("q");
    if (q == null) throw fail(400, "missing_parameter", "q");
    String needle = q.toLowerCase(Locale.ROOT).replace("@", "");
    User me = r.me();
    List<User> hits = new ArrayList<>();
    for (User u : r.store.users.values()) {
      if (u.username.toLowerCase(Locale.ROOT).contains(needle) || (u.name != null && u.name.toLowerCase(Locale.ROOT).contains(needle))) hits.add(u);
    }
    hits.sort(Comparator.comparing((User u) -> !u.username.toLowerCase(Locale.ROOT).startsWith(needle))
        .thenComparing(u -> -r.store.followersCount(u)));
    List<Object> out = new ArrayList<>();
    for (User u : hits) out.add(Views.userDiscover(r.store, u, me));
    return out;
  }

  static List<User> facebookFriendsOf(Store s, User me) {
    List<User> out = new ArrayList<>();
    if (me.facebookToken == null) return out;
    for (User u : s.users.values()) {
      if (u.facebookToken != null && me.facebookFriends.contains(u.facebookToken) && !me.hiddenFacebookFriends.contains(u.id)) out.add(u);
    }
    return out;
  }

  private static Object facebookFriends(Req r) {
    User me = r.requireMe();
    if (me.facebookToken == null) throw fail(403, "facebook_not_linked", "Link Facebook first");
    List<Object> out = new ArrayList<>();
    for (User u : facebookFriendsOf(r.store, me)) {
      out.add(map("id", String.valueOf(u.id), "username", u.username,
          "facebook_name", u.facebookName == null ? u.name : u.facebookName, "is_followed_v2", me.follows.contains(u.id),
          "is_suggested", Views.suggested(r.store, me, u), "profile_pic", Views.imageV2(r.store, u.picture)));
    }
    return page(r, out, 20);
  }
}
