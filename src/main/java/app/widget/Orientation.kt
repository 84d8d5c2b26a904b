/*
 * Lists the two scroll directions PostsAdapter uses to size post items.
 */
package app.widget

internal enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
