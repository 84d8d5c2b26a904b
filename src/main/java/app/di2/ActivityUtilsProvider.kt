/*
 * Lets an implementer hand out an AppComponent through its activityUtils property.
 */
package app.di2

interface ActivityUtilsProvider {

  val activityUtils: AppComponent
}
