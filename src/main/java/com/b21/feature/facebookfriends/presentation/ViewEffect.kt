/*
 * One-off commands that the presenter derives from FriendsEvent news for handleEffect.
 */
package com.b21.feature.facebookfriends.presentation

sealed class ViewEffect {
    data class CloseView(val closeView: Boolean): ViewEffect()
    object NavigateBack : ViewEffect()
    object ResetView : ViewEffect()
}
