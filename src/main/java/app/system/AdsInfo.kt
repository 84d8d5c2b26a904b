/*
 * Holds three integers for ad placement: a first index and a minimum and maximum interval.
 */
package app.system

data class AdsInfo(val firstIndex: Int,
                 val minInterval: Int,
                 val maxInterval: Int)
