package functions

/** f after g: the function that hands g's result to f. */
fun <A, B, C> compose(f: (B) -> C, g: (A) -> B): (A) -> C = { f(g(it)) }
