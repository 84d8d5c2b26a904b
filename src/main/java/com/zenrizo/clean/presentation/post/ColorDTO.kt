package com.zenrizo.clean.presentation.post

import android.os.Parcelable
import app.model.ColorInfo
import com.zenrizo.clean.data.base.ToDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorDTO(
  private val id: String,
  private val argb: Int,
  private val url: String?
) : ToDomain<ColorInfo>,
  Parcelable {

  override fun toDomain(): ColorInfo {
    return ColorInfo(id, argb, url)
  }

  constructor(color: ColorInfo) : this(color.id, color.argb, color.url)
}
