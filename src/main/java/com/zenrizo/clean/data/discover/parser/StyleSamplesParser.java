/*
 * Holds one static Kotlin Function1 that walks a Gson JSON tree and returns a list of (id, image)
 * pairs. Callers run parse.invoke(json) and get a new ArrayList on each call, so the shared
 * function keeps no state between calls.
 */
package com.zenrizo.clean.data.discover.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public class StyleSamplesParser {
    /**
     * Turns each entry under "results" into a kotlin.Pair holding its "id" as Long, then its
     * "image" string, keeping entry order.
     */
    public static Function1<JsonElement, List<Pair<Long, String>>> parse = new Function1<JsonElement, List<Pair<Long, String>>>() {
        @Override
        public List<Pair<Long, String>> invoke(JsonElement l) {

            // The input must be a JSON object with a "results" array. Gson throws if the input is
            // not an object or the member is not an array, and a missing "results" yields a
            // NullPointerException.
            JsonArray items = l.getAsJsonObject().get("results").getAsJsonArray();
            Pair<Long, String> sample;

            List<Pair<Long, String>> samples = new ArrayList<>();

            long identifier;
            String img;

            int size = items.size();
            JsonObject jObject;
            // An empty results array skips the loop and returns an empty list.
            for (int i=0; i<size; ++i) {
                jObject = items.get(i).getAsJsonObject();

                // Neither key is guarded. A missing "id" or "image" gives a NullPointerException,
                // and an id that is not a number makes getAsLong throw, failing the whole parse
                // rather than skipping one entry.
                identifier = jObject.get("id").getAsLong();
                img = jObject.get("image").getAsString();
                sample = new Pair<>(identifier, img);
                samples.add(sample);
            }

            return samples;
        }
    };
}
