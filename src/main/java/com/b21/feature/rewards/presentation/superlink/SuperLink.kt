package com.b21.feature.rewards.presentation.superlink

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the superlink pop-up, as SuperLinkPageView shows it: a picture, a title and a
 * description, each given as a resource id.
 */
data class SuperLink(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
)
