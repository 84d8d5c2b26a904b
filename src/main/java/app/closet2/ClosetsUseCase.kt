/*
 * Thin pass-through over ClosetRepository: saved closets for a tag, suggested closets and a forced
 * refresh of a tag all go straight to the repository with no extra logic.
 */
package app.closet2

import app.closet.ClosetRepository
import app.closet.SavedCloset
import app.model.Page
import app.model.Response
import io.reactivex.Flowable

open class ClosetsUseCase(open val repository: ClosetRepository) {

  open fun getSavedClosetsForTag(tag: String): Flowable<Response<Page<List<SavedCloset>>, Boolean>> =
    repository.getSavedClosetsForTag(tag)

  open fun getSuggestedClosets(): Flowable<Response<Page<List<SavedCloset>>, Boolean>> =
    repository.getSuggestedClosets()

  open fun forceRefresh(tag: String) {
    repository.forceRefresh(tag)
  }
}
