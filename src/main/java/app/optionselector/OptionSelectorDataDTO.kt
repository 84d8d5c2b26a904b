/*
 * Parcelable form of an option row that converts to and from OptionSelectorData so it can travel
 * through Android parcels.
 */
package app.optionselector

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.zenrizo.clean.data.base.ToDomain

@SuppressLint("ParcelCreator")
data class OptionSelectorDataDTO(val name: String, val isSelected: Boolean): Parcelable, ToDomain<OptionSelectorData> {

  constructor(optionSelectorData: OptionSelectorData): this(
    name = optionSelectorData.name,
    isSelected = optionSelectorData.isSelected)

  override fun toDomain(): OptionSelectorData =
      OptionSelectorData(name, isSelected)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The write order must match createFromParcel: name first, then the flag stored as 1 or 0.
    out.writeString(name)
    out.writeInt(if (isSelected) 1 else 0)
  }

  class OptionSelectorDataDTOCreator : Parcelable.Creator<OptionSelectorDataDTO> {
    override fun createFromParcel(parcel: Parcel): OptionSelectorDataDTO {
      // readString()!! throws if the parcel holds a null name at this position.
      return OptionSelectorDataDTO(parcel.readString()!!, parcel.readInt() != 0)
    }
    override fun newArray(size: Int): Array<OptionSelectorDataDTO?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OptionSelectorDataDTO> =
        OptionSelectorDataDTOCreator()
  }
}
