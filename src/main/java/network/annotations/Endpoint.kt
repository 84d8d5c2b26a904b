package network.annotations

/**
 * Marks a Retrofit method as a call to the API's base URL.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Endpoint
