/*
 * User intents the tutorial screen emits; only PageSelected carries data, the pager's zero-based
 * page index.
 */
package com.b21.feature.welcome.presentation.tutorial

sealed class TutorialEvent {

    object ClickLogin : TutorialEvent()

    object ClickSignUp : TutorialEvent()

    object DoubleTap : TutorialEvent()

    data class PageSelected(val page: Int) : TutorialEvent()
}
