/*
 * Enumerates three reuse modes: DEFAULT, NONE and IF_NEEDED.
 */
package app.core

enum class ReuseMode {

    DEFAULT,

    NONE,

    IF_NEEDED,
}
