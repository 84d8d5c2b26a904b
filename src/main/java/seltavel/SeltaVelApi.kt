package seltavel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import io.reactivex.Flowable as Observable
import result.Result

interface SeltaVelApi {

  /**
   * A post is identified here by its first tag's id, not by a post id.
   */
  fun approvePost(postFirstTagId: String): Observable<Result<Throwable, Unit>>

  fun discardPost(postFirstTagId: String): Observable<Result<Throwable, Unit>>

  fun sendSeenPosts(seenPostsTags: SeenPostsTags): Observable<Result<Throwable, Unit>>
}
