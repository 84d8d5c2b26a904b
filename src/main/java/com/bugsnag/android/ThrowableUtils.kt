package com.bugsnag.android

/**
 * Safely deduplicate the causes of a throwable chain, stopping at the first cause
 * that has already been seen.
 */
internal fun Throwable.safeUnrollCauses(): List<Throwable> {
    // Insertion order keeps the chain outermost first, and the receiver itself always comes first.
    val causes = LinkedHashSet<Throwable>()
    var cause: Throwable? = this
    // add returns false on a repeat, which ends a cycle. For example, A→B→A yields [A, B].
    while (cause != null && causes.add(cause)) {
        cause = cause.cause
    }

    return causes.toList()
}
