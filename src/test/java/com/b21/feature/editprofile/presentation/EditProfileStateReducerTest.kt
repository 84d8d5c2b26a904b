/*
 * Checks that EditProfileStateReducer, called as a function of state and effect, returns a state
 * equal to its input when the effect is CloseScreen.
 */
package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The edit-profile state after each effect. */
class EditProfileStateReducerTest {

    @Test
    fun closingTheScreenAfterTheAccountIsDeletedKeepsTheState() {
        val state = EditProfileState(isLoading = false, error = false, description = "", selectedPhoto = null, username = "alice", fullname = "Alice Martin", email = "alice@example.com")
        // Compared with equals, so a copy with the same fields passes too.
        assertEquals(state, EditProfileStateReducer()(state, EditProfileEffect.CloseScreen))
    }
}
