/*
 * Defines the fixed 480-unit layout constants and the currency formatting used when filling the
 * animation template.
 */
@file:JvmName("JsonAnimationParserKt")

package com.zenrizo.clean.data.post.parser

import app.model.Price
import java.text.NumberFormat

internal val STARTING_REFERENCE_POINT = Point(0.5f, 1f)

private const val AFTER_EFFECTS_COMPOSITION_SIZE = 480f
internal const val POST_WIDTH = 480
/**
 * Only a default; parse replaces the height for each post using the image aspect ratio.
 */
internal const val POST_HEIGHT = POST_WIDTH

private const val BASE_MARGIN = 20f
private const val BASE_USERNAME_FONT_SIZE = 43f

internal const val BUTTON_DIAMETER = 240
internal const val BUTTON_RADIUS = BUTTON_DIAMETER / 2

internal const val USERNAME_MARGIN = BASE_MARGIN
internal const val USERNAME_FONT_SIZE = BASE_USERNAME_FONT_SIZE


// frame defined values
internal const val FRAME_OFFSET_POSITIVE = POST_HEIGHT - 457
/**
 * Written as distances from the layout bottom, so postHeight minus them gives 213 and 387 for the
 * text offsets at height 480 and keeps them anchored to the bottom at other heights.
 */
internal const val FRAME_OFFSET_NEGATIVE = POST_HEIGHT - 461
internal const val FRAME_TEXT_OFFSET_BIG = POST_HEIGHT - 213
internal const val FRAME_TEXT_OFFSET_SMALL = POST_HEIGHT - 387


// animation flame layer defined margins
internal const val CENTRAL_FLAME_MARGIN = POST_HEIGHT - 240
/**
 * At height 480, flower_y fills as 414, flame_y as 400 and flame_central_y as 240.
 */
internal const val FLOWER_MARGIN = POST_HEIGHT - 414
internal const val OTHER_FLAME_MARGIN = POST_HEIGHT - 400

// pearls defined values, subtracted from the post height
internal const val PEARLY_1_MARGIN_2 = -28
internal const val PEARLY_1_MARGIN_1 = -7

internal const val PEARLY_2_MARGIN_2 = 3
internal const val PEARLY_2_MARGIN_1 = 15

internal const val PEARLY_3_MARGIN_2 = -3
internal const val PEARLY_3_MARGIN_1 = -43

internal const val PEARLY_4_MARGIN_2 = 19
internal const val PEARLY_4_MARGIN_1 = 29

internal const val PEARLY_5_MARGIN_2 = -9
internal const val PEARLY_5_MARGIN_1 = 24

internal const val PEARLY_6_MARGIN_2 = 19
internal const val PEARLY_6_MARGIN_1 = -8

/**
 * A shared formatter for the default locale; its currency is set before each format, so calls must
 * not interleave.
 */
private val currencyFormatter = NumberFormat.getCurrencyInstance()

internal fun Price.formatToString(): String {
    currencyFormatter.currency = this.currency
    return currencyFormatter.format(this.amount)
}
