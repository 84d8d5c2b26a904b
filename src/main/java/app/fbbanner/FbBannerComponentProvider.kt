/*
 * Implemented by the application so that Context.component() can reach the banner component.
 */
package app.fbbanner

interface FbBannerComponentProvider {

    val fbBannerComponent: FbBannerComponent

}
