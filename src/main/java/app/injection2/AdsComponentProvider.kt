/*
 * Declares the contract for objects that expose an AppComponent as adsComponent.
 */
package app.injection2

interface AdsComponentProvider {
  val adsComponent: AppComponent
}
