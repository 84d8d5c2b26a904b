package app.network

/**
 * The API's base URL. It is a setting: the system property "api.base.url", which the start
 * command and the tests point at the backend stand-in; without it, this machine's port 8080.
 * The event log's base URL is the setting "event.log.url", by default the API's.
 */
class ApiEndpoints {

    companion object {
        const val PROPERTY = "api.base.url"
        const val DEFAULT = "http://127.0.0.1:8080/"

        fun provideApiEndpoint(): String = System.getProperty(PROPERTY, DEFAULT)

        fun provideEventLogEndpoint(): String = System.getProperty("event.log.url", provideApiEndpoint())
    }
}
