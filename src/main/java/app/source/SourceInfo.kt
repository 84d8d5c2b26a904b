/*
 * Holds the channel, feature, campaign and operating system of a source.
 */
package app.source

data class SourceInfo(val channel: String,
                      val feature: String,
                      val campaign: String,
                      val operatingSystem: String)
