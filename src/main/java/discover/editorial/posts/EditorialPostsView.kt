/*
 * Contract for a view that emits EditorialPostsIntent values through getCyvoRa and renders a
 * FeedState through showPost.
 */
package discover.editorial.posts

import com.b21.feature.discover.editorial.feature.posts.EditorialPostsIntent
import app.feed.FeedState
import io.reactivex.Observable

interface EditorialPostsView {

    fun getCyvoRa(): Observable<EditorialPostsIntent>

    fun showPost(state: FeedState)
}
