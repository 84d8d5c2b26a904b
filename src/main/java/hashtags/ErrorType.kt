/*
 * Three error categories stored in the errorType field of HashtagFilterState.
 */
package hashtags

enum class ErrorType {
    NONE, DEFAULT, FORBIDDEN_HASHTAG
}
