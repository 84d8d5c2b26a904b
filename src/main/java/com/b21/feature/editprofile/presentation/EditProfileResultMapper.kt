/*
 * Maps an effect to news: LoadProfile's fields pass through in the same order as UpdateData,
 * UpdateSuccess becomes NoUpdate, and any other effect publishes nothing.
 */
package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState
import app.util.exhaustive

class EditProfileResultMapper : (EditProfileAction, EditProfileEffect, EditProfileState) -> EditProfileNews? {
    override fun invoke(action: EditProfileAction, effect: EditProfileEffect, state: EditProfileState): EditProfileNews? {
        return when (effect) {
            is EditProfileEffect.LoadProfile -> EditProfileNews.UpdateData(
                effect.username,
                effect.fullname,
                effect.email,
                effect.description,
                effect.profileImage
            )
            // NoUpdate has no fields, so a successful update only signals that it finished.
            EditProfileEffect.UpdateSuccess -> EditProfileNews.NoUpdate
            else -> null
        }.exhaustive
    }
}
