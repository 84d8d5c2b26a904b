/*
 * Marks a userlines view that publishes product tag events as an Observable.
 */
package com.zenrizo.clean.presentation.post

import io.reactivex.Observable

interface TagEventsSource : UserlinesView {
  val tagEvents: Observable<ProductTagEvent>
}
