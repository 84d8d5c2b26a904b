/*
 * Checks UserDiscover.toUser(). The three picture URLs carry over, so findClosest picks the medium
 * one at width 600 and the large one at 1200. The following state carries over too, subscribed
 * comes out false, and a missing picture stays null.
 */
package app.profiles

import domain.ProfilePicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Found users (search, suggestions): a discover user becomes a User whose picture sizes pick by width. */
class UserDiscoverMappingTest {

    @Test
    fun pictureSizesAndFollowingCarryOver() {
        val user = UserDiscover("7", "ana", ProfilePicture("s.jpg", "m.jpg", "l.jpg"), "Ana", 3, 5,
            FollowingState.SUGGESTED, true).toUser()

        assertEquals("m.jpg", user.picture!!.findClosest(600).url)
        assertEquals("l.jpg", user.picture!!.findClosest(1200).url)
        assertEquals(FollowingState.SUGGESTED, user.relationships.following)
        assertFalse(user.relationships.subscribed)
        assertNull(UserDiscover("8", "bo", null, "Bo", 0, 0, FollowingState.NOTFOLLOWING, false).toUser().picture)
    }
}
