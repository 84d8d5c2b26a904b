package app.model

/**
 * Throws NoSuchElementException on an empty iterable. Asked for 500 among widths 320, 640 and
 * 1080, the diffs are -180, 140 and 580, so 640 wins. Asked for 2000, 1080 wins.
 */
fun selectClosest(width: Int, iterable: Iterable<ImageSet.Size>): ImageSet.Size {
	val iterator = iterable.iterator()
	var closest = iterator.next()
	var minDiff = closest.width - width

	while (iterator.hasNext()) {
		val image = iterator.next()
		val diff = image.width - width

		// Among images at least as wide, a tie keeps the earlier one.
		if (!isAtLeastAsClose(minDiff, diff)) {
			closest = image
			minDiff = diff
		}
	}

	return closest
}

// Prefers images at least as wide as requested; among those the narrowest, otherwise the widest.
fun isAtLeastAsClose(delta1: Int, delta2: Int): Boolean {
	return if (delta1 >= 0 && delta2 >= 0) delta1 <= delta2 else delta1 > delta2
}
