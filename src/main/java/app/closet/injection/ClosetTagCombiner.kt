/*
 * Merges a tag's saved closets with suggested closets into one page response. It also asks the use
 * case to refresh. combineLatest emits nothing until both streams have emitted, then reruns the
 * merge on every later emission.
 */
package app.closet.injection

import app.closet.SavedCloset
import app.closet2.ClosetsUseCase
import app.core.StringResolver
import app.model.Page
import app.model.Response

import io.reactivex.Flowable

open class ClosetTagCombiner(
  private val getClosetUseCase: ClosetsUseCase,
  private val resourceUtils: StringResolver
) {

  /**
   * Keeps no state here; it only asks the use case to force a refresh for this tag.
   */
  open fun addTag(tagId: String) {
    getClosetUseCase.forceRefresh(tagId)
  }

  open fun observeTagState(
    tagId: String
  ): Flowable<Response<Page<List<SavedCloset>>, Boolean>> {
    return Flowable.combineLatest(getClosetUseCase.getSavedClosetsForTag(tagId),
      getClosetUseCase.getSuggestedClosets()
    ) { savedTagsResponse, suggestedTagsResponse ->
      combine(savedTagsResponse, suggestedTagsResponse)
    }
  }

  private fun combine(
    savedTagsResponse: Response<Page<List<SavedCloset>>, Boolean>,
    suggestedTagsResponse: Response<Page<List<SavedCloset>>, Boolean>

  ): Response<Page<List<SavedCloset>>, Boolean> {

    // A null payload counts as an empty list, so the merge still runs.
    val suggestedClosets = suggestedTagsResponse.payload?.data ?: emptyList()
    val savedClosets = savedTagsResponse.payload?.data ?: emptyList()

    val accumulated: MutableList<SavedCloset> = savedClosets.toMutableList()

    // With no saved closets, every suggestion is appended unfiltered; for example, 0 saved and 3
    // suggested gives 3 entries.
    if (savedClosets.isEmpty()) {
      accumulated.addAll(suggestedClosets)
    } else {
      // Suggested closets whose resolved title matches a saved closet's title are skipped
      accumulated
          .addAll(suggestedClosets.filterNot { suggestedTag ->
            savedClosets.any { savedTag ->
              savedTag.title.contentEquals(resourceUtils.getStringOrDefault(suggestedTag.title))
            }
          })
    }

    // Paging links and state come only from the saved response; the suggested response's state is
    // dropped.
    return Response(data = Page(data = accumulated.toList(),
        next = savedTagsResponse.payload?.next,
        previous = savedTagsResponse.payload?.previous),
        state = savedTagsResponse.responseState)
  }
}
