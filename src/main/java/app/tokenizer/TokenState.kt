/*
 * Declares three states, named for positions within a token.
 */
package app.tokenizer

internal enum class TokenState {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
