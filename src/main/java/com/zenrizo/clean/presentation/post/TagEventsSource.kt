package com.zenrizo.clean.presentation.post

import io.reactivex.Observable as p_2

/**
 * Stream of product tag actions raised by the view.
 */
interface TagEventsSource : UserlinesView {
  val tagEvents: p_2<ProductTagEvent>
}
