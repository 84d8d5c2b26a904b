/*
 * Logs named events with string data, and a separate lead event that takes no arguments.
 */
package app.analytics2

interface FacebookLogger {
  fun logEvent(name: String, data: Map<String, String>)

  fun logLead()
}
