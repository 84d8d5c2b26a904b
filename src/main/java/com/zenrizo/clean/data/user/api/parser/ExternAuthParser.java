/*
 * Maps a user JSON response to a linked external account name, taken from its preferences object,
 * or to null when there is none.
 */
package com.zenrizo.clean.data.user.api.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

public class ExternAuthParser {

  public static Function1<JsonElement, String> parse =
      json -> {
        if (json != null && json.isJsonObject()) {
          JsonElement prefs = json.getAsJsonObject().get("preferences");
          if (prefs == null || prefs.isJsonNull()) {
            return null;
          }
          JsonObject preferences = prefs.getAsJsonObject();
          // facebook_name is checked first: with facebook_name A and instagram_name B both present
          // the result is A, and with neither key the code falls through to null.
          if (preferences.has("facebook_name")) {
            return preferences.get("facebook_name").getAsString();
          } else if (preferences.has("instagram_name")) {
            return preferences.get("instagram_name").getAsString();
          }
        }
        return null;
      };
}
