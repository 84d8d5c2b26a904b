package app.navigation

import app.model.ColorInfo
import app.share.superlink.SuperlinkTag

/** The tag detail intent reads a superlink tag under the names of a post tag. */
internal val SuperlinkTag.superlinkLongUrl: String get() = longUrl

internal val SuperlinkTag.color: ColorInfo? get() = primaryColor
