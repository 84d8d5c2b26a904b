/*
 * Settings list row with a string resource label and tap action.
 */
package com.zenrizo.clean.presentation.settings

import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem

class SettingsButtonItem(val text: Int, val callback: () -> Unit) : SettingsScreenItem
