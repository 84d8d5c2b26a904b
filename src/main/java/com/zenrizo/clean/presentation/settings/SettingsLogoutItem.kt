/*
 * Settings list logout row with string label and tap action.
 */
package com.zenrizo.clean.presentation.settings

import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem

class SettingsLogoutItem(val text: Int, val callback: () -> Unit) : SettingsScreenItem
