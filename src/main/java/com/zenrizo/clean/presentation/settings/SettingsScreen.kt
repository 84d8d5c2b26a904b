/*
 * Contract for a screen that shows a list of settings items, typed only by an empty marker
 * interface.
 */
package com.zenrizo.clean.presentation.settings

interface SettingsScreen {
  interface SettingsScreenItem

  fun setData(items: List<SettingsScreenItem>)
}
