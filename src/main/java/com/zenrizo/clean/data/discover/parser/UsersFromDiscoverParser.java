/*
 * Maps a discover response into a list of UserSuggestion, one per entry, keeping input order.
 * parse takes its entries from "results", while parseArray treats the whole element as the list.
 * Both read id, username, name, tags_count, is_verified and profile_pic from each entry, then
 * build a UserProfile and wrap it in a UserSuggestion. parse gives every user NOTFOLLOWING,
 * whereas parseArray derives a per-entry state from is_followed_v2 and is_suggested through
 * FollowingStateMapper.
 */
package com.zenrizo.clean.data.discover.parser;

import com.zenrizo.clean.data.user.FollowingStateMapper;
import app.profiles.FollowingState;
import com.zenrizo.clean.domain.user.model.UserProfile;
import com.zenrizo.clean.domain.user.model.UserSuggestion;
import com.zenrizo.core.model.common.image.ProfilePic;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.b0.c.b;

public class UsersFromDiscoverParser {

    /**
     * pbAvatar and state are set once before the loop and never change, so every UserProfile built
     * here gets an empty avatar and NOTFOLLOWING.
     */
    public static b<JsonElement, List<UserSuggestion>> parse = (l) -> {
        JsonArray results = l.h().a("results").f();

        UserSuggestion ps;
        UserProfile userProfile;
        ProfilePic profilePic;
        List<UserSuggestion> mSuggestions = new ArrayList<>();

        long id;
        String pbUsername;
        String pbName;
        String pbAvatar = "";
        int pbTags;
        boolean isVerified;
        FollowingState state = FollowingState.NOTFOLLOWING;

        int size = results.size();
        JsonObject jObject;
        for (int i=0; i<size; ++i) {
            jObject = results.get(i).h();

            // id falls back to 0 unless both checks on "id" pass, so an id of 0 can mean the entry
            // had no usable id. username and name are read with no such guard.
            id = jObject.b("id") && jObject.a("id").o() ? jObject.a("id").j() : 0;
            pbUsername = jObject.a("username").k();
            pbName = jObject.a("name").k();
            pbTags = jObject.b("tags_count") && jObject.a("tags_count").o() ? jObject.a("tags_count").e() : 0;
            // isVerified is true only when all three conditions hold. The && short-circuits left
            // to right, so a missing or failing flag reads as false.
            isVerified = jObject.b("is_verified") && jObject.a("is_verified").o() && jObject.a("is_verified").d();

            // The avatar, the two zero values, false and the bio are constants here. Only name,
            // tags_count and isVerified come from the entry.
            userProfile = new UserProfile(pbName, pbAvatar, state, 0, 0, pbTags, false, isVerified, "");
            // profilePic is reset on every pass so that an entry without profile_pic does not
            // inherit the previous entry's picture. It stays null unless both checks on
            // profile_pic pass.
            profilePic = null;
            if (jObject.b("profile_pic") && jObject.a("profile_pic").n()) {
                // The sizes go to ProfilePic.of in large, medium, small order, and each one is
                // read without a guard.
                profilePic = ProfilePic.of(
                        jObject.a("profile_pic").h().a("large").k(),
                        jObject.a("profile_pic").h().a("medium").k(),
                        jObject.a("profile_pic").h().a("small").k()
                );
            }
            ps = UserSuggestion.of(id, pbUsername, userProfile, profilePic);
            mSuggestions.add(ps);
        }

        return mSuggestions;
    };

    /**
     * Same per-entry mapping as parse, but the element itself is the list and no "results" member
     * is read.
     */
    public static b<JsonElement, List<UserSuggestion>> parseArray = (l) -> {
        JsonArray results = l.f();

        UserSuggestion ps;
        UserProfile userProfile;
        ProfilePic profilePic;
        List<UserSuggestion> mSuggestions = new ArrayList<>();

        long id;
        String pbUsername;
        String pbName;
        String pbAvatar = "", pbBio = "";
        int pbTags;
        boolean pbIV, pbIF, pbIS;
        FollowingState pbState2;

        int size = results.size();
        JsonObject jObject;
        for (int i=0; i<size; ++i) {
            jObject = results.get(i).h();
            id = jObject.b("id") && jObject.a("id").o() ? jObject.a("id").j() : 0;
            pbUsername = jObject.a("username").k();
            pbName = jObject.a("name").k();
            pbIV = jObject.b("is_verified") && jObject.a("is_verified").o() && jObject.a("is_verified").d();
            // Both follow flags default to false when their checks fail. The pair feeds
            // FollowingStateMapper below, so unlike parse, each entry can carry its own follow
            // state.
            pbIF = jObject.b("is_followed_v2") && jObject.a("is_followed_v2").o() && jObject.a("is_followed_v2").d();
            pbIS = jObject.b("is_suggested") && jObject.a("is_suggested").o() && jObject.a("is_suggested").d();
            pbTags = jObject.b("tags_count") && jObject.a("tags_count").o() ? jObject.a("tags_count").e() : 0;
            pbState2 = new FollowingStateMapper(pbIF, pbIS).toDomain();
            userProfile = new UserProfile(pbName, pbAvatar, pbState2, 0, 0, pbTags, false, pbIV, pbBio);
            profilePic = null;
            if (jObject.b("profile_pic") && jObject.a("profile_pic").n()) {
                profilePic = ProfilePic.of(
                        jObject.a("profile_pic").h().a("large").k(),
                        jObject.a("profile_pic").h().a("medium").k(),
                        jObject.a("profile_pic").h().a("small").k()
                );
            }
            ps = UserSuggestion.of(id, pbUsername, userProfile, profilePic);
            mSuggestions.add(ps);
        }

        return mSuggestions;
    };

}
