package app.collections

import app.scope.Scope
import app.util.ScopeSet

// When the first collection is already a LinkedHashSet it is extended in place.
fun <T> union(a: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty second collection returns the first as is, even when it is null.
    return when {
        collection.isEmpty() -> a
        a == null -> collection
        a is LinkedHashSet<T> -> a.apply { addAll(collection) }
        else -> LinkedHashSet(a).apply { addAll(collection) }
    }
}

/**
 * Nulls and HighlightsFeature are dropped before adding.
 */
fun toScopeSet(scopes: Iterable<Scope?>): ScopeSet<Scope> {
    return ScopeSet<Scope>().apply {
        scopes
            .filterNotNull()
            .filter { it != Scope.HighlightsFeature }
            .forEach { add(it) }
    }
}
