package features.flags.core.api.config

/**
 * One remotely configured feature switch.
 */
interface FeatureFlag {
    fun isEnabled(): Boolean
}
