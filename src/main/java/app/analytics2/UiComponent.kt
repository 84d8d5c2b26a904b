/*
 * Maps UI component kinds to the strings logged under ui_component.
 */
package app.analytics2

enum class UiComponent(val value: String) {
  POST("post"),
  PRODUCT("product"),
  DASHBOARD("dashboard"),
}
