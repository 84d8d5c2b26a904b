/*
 * Propagates closet changes to repositories that hold closet data. Removals and edits are emitted
 * on the saved-closet repository's relays, while refresh calls ask the closet and userline
 * repositories to force a reload. Each dependency is a Dagger Lazy, so a repository is only
 * obtained when a method first needs it.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.closet.ClosetDataRepository
import userline.data.ClosetRepository
import userline.data.UserlineRepository

import dagger.Lazy

open class ClosetCacheInvalidator(
    private val savedClosetRepository: Lazy<ClosetDataRepository>,
    private val closetRepository: Lazy<ClosetRepository>,
    private val userlineRepository: Lazy<UserlineRepository>
) {

  open fun notifyRemovedCloset(closetId: String) {
    savedClosetRepository.get().removeRelay.accept(closetId)
  }

  open fun notifyEditedCloset(closetId: String, title: String) {
    savedClosetRepository.get().editRelay.accept(closetId to title)
  }

  open fun forceRefreshCloset(closetId: String) {
    closetRepository.get().closetForceRefresh(closetId)
    userlineRepository.get().closetForceRefresh(closetId)
  }

  open fun forceRefreshClosets(userId: String) {
    closetRepository.get().closetsForceRefresh(userId)
  }
}
