package com.zenrizo.clean.data.discover.parser;

import com.google.gson.i_2;
import com.google.gson.l_2;
import com.google.gson.n_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.b0.c.b;

public class StyleSamplesParser {
    /**
     * Turns each entry under "results" into a kotlin.l_2 holding its "id" as Long, then its
     * "image" string, keeping entry order.
     */
    public static b<l_2, List<kotlin.l_2<Long, String>>> parse = new b<l_2, List<kotlin.l_2<Long, String>>>() {
        @Override
        public List<kotlin.l_2<Long, String>> a_6(l_2 l) {

            i_2 items = l.h().a("results").f();
            kotlin.l_2<Long, String> sample;

            List<kotlin.l_2<Long, String>> samples = new ArrayList<>();

            long identifier;
            String img;

            int size = items.size();
            n_2 jObject;
            // With no entries the loop is skipped and an empty list is returned. The list is built
            // fresh on every call.
            for (int i=0; i<size; ++i) {
                jObject = items.get(i).h();

                identifier = jObject.a("id").j();
                img = jObject.a("image").k();
                sample = new kotlin.l_2<>(identifier, img);
                samples.add(sample);
            }

            return samples;
        }
    };
}
