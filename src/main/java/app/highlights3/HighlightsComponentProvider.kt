/*
 * Exposes the highlights component as a property that callers read to obtain it.
 */
package app.highlights3

interface HighlightsComponentProvider {

    val highlightsComponent: HighlightsComponent

}
