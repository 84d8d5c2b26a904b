// Stand-in for the app's backend REST API: app configuration, feature flags, in-app
// notifications, account-manager messages, campaigns, analytics events and media files.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.Notification;
import backendstub.Store.User;
import com.google.gson.JsonElement;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Registers request handlers with Backend.route that read and change the Store reached through the
 * request: configuration entries with {base} replaced, a banner, feature flags, grouped
 * notifications, account-manager messages, campaigns, analytics events and purchase leads.
 * Handlers that need a signed-in user call requireMe first, and errors are thrown as fail(status,
 * code, message). Feature flags give a user a share of a partial roll-out by hashing the flag name
 * and user id modulo 100. Media and song paths return uploaded bytes when the Store holds them,
 * and otherwise build a solid-colour PNG or silent MPEG frames from the requested name.
 */
final class MiscApi {
  private MiscApi() {}

  static void routes() {
    route("GET", "v1/app-configuration/", r -> {
      List<Object> out = new ArrayList<>();
      for (Map.Entry<String, String> e : r.store.seed.appConfiguration.entrySet()) {
        out.add(map("name", e.getKey(), "value", e.getValue().replace("{base}", r.store.base)));
      }
      return map("results", out);
    });
    route("GET", "final-banner/data.json", r -> {
      if (r.store.seed.finalBanner == null) throw fail(404, "not_found", "No banner");
      return r.store.seed.finalBanner;
    });
    route("GET", "v1/feature-flags/", MiscApi::flags);
    route("GET", "notifications/grouped/", MiscApi::notifications);
    route("POST", "notifications/mark_read/", r -> {
      User me = r.requireMe();
      for (Notification n : r.store.notifications) if (n.userId == me.id) n.read = true;
      return null;
    });
    route("GET", "v1/account-manager-messages/", r -> {
      User me = r.requireMe();
      boolean onlyUnseen = r.q("seen") != null && r.intQuery("seen", 0) == 0;
      List<Object> out = new ArrayList<>();
      for (Store.Message m : r.store.seed.messages) {
        if (m.userId != me.id || (onlyUnseen && m.seen) || me.accountManager == null) continue;
        Map<String, Object> am = me.accountManager;
        out.add(map("id", String.valueOf(m.id), "message", m.message,
            "account_manager", map("name", am.get("name"), "phone_number", am.get("phone_number"),
                "profile_pic", am.get("profile_pic") == null ? null : map("medium", r.store.url((String) am.get("profile_pic")))),
            "timestamp", Store.microsOffsetTime(m.timestamp), "seen", m.seen));
      }
      return map("results", out);
    });
    route("POST", "v1/account-manager-messages/", r -> {
      if (!"mark_all_seen".equals(r.q("action"))) throw fail(400, "unknown_action", r.q("action"));
      User me = r.requireMe();
      for (Store.Message m : r.store.seed.messages) if (m.userId == me.id) m.seen = true;
      return null;
    });
    route("GET", "v1/campaigns/", r -> {
      String id = r.q("user_id");
      User u = id == null ? r.me() : r.store.user(id, r.me());
      if (u == null) throw fail(404, "not_found", "No such user");
      for (Store.Campaign c : r.store.seed.campaigns) {
        if (c.country == null || c.country.equalsIgnoreCase(u.country)) {
          return map("name", c.name, "bg_image", r.store.url(c.bgImage), "fg_image", r.store.url(c.fgImage), "link", c.link);
        }
      }
      return Backend.Res.empty(204);
    });
    route("POST", "v1/events/", r -> {
      JsonElement events = r.json().getAsJsonObject().get("events");
      if (events == null || !events.isJsonArray()) throw fail(400, "missing_field", "events");
      for (JsonElement e : events.getAsJsonArray()) r.store.events.add(e);
      return map("received", events.getAsJsonArray().size());
    });
    route("POST", "purchases/leads/", r -> {
      if (!r.json().isJsonObject()) throw fail(400, "invalid_json", "an object is expected");
      r.store.purchaseLeads.add(r.json());
      return null;
    });
    route("GET", "media/{name}", MiscApi::media);
    route("GET", "video_animation_songs/{name}", MiscApi::song);
  }

  /**
   * A song file of the video posts: an uploaded one as it came, else for a song's name
   * (id_Title.mp3, or its id_Title-15sec.m4a clip) silent MPEG audio of that length (a full track
   * 30 s), in 128 kbit/s 44.1 kHz frames of 417 bytes whose zero side info decodes to silence.
   */
  private static Object song(Req r) {
    String name = "video_animation_songs/" + r.param("name");
    byte[] data = r.store.media.get(name);
    if (data != null) return new Backend.Res(200, data, r.store.mediaTypes.get(name));
    if (!name.matches("video_animation_songs/\\d+_[\\w-]+\\.(mp3|m4a)")) throw fail(404, "not_found", name);
    int seconds = name.contains("-15sec.") ? 15 : 30;
    int frames = seconds * 44100 / 1152;
    byte[] out = new byte[frames * 417];
    for (int i = 0; i < frames; i++) {
      out[i * 417] = (byte) 0xFF;
      out[i * 417 + 1] = (byte) 0xFB;
      out[i * 417 + 2] = (byte) 0x90;
    }
    return new Backend.Res(200, out, "audio/mpeg");
  }

  /** Flags on for the country and platform, and for this user's share of a partial roll-out. */
  private static Object flags(Req r) {
    String user = r.q("user_id");
    if (user == null) throw fail(400, "missing_parameter", "user_id");
    String country = r.q("country");
    String platform = r.q("platform") == null ? "android" : r.q("platform");
    List<String> on = new ArrayList<>();
    for (Store.Flag f : r.store.seed.featureFlags) {
      if (!f.countries.isEmpty() && (country == null || !f.countries.contains(country.toUpperCase()))) continue;
      if (!f.platforms.isEmpty() && !f.platforms.contains(platform)) continue;
      if (Math.floorMod((f.name + ":" + user).hashCode(), 100) >= f.percent) continue;
      on.add(f.name);
    }
    return map("results", on);
  }

  private static Object notifications(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    List<Notification> mine = new ArrayList<>();
    for (Notification n : s.notifications) if (n.userId == me.id) mine.add(n);
    mine.sort((a, b) -> Long.compare(Store.epoch(b.timestamp), Store.epoch(a.timestamp)));
    List<Object> out = new ArrayList<>();
    for (Notification n : mine) {
      User from = n.fromUserId == null ? null : s.users.get(n.fromUserId);
      Store.Post p = n.postId == null ? null : s.posts.get(n.postId);
      Map<String, Object> post = null;
      if (p != null) {
        Map<String, Object> img = Views.imageV2(s, p.images.isEmpty() ? null : p.images.get(0));
        post = map("id", String.valueOf(p.id), "owner", Views.fromUser(s, s.users.get(p.ownerId)),
            "image", map("small", img == null ? "" : img.get("small")));
      }
      out.add(map("message_id", String.valueOf(n.id), "type", n.type, "text", n.text,
          "from_user", Views.fromUser(s, from), "comment", n.comment,
          "is_followed_v2", from != null && me.follows.contains(from.id),
          "is_suggested", from != null && Views.suggested(s, me, from),
          "timestamp", Store.v1Time(n.timestamp), "post", post,
          "closet", n.closetId == null ? null : map("id", String.valueOf(n.closetId))));
    }
    return out;
  }

  /** Uploaded files as they came; any other name gets a plain solid image of its own colour. */
  private static Object media(Req r) {
    String name = "media/" + r.param("name");
    byte[] data = r.store.media.get(name);
    if (data != null) return new Backend.Res(200, data, r.store.mediaTypes.get(name));
    if (!name.matches("media/[\\w.-]+\\.(png|jpg)")) throw fail(404, "not_found", name);
    int w = Math.max(1, Math.min(1080, r.intQuery("w", 64)));
    BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB);
    int h = name.hashCode();
    int rgb = (0x40 + (h & 0x7f)) << 16 | (0x40 + ((h >> 8) & 0x7f)) << 8 | (0x40 + ((h >> 16) & 0x7f));
    for (int y = 0; y < w; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return new Backend.Res(200, out.toByteArray(), "image/png");
  }
}
