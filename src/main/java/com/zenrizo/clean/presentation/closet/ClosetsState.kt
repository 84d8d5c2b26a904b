/*
 * Closet list screen states: loading, error, or loaded items whose list may be null.
 */
package com.zenrizo.clean.presentation.closet

import app.closet.injection.ClosetItem

sealed class ClosetsState {

  data class ClosetsLoaded(val closets: List<ClosetItem>?) : ClosetsState()

  object ClosetsLoading : ClosetsState()

  object ClosetsError : ClosetsState()

}
