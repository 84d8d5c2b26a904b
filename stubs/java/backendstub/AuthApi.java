// Stand-in for the app's backend REST API: sign-up, tokens, password, linked accounts,
// settings and push registration.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AuthApi {
  private AuthApi() {}

  static final int MAX_FAILED_LOGINS = 5;
  static final long LOCK_MILLIS = 60_000;

  static void routes() {
    route("POST", "auth/token/", AuthApi::token);
    route("POST", "auth/refresh-token/", AuthApi::refresh);
    route("POST", "auth/revoke-token/", AuthApi::revoke);
    route("POST", "auth/facebook/", AuthApi::facebook);
    route("GET", "auth/instagram/", AuthApi::instagram);
    route("GET", "auth/unlink/instagram/", r -> {
      User me = r.requireMe();
      me.instagramCode = null;
      me.instagramName = null;
      return null;
    });
    route("POST", "v4/users/register/", AuthApi::register);
    route("GET", "users/exists/", AuthApi::exists);
    route("POST", "v2/auth/password/", AuthApi::recover);
    route("POST", "auth/password/", AuthApi::recover);
    route("PUT", "auth/password/", AuthApi::changePassword);
    route("GET", "settings/", r -> map("is_subscribed_to_newsletter", r.requireMe().newsletter));
    route("PATCH", "settings/", r -> {
      User me = r.requireMe();
      JsonElement v = r.json().getAsJsonObject().get("is_subscribed_to_newsletter");
      if (v == null || !v.isJsonPrimitive()) throw fail(400, "missing_field", "is_subscribed_to_newsletter");
      me.newsletter = v.getAsBoolean();
      return map("is_subscribed_to_newsletter", me.newsletter);
    });
    route("POST", "notifications/register/", r -> device(r, true));
    route("POST", "notifications/unregister/", r -> device(r, false));
  }

  static Map<String, Object> issue(Store s, User u) {
    String access = s.newToken();
    String refresh = s.newToken();
    s.accessTokens.put(access, u.id);
    s.refreshTokens.put(refresh, u.id);
    return map("access_token", access, "refresh_token", refresh, "token_type", "Bearer", "expires_in", 36000);
  }

  private static void requireClient(Req r) {
    String id = r.field("client_id");
    if (id == null || id.isEmpty()) throw fail(401, "invalid_client", "client_id is missing");
  }

  /** Password grant: the user name or e-mail and the password. 401 when wrong, 429 when locked. */
  private static Object token(Req r) {
    requireClient(r);
    String grant = r.field("grant_type");
    if (!"password".equals(grant)) throw fail(400, "unsupported_grant_type", String.valueOf(grant));
    String login = r.requiredField("username").toLowerCase(Locale.ROOT);
    String password = r.field("password");
    Store s = r.store;
    Long until = s.lockedUntil.get(login);
    if (until != null && until > System.currentTimeMillis()) {
      throw fail(429, "too_many_attempts", "Too many failed attempts, try again later");
    }
    User u = s.userByLogin(login);
    if (u == null || u.password == null || !u.password.equals(password)) {
      int[] n = s.failedLogins.computeIfAbsent(login, k -> new int[1]);
      if (++n[0] >= MAX_FAILED_LOGINS) {
        n[0] = 0;
        s.lockedUntil.put(login, System.currentTimeMillis() + LOCK_MILLIS);
      }
      throw fail(401, "invalid_grant", "Invalid credentials given");
    }
    s.failedLogins.remove(login);
    s.lockedUntil.remove(login);
    return issue(s, u);
  }

  /** A refresh token is used once: it gives a new pair and stops working. */
  private static Object refresh(Req r) {
    requireClient(r);
    if (!"refresh_token".equals(r.field("grant_type"))) throw fail(400, "unsupported_grant_type", r.field("grant_type"));
    Long id = r.store.refreshTokens.remove(r.requiredField("refresh_token"));
    User u = id == null ? null : r.store.users.get(id);
    if (u == null) throw fail(401, "invalid_grant", "Invalid refresh token");
    return issue(r.store, u);
  }

  private static Object revoke(Req r) {
    requireClient(r);
    Long id = r.store.accessTokens.remove(r.requiredField("token"));
    if (id != null) {
      for (Map.Entry<String, Long> d : new ArrayList<>(r.store.deviceTokens.entrySet())) {
        if (d.getValue().equals(id) && r.store.accessTokens.values().stream().noneMatch(id::equals)) {
          r.store.deviceTokens.remove(d.getKey());
        }
      }
    }
    return null;
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static boolean bool(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  /** The Facebook token stands for the Facebook account: who holds it is who it is. */
  private static Object facebook(Req r) {
    String action = r.q("action");
    Store s = r.store;
    if ("unlink".equals(action)) {
      User me = r.requireMe();
      if (me.password == null && me.instagramCode == null) throw fail(400, "no_other_login", "Set a password first");
      me.facebookToken = null;
      me.facebookName = null;
      return null;
    }
    JsonObject body = r.json().getAsJsonObject();
    String token = str(body, "facebook_access_token");
    if (token == null || token.isEmpty()) throw fail(400, "missing_field", "facebook_access_token");
    User holder = null;
    for (User u : s.users.values()) if (token.equals(u.facebookToken)) holder = u;
    if ("login".equals(action)) {
      if (holder == null) {
        throw new Backend.HttpError(401, map("errors", java.util.Collections.singletonList(
            map("source", "facebook_account", "code", "login_error", "message", "No account for this Facebook user"))));
      }
      return issue(s, holder);
    }
    if ("link".equals(action)) {
      User me = r.requireMe();
      if (holder != null && holder.id != me.id) throw fail(422, "facebook_account_in_use", "Linked to another user");
      me.facebookToken = token;
      me.facebookName = "Facebook " + me.name;
      return map("preferences", map("facebook_name", me.facebookName, "instagram_name", me.instagramName));
    }
    if ("register".equals(action)) {
      if (holder != null) throw fail(422, "facebook_account_already_registered", "Already registered");
      String username = str(body, "username");
      checkUsername(s, username);
      User u = new User();
      u.id = s.newId();
      u.username = username;
      u.name = username;
      u.facebookToken = token;
      u.facebookName = username;
      u.birthDate = str(body, "birth_date");
      u.country = str(body, "country");
      u.policiesAccepted = bool(body, "has_accepted_policies");
      u.marketingAccepted = bool(body, "has_accepted_marketing");
      s.users.put(u.id, u);
      // Friends who are here already hear that someone they know joined.
      for (User o : s.users.values()) {
        if (o.facebookFriends.contains(token)) s.notify(o.id, "NewUserNotification", u.id, null, null, u.username + " joined");
      }
      return issue(s, u);
    }
    throw fail(400, "unknown_action", String.valueOf(action));
  }

  /** The redirect with an Instagram auth code: log in (422 when no user has it) or link it. */
  private static Object instagram(Req r) {
    String code = r.q("code");
    if (code == null) throw fail(400, "missing_field", "code");
    User holder = null;
    for (User u : r.store.users.values()) if (code.equals(u.instagramCode)) holder = u;
    if ("link".equals(r.q("action"))) {
      User me = r.requireMe();
      if (holder != null && holder.id != me.id) throw fail(422, "instagram_account_in_use", "Linked to another user");
      me.instagramCode = code;
      me.instagramName = "ig_" + me.username;
      return map("preferences", map("facebook_name", me.facebookName, "instagram_name", me.instagramName));
    }
    if (holder == null) throw fail(422, "instagram_not_linked", "No user has linked this Instagram account");
    return issue(r.store, holder);
  }

  static void checkUsername(Store s, String username) {
    if (username == null || !username.matches("[A-Za-z0-9_.]{3,30}")) throw fail(400, "invalid_username", "3-30 letters, digits, '_' or '.'");
    if (s.userByUsername(username) != null) throw fail(409, "username_taken", "This user name is taken");
  }

  static void checkEmail(Store s, String email, User except) {
    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "invalid_email", "Not an e-mail address");
    User other = s.userByEmail(email);
    if (other != null && other != except) throw fail(409, "email_taken", "This e-mail is taken");
  }

  /** The token the app sends with a sign-up: a digest of the user name and the shared salt. */
  static boolean validSecret(String username, String salt, String token) {
    if (token == null) return false;
    byte[] in = (username + salt).getBytes(StandardCharsets.UTF_8);
    for (String alg : new String[] {"MD5", "SHA-1", "SHA-256"}) {
      try {
        byte[] d = MessageDigest.getInstance(alg).digest(in);
        StringBuilder hex = new StringBuilder();
        for (byte b : d) hex.append(String.format("%02x", b & 0xff));
        if (token.equalsIgnoreCase(hex.toString()) || token.equals(Base64.getEncoder().encodeToString(d))) return true;
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
    return false;
  }

  private static Object register(Req r) {
    Store s = r.store;
    JsonObject b = r.json().getAsJsonObject();
    String username = str(b, "username");
    checkUsername(s, username);
    checkEmail(s, str(b, "email"), null);
    List<String> problems = passwordProblems(s, str(b, "password"), username, null);
    if (!problems.isEmpty()) throw fail(400, problems.get(0), "Password rejected");
    if (!validSecret(username, s.seed.registerSalt, str(b, "register_secret_token"))) {
      throw fail(403, "invalid_register_token", "The sign-up token does not match");
    }
    if (!bool(b, "has_accepted_policies")) throw fail(400, "policies_not_accepted", "Policies must be accepted");
    User u = new User();
    u.id = s.newId();
    u.username = username;
    u.password = str(b, "password");
    u.email = str(b, "email");
    u.name = str(b, "name");
    u.gender = str(b, "gender") == null ? "unknown" : str(b, "gender");
    u.country = str(b, "country");
    u.birthDate = str(b, "birth_date");
    u.ageGroup = ageGroup(u.birthDate);
    u.policiesAccepted = true;
    u.marketingAccepted = bool(b, "has_accepted_marketing");
    s.users.put(u.id, u);
    return map("id", String.valueOf(u.id));
  }

  static String ageGroup(String birthDate) {
    if (birthDate == null) return "unknown";
    try {
      int age = LocalDate.parse(birthDate).until(LocalDate.now()).getYears();
      return age < 20 ? "teenager" : age < 55 ? "adult" : "senior";
    } catch (RuntimeException e) {
      return "unknown";
    }
  }

  /** 409 when the user name or e-mail is taken, 200 when it is free. */
  private static Object exists(Req r) {
    String email = r.q("email");
    String username = r.q("username");
    if (email == null && username == null) throw fail(400, "missing_parameter", "email or username");
    boolean taken = email != null ? r.store.userByEmail(email) != null : r.store.userByUsername(username) != null;
    if (taken) throw fail(409, email != null ? "email_taken" : "username_taken", "Already in use");
    return null;
  }

  /** 422 with code 200 (unknown), 201 (Facebook-only) or 202 (Instagram-only) when it can't. */
  private static Object recover(Req r) {
    String login = null;
    if (r.contentType.contains("json")) {
      JsonObject b = r.json().getAsJsonObject();
      login = str(b, "username") != null ? str(b, "username") : str(b, "email");
    } else if (r.field("username") != null || r.field("email") != null) {
      login = r.field("username") != null ? r.field("username") : r.field("email");
    }
    if (login == null) throw fail(400, "missing_field", "username or email");
    User u = r.store.userByLogin(login);
    if (u == null) throw fail(422, 200, "No user with this name or e-mail");
    if (u.password == null && u.facebookToken != null) throw fail(422, 201, "Registered with Facebook");
    if (u.password == null && u.instagramCode != null) throw fail(422, 202, "Registered with Instagram");
    r.store.passwordResets.add(map("user_id", u.id, "email", u.email, "token", r.store.newToken(), "sent", Store.nowIso()));
    return null;
  }

  /** Codes the app reads from a rejected password. */
  static List<String> passwordProblems(Store s, String pw, String username, String email) {
    List<String> out = new ArrayList<>();
    if (pw == null || pw.length() < 8) out.add("password_too_short");
    if (pw == null) return out;
    if (pw.length() > 128) out.add("password_too_long");
    if (pw.matches("\\d+")) out.add("password_entirely_numeric");
    if (s.seed.commonPasswords.contains(pw.toLowerCase(Locale.ROOT))) out.add("password_too_common");
    String lower = pw.toLowerCase(Locale.ROOT);
    if ((username != null && username.length() >= 3 && lower.contains(username.toLowerCase(Locale.ROOT)))
        || (email != null && lower.contains(email.split("@")[0].toLowerCase(Locale.ROOT)))) {
      out.add("password_too_similar");
    }
    return out;
  }

  private static Object changePassword(Req r) {
    User me = r.requireMe();
    String old = r.field("old_password");
    String neu = r.field("new_password");
    List<String> codes = new ArrayList<>();
    if (me.password != null && (old == null || !old.equals(me.password))) codes.add("wrong_password");
    codes.addAll(passwordProblems(r.store, neu, me.username, me.email));
    if (!codes.isEmpty()) {
      List<Object> errs = new ArrayList<>();
      for (String c : codes) errs.add(map("code", c, "message", c.replace('_', ' ')));
      throw new Backend.HttpError(400, map("errors", errs));
    }
    me.password = neu;
    return null;
  }

  private static Object device(Req r, boolean register) {
    JsonObject b = r.json().getAsJsonObject();
    String token = str(b, "device_token");
    if (token == null) throw fail(400, "missing_field", "device_token");
    if (register) {
      r.store.deviceTokens.put(token, r.requireMe().id);
    } else {
      Long owner = r.store.deviceTokens.get(token);
      User me;
      try {
        me = r.me();
      } catch (Backend.HttpError e) {
        me = null; // a token revoked just before still lets the device go
      }
      if (owner != null && me != null && owner != me.id) throw fail(403, "not_owner", "Not your device");
      r.store.deviceTokens.remove(token);
    }
    return null;
  }
}
