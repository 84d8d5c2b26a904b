/*
 * Contract for data-layer animation entries that convert to CynozoAnimation using a tag count.
 */
package com.zenrizo.clean.data.cynozo.animation

import app.media.CynozoAnimation

interface DataAnimation {

  fun toDomain(tagNumber: Int): CynozoAnimation

}
