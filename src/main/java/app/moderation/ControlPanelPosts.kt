package app.moderation

import app.controlpanel.model.PostControlPanel
import app.model.Page
import inbox.InboxItemStatus
import io.reactivex.Flowable
import seltavel.PostFeedRepository
import result.Result

/**
 * Bound to one tab for its whole lifetime; every method dispatches on the InboxItemStatus given at
 * construction.
 */
open class ControlPanelPosts(
  private val controlPanelRepository: PostFeedRepository,
  private val controlPanelTabs: InboxItemStatus,
) {

  /**
   * Method used to get the list of [PostControlPanel] corresponding to the collection [InboxItemStatus] input
   */

  open fun getPostsForTab(): Flowable<Result<Throwable, Page<List<PostControlPanel>>>> {
    // The when is used as a value, so it must cover every InboxItemStatus; a new status fails to
    // compile here until it is mapped.
    return when (controlPanelTabs) {
      InboxItemStatus.NEW -> controlPanelRepository.getNewPost()
      InboxItemStatus.SEEN -> controlPanelRepository.getSeenPost()
      InboxItemStatus.DISCARDED -> controlPanelRepository.getDiscardedPost()
    }
  }

  /**
   * Method used to get the forceRefresh corresponding to the collection [InboxItemStatus] input
   */

  open fun refreshTab() {
    when (controlPanelTabs) {
      InboxItemStatus.NEW -> controlPanelRepository.newPostForceRefresh()
      InboxItemStatus.SEEN -> controlPanelRepository.seenPostForceRefresh()
      InboxItemStatus.DISCARDED -> controlPanelRepository.discardedPostForceRefresh()
    }
  }

  /**
   * Method used to get the posts corresponding to the collection [InboxItemStatus] input and the given url
   */

  open fun getPostByUrl(url: String) {
    when (controlPanelTabs) {
      InboxItemStatus.NEW -> controlPanelRepository.getPostByUrlNew(url)
      InboxItemStatus.SEEN -> controlPanelRepository.getPostByUrlSeen(url)
      InboxItemStatus.DISCARDED -> controlPanelRepository.getPostByUrlDiscarded(url)
    }
  }
}
