/*
 * Supplies the feature's bootstrap action: a single LoadPosts for the hashtags given at
 * construction.
 */
package com.zenrizo.clean.presentation.hashtags

import io.reactivex.Observable

internal class LoadPostsActionProvider(
  private val hashtags: List<String>
) : () -> Observable<HashtagFilterAction> {
  override fun invoke(): Observable<HashtagFilterAction> {
    return Observable.just(HashtagFilterAction.LoadPosts(hashtags))
  }
}
