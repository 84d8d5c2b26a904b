package com.b21.feature.editprofile.presentation

import io.reactivex.Observable as p_2

/**
 * Supplies LoadUserProfileInfo as the feature's first action, which triggers the initial profile
 * load.
 */
class InitialActionSupplier : () -> p_2<EditProfileAction> {
  override fun invoke(): p_2<EditProfileAction> {
    return p_2.just(EditProfileAction.LoadUserProfileInfo)
  }
}
