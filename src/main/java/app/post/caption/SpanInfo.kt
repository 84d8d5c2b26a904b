package app.post.caption

/**
 * A span object with the start and end offsets passed to setSpan.
 */
internal data class SpanInfo(val span: Any, val start: Int, val end: Int)
