package app.cynozo.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.zenrizo.clean.data.base.ToDomain

@SuppressLint("ParcelCreator")
data class SongViewModelDTO(val value: SongDTO, val state: SongState) : Parcelable, ToDomain<SongViewModel> {

    constructor(songItem: SongViewModel) : this(SongDTO(songItem.song), songItem.state)

    override fun toDomain(): SongViewModel {
        return SongViewModel(value.toDomain(), state)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        value.writeToParcel(out, flags)
        out.writeString(state.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SongViewModelDTO> = SongViewModelDtoCreator()
    }

    class SongViewModelDtoCreator : Parcelable.Creator<SongViewModelDTO> {

        override fun createFromParcel(parcel: Parcel): SongViewModelDTO {
            // The SongDTO creator runs first so the parcel is past the four strings before the
            // state name is read; valueOf throws if the name matches no SongState.
            return SongViewModelDTO(SongDTO.CREATOR.createFromParcel(parcel), SongState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<SongViewModelDTO?> {
            return arrayOfNulls(size)
        }
    }
}
