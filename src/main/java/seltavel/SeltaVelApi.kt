/*
 * Declares approving or discarding a post by its first tag id and reporting seen post tags, each
 * as a Unit result stream.
 */
package seltavel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import io.reactivex.Flowable
import result.Result

interface SeltaVelApi {

  fun approvePost(postFirstTagId: String): Flowable<Result<Throwable, Unit>>

  fun discardPost(postFirstTagId: String): Flowable<Result<Throwable, Unit>>

  fun sendSeenPosts(seenPostsTags: SeenPostsTags): Flowable<Result<Throwable, Unit>>
}
