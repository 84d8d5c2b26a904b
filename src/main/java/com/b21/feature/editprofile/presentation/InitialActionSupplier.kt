/*
 * Supplies a one-item stream holding LoadUserProfileInfo, so handling starts with a profile load.
 */
package com.b21.feature.editprofile.presentation

import io.reactivex.Observable

class InitialActionSupplier : () -> Observable<EditProfileAction> {
  override fun invoke(): Observable<EditProfileAction> {
    return Observable.just(EditProfileAction.LoadUserProfileInfo)
  }
}
