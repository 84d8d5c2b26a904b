/*
 * Gives an implementing object a read-only appComponent property through which callers reach the
 * AppComponent graph.
 */
package app.di3

interface AppComponentProvider {
  val appComponent: AppComponent
}
