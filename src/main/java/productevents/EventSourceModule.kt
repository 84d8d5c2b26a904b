package productevents

import app.analytics2.EventSource

/**
 * Gives the event source that product events of a screen are tracked under.
 */
interface EventSourceModule {
    fun eventSource(): EventSource
}
