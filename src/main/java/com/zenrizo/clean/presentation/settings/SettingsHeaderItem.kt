/*
 * Settings list section title, pairing color and text resources.
 */
package com.zenrizo.clean.presentation.settings

import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem

class SettingsHeaderItem(val color: Int, val text: Int) : SettingsScreenItem
