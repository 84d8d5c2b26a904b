/*
 * Stores small per-user values (user id, wishlist id, post counters, pop-up flags) in
 * SharedPreferences and reads them back. Some are read as plain values, some as RxJava streams.
 * All writes go through edit().apply(), which updates the in-memory values at once and writes to
 * disk in the background. The Observable getters come from an RxSharedPreferences that wraps the
 * same preferences, so they also emit changes made by the save methods.
 */
package com.zenrizo.clean.data.self

import android.content.SharedPreferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.Single

open class SelfLocalStorageRepository(private val preferences: SharedPreferences) {

  /**
   * Wraps the same SharedPreferences instance, so observers see writes made through
   * preferences.edit() elsewhere in this class.
   */
  private var rxPreferences: RxSharedPreferences = RxSharedPreferences.create(preferences)

  /**
   * Reads 0 until setLocalPostCount stores a value.
   */
  open val localPostCount: Int
    get() = preferences.getInt(KEY_PUBLISHED_LOCAL_POSTS_COUNT, 0)

  open val wishListId: Observable<String>
    get() {
      // Emits the current value ("" before saveWishListId runs), then emits again on each change
      // to the key.
      return rxPreferences.getString(WISHLIST_ID, "").asObservable()
    }

  open val publishedCount: Int
    get() = preferences.getInt(POST_PUBLISHED_COUNT, 0)

  /**
   * The id is read once, when the property is accessed; a Single taken before saveMe runs stays an
   * error.
   */
  open val me: Single<String>
    get() = preferences
        .getString(ME_ID, null)
        ?.let {
          Single.just<String>(it)
        }
        ?: Single.error<String>(RuntimeException("Unknown userId"))

  open val hasSeenNoRewardsPopup: Observable<Boolean>
    get() {
      // Emits false until saveHasSeenNoRewards stores a value, then follows each change.
      return rxPreferences.getBoolean(HAS_SEEN_NO_REWARDS, false).asObservable()
    }

  open fun saveMe(me: String) {
    preferences
        .edit()
        .putString(ME_ID, me)
        .apply()
  }

  open fun saveWishListId(id: String) {
    preferences
        .edit()
        .putString(WISHLIST_ID, id)
        .apply()
  }

  open fun setPublishedCount(count: Int) {
    preferences.edit()
        .putInt(POST_PUBLISHED_COUNT, count)
        .apply()
  }

  open fun saveHasSeenNoRewards(has_seen_no_rewards: Boolean) {
    preferences.edit()
        .putBoolean(HAS_SEEN_NO_REWARDS, has_seen_no_rewards)
        .apply()
  }

  open fun setLocalPostCount(count: Int) {
    preferences.edit()
        .putInt(KEY_PUBLISHED_LOCAL_POSTS_COUNT, count)
        .apply()
  }

  /**
   * Times the rewards banner was seen; 0 until a count is stored.
   */
  open var rewardsBannerCount: Int
    get() = preferences.getInt(REWARDS_BANNER_COUNT, 0)
    set(count) = preferences.edit().putInt(REWARDS_BANNER_COUNT, count).apply()

  /**
   * Times the SuperLink pop-up was opened; 0 until a count is stored.
   */
  open var superLinksCount: Int
    get() = preferences.getInt(SUPER_LINKS_COUNT, 0)
    set(count) = preferences.edit().putInt(SUPER_LINKS_COUNT, count).apply()

  open fun hasSeenBrandsCollaborationPopUp(): Boolean {
    return preferences.getBoolean(HAS_SEEN_BRANDS_COLLABORATION_POP_UP, false)
  }

  open fun setSeenBrandsCollaborationPopUp(has_seen: Boolean) {
    preferences
        .edit()
        .putBoolean(HAS_SEEN_BRANDS_COLLABORATION_POP_UP, has_seen)
        .apply()
  }

}
