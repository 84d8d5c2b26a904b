/*
 * Three states a follow filter can take: disabled, following or all.
 */
package follow

enum class FollowFilter { DISABLED, FOLLOWING, ALL }
