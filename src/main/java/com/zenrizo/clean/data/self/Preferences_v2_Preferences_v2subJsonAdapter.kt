/*
 * Converts between JSON objects and Preferences_v2.Preferences_v2sub with Moshi. Delegate adapters
 * are fetched from the Moshi instance once in the constructor and reused in both directions.
 * fromJson matches each key against the options table and decodes the value with the delegate for
 * that slot into a local. Only after the whole object is read does it build the result, failing if
 * any of the twelve non-null fields never appeared. toJson writes all sixteen keys in the table's
 * order, passing each property through the same delegates.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class Preferences_v2_Preferences_v2subJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Preferences_v2.Preferences_v2sub>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are keyed
   * by that position, so reordering or inserting names here shifts every branch; for example
   * "email" sits at index 6, which branch 6 decodes as a String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unread_notifications_count", "is_auto_newin_active",
      "is_facebook_linked", "has_facebook_friends_permission", "facebook_friends_count",
      "facebook_name", "email", "phone_number", "gender", "age_group", "country",
      "has_usable_password", "notification_options", "account_manager",
      "has_valid_billing_information", "has_accepted_policies")

  /**
   * One delegate per value type is shared by all fields of that type, and the name passed is just
   * one of the properties using it; this one handles both int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadNotifications")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAutoMyItemActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facebookName")

  /**
   * Same String lookup as stringAdapter, but typed nullable so a JSON null is kept as null rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "notificationOptions")

  private val nullablePreferencesAccountManagerAdapter:
      JsonAdapter<Preferences_v2.PreferencesAccountManager?> = moshi.adapter(Preferences_v2.PreferencesAccountManager::class.java,
          emptySet(), "accountManager")

  /**
   * javaObjectType asks for the boxed Boolean, which can hold null, for the two optional boolean
   * fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasBillingInfo")

  /**
   * The label names the target type; 54 only presizes the builder.
   */
  override fun toString(): String =
      buildString(54) {
          append("GeneratedJsonAdapter(").append("Preferences_v2.Preferences_v2sub").append(')')
      }

  override fun fromJson(reader: JsonReader): Preferences_v2.Preferences_v2sub {
    // Every field starts null, so after the loop a null means the key never appeared, or, for the
    // four optional fields, appeared as JSON null.
    var unreadNotifications: Int? = null
    var isAutoMyItemActive: Boolean? = null
    var isFacebookLinked: Boolean? = null
    var hasFacebookFriendsPermission: Boolean? = null
    var facebookFriendsCount: Int? = null
    var facebookName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var gender: String? = null
    var ageGroup: String? = null
    var country: String? = null
    var hasUsablePassword: Boolean? = null
    var notificationOptions: String? = null
    var accountManager: Preferences_v2.PreferencesAccountManager? = null
    var hasBillingInfo: Boolean? = null
    var hasAcceptedPolicies: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1; a duplicate key simply runs its branch again and the later
      // value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be skipped so the reader lands on the next key.
          reader.skipValue()
        }
        0 -> {
          // A present key with a JSON null fails here at once through unexpectedNull, separate
          // from the missingProperty error raised after the loop for an absent key.
          unreadNotifications = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unreadNotifications", "unread_notifications_count", reader)
        }
        1 -> {
          isAutoMyItemActive = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isAutoMyItemActive", "is_auto_newin_active", reader)
        }
        2 -> {
          isFacebookLinked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFacebookLinked", "is_facebook_linked", reader)
        }
        3 -> {
          hasFacebookFriendsPermission = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasFacebookFriendsPermission",
                  "has_facebook_friends_permission", reader)
        }
        4 -> {
          facebookFriendsCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("facebookFriendsCount", "facebook_friends_count", reader)
        }
        5 -> {
          facebookName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("facebookName", "facebook_name", reader)
        }
        6 -> {
          email = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("email", "email", reader)
        }
        7 -> {
          phoneNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        }
        8 -> {
          gender = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gender", "gender", reader)
        }
        9 -> {
          ageGroup = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ageGroup", "age_group", reader)
        }
        10 -> {
          country = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("country", "country", reader)
        }
        11 -> {
          hasUsablePassword = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasUsablePassword", "has_usable_password", reader)
        }
        // The optional fields take whatever the delegate returns, including null, with no check.
        12 -> notificationOptions = nullableStringAdapter.fromJson(reader)
        13 -> accountManager = nullablePreferencesAccountManagerAdapter.fromJson(reader)
        14 -> hasBillingInfo = nullableBooleanAdapter.fromJson(reader)
        15 -> hasAcceptedPolicies = nullableBooleanAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so the first absent one, for example
    // unread_notifications_count, is the one reported; the four optional fields pass through as
    // null when absent.
    return Preferences_v2.Preferences_v2sub(
        unreadNotifications = unreadNotifications ?:
            throw Util.missingProperty("unreadNotifications", "unread_notifications_count",
            reader),
        isAutoMyItemActive = isAutoMyItemActive ?:
            throw Util.missingProperty("isAutoMyItemActive", "is_auto_newin_active", reader),
        isFacebookLinked = isFacebookLinked ?:
            throw Util.missingProperty("isFacebookLinked", "is_facebook_linked", reader),
        hasFacebookFriendsPermission = hasFacebookFriendsPermission
            ?: throw Util.missingProperty("hasFacebookFriendsPermission",
            "has_facebook_friends_permission", reader),
        facebookFriendsCount = facebookFriendsCount
            ?: throw Util.missingProperty("facebookFriendsCount", "facebook_friends_count", reader),
        facebookName = facebookName ?:
            throw Util.missingProperty("facebookName", "facebook_name", reader),
        email = email ?:
            throw Util.missingProperty("email", "email", reader),
        phoneNumber = phoneNumber ?:
            throw Util.missingProperty("phoneNumber", "phone_number", reader),
        gender = gender ?:
            throw Util.missingProperty("gender", "gender", reader),
        ageGroup = ageGroup ?:
            throw Util.missingProperty("ageGroup", "age_group", reader),
        country = country ?:
            throw Util.missingProperty("country", "country", reader),
        hasUsablePassword = hasUsablePassword ?:
            throw Util.missingProperty("hasUsablePassword", "has_usable_password", reader),
        notificationOptions = notificationOptions,
        accountManager = accountManager,
        hasBillingInfo = hasBillingInfo,
        hasAcceptedPolicies = hasAcceptedPolicies
    )
  }

  override fun toJson(writer: JsonWriter, value_: Preferences_v2.Preferences_v2sub?) {
    // Only a non-null value can be written; callers needing null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, each with the same delegate as the matching
    // fromJson branch, so the output reads back with this adapter.
    writer.name("unread_notifications_count")
    intAdapter.toJson(writer, value_.unreadNotifications)
    writer.name("is_auto_newin_active")
    booleanAdapter.toJson(writer, value_.isAutoMyItemActive)
    writer.name("is_facebook_linked")
    booleanAdapter.toJson(writer, value_.isFacebookLinked)
    writer.name("has_facebook_friends_permission")
    booleanAdapter.toJson(writer, value_.hasFacebookFriendsPermission)
    writer.name("facebook_friends_count")
    intAdapter.toJson(writer, value_.facebookFriendsCount)
    writer.name("facebook_name")
    stringAdapter.toJson(writer, value_.facebookName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("age_group")
    stringAdapter.toJson(writer, value_.ageGroup)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("has_usable_password")
    booleanAdapter.toJson(writer, value_.hasUsablePassword)
    writer.name("notification_options")
    // A null here goes through the nullable delegate as a JSON null; whether the key then appears
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.notificationOptions)
    writer.name("account_manager")
    nullablePreferencesAccountManagerAdapter.toJson(writer, value_.accountManager)
    writer.name("has_valid_billing_information")
    nullableBooleanAdapter.toJson(writer, value_.hasBillingInfo)
    writer.name("has_accepted_policies")
    nullableBooleanAdapter.toJson(writer, value_.hasAcceptedPolicies)
    writer.endObject()
  }
}
