package com.b21.feature.editprofile.presentation

import app.editprofile.EditProfileState

/**
 * Chains a follow-up Wish after an effect. Only ShowError yields one (ShowErrorAction); every
 * other effect ends the chain with null.
 */
class EditProfileActionReducer : (EditProfileAction.Wish, EditProfileEffect, EditProfileState) -> EditProfileAction.Wish? {
    override fun invoke(action: EditProfileAction.Wish, effect: EditProfileEffect, state: EditProfileState): EditProfileAction.Wish? {
        return when (effect) {
            EditProfileEffect.ShowError -> EditProfileAction.Wish.ShowErrorAction
            else -> null
        }
    }
}
