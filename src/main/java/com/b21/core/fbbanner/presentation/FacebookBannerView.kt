/*
 * Receives a banner status and the action to run when the banner is tapped.
 */
package com.b21.core.fbbanner.presentation

import com.b21.core.fbbanner.presentation.FacebookBannerPresenter.FacebookBannerStatus

interface FacebookBannerView {
    fun render(fbBannerStatus: FacebookBannerStatus, action: Function0<Unit>)
}
