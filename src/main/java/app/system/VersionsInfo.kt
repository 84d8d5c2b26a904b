/*
 * Pairs the minimum recommended app version with the minimum required app version, both as
 * integers.
 */
package app.system

data class VersionsInfo(val minRecommendedVersion: Int, val minRequiredVersion: Int)
