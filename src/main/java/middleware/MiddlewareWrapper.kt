/*
 * Runs a Consumer through every middleware from hf.b_2.b.a() in order; a standalone gf.a_2 result
 * is wrapped again by gf.b_2.
 */
package middleware

fun <In> io.reactivex.functions.Consumer<In>.wrapWithMiddleware(
    standalone: Boolean = true,
    name: String? = null,
    postfix: String? = null,
    wrapperOf: Any? = null
): io.reactivex.functions.Consumer<In> {
  var wrapped = this

  val target: Any = wrapperOf ?: this

  for (middleware in hf.b_2.b.a()) {
    wrapped = middleware.a(wrapped, target, name, standalone)
  }

  return if (wrapped is gf.a_2<*, *>) {
    @Suppress("UNCHECKED_CAST")
    wrapped as gf.a_2<In, In>

    if (standalone) {
      // Falls back to wrapperOf's canonical class name; both may be null.
      val name = name
          ?: wrapperOf?.javaClass?.canonicalName

      gf.b_2(wrapped, name, postfix)
    } else wrapped
  } else wrapped
}
