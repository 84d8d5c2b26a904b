/*
 * Settings list row data: icon, title and subtitle resource IDs, plus a no-argument callback.
 */
package com.zenrizo.clean.presentation.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SettingsActionItem(
  @DrawableRes val iconRes: Int,
  @StringRes val titleRes: Int, @StringRes val subtitleRes: Int,
  val callback: () -> Unit
) : SettingsScreen.SettingsScreenItem
