/*
 * After each effect, ShowError yields ReloadProfile as the next action, so an error triggers a
 * reload; every other effect yields null and queues nothing.
 */
package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState

class EditProfileActionReducer : (EditProfileAction, EditProfileEffect, EditProfileState) -> EditProfileAction? {
    override fun invoke(action: EditProfileAction, effect: EditProfileEffect, state: EditProfileState): EditProfileAction? {
        return when (effect) {
            EditProfileEffect.ShowError -> EditProfileAction.ReloadProfile
            else -> null
        }
    }
}
