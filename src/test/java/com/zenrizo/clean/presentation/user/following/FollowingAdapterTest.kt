/*
 * Builds a FollowingAdapter with a listener whose callbacks do nothing, hands it one
 * FollowingResults value and reads the view type of each row, so each assertion checks the row
 * order the adapter derives from that state.
 */
package com.zenrizo.clean.presentation.user.following

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.people.adapter.UserActionListener
import app.profiles.FollowingState
import app.profiles.User
import com.bumptech.glide.Glide
import following.state.FollowingResults
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The following screen's rows: suggestions under their header, then followings or the empty notice. */
@RunWith(RobolectricTestRunner::class)
class FollowingAdapterTest {

    /**
     * Each user built here has the same relationship values, so the two lists differ only in which
     * argument of FollowingResults receives them.
     */
    private fun user(id: String) = User(id, "user$id", "User $id", null, false, User.Relationships(false, FollowingState.SUGGESTED))

    private fun rowTypes(results: FollowingResults): List<Int> {
        val adapter = FollowingAdapter(Glide.with(ApplicationProvider.getApplicationContext<Context>()), object : UserActionListener {
            override fun onProfileClick(username: String) {}
            override fun onFollowChanged(username: String, following: Boolean, followState: FollowingState) {}
            override fun onUserSelected(username: String) {}
            override fun onUnfollow(username: String) {}
        })
        adapter.updateState(results)
        return (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
    }

    @Test
    fun suggestionsComeFirstAndNoFollowingsShowTheEmptyNotice() {
        // Two suggestions and no followings give five rows: 0, then one 1 per suggestion, 2 and a
        // single 4; two followings and no suggestions give 2, then one 3 per following, with no 0,
        // 1 or 4.
        assertEquals(listOf(0, 1, 1, 2, 4), rowTypes(FollowingResults(listOf(user("1"), user("2")), emptyList(), "me", true)))
        assertEquals(listOf(2, 3, 3), rowTypes(FollowingResults(emptyList(), listOf(user("3"), user("4")), "me", true)))
    }
}
