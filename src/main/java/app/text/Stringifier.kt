/*
 * Turns a value into text through an extension on the receiver.
 */
package app.text

fun interface Stringifier<in A> {
    fun A.toText(): String

    companion object {
        /**
         * Usable for any type, since A is contravariant.
         */
        val identity: Stringifier<Any?>
            get() = DefaultStringifier

        // Null receivers are written as "null".
        private object DefaultStringifier : Stringifier<Any?> {
            override fun Any?.toText(): String = this.toString()
        }
    }
}
