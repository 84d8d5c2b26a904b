package com.b21.feature.editprofile.presentation

import nm.p_2

/**
 * Supplies LoadUserProfileInfo as the feature's first action, which triggers the initial profile
 * load.
 */
class InitialActionSupplier : () -> p_2<EditProfileAction> {
  override fun invoke(): p_2<EditProfileAction> {
    return p_2.J(EditProfileAction.LoadUserProfileInfo)
  }
}
