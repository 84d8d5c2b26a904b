package app.cynozo.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import app.media.Song

import com.zenrizo.clean.data.base.ToDomain

@SuppressLint("ParcelCreator")
data class SongDTO(val id: String, val name: String, val playingUrl: String, val recordingUrl: String) : Parcelable,
    ToDomain<Song> {

    constructor(song: Song) : this(song.id, song.name, song.playingUrl, song.recordingUrl)

    override fun toDomain(): Song {
        return Song(id, name, playingUrl, recordingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(playingUrl)
            writeString(recordingUrl)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SongDTO> = SongDtoCreator()
    }

    class SongDtoCreator : Parcelable.Creator<SongDTO> {

        override fun createFromParcel(parcel: Parcel): SongDTO {
            // Reads in write order; each !! throws if a string read back null.
            return SongDTO(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SongDTO?> {
            return arrayOfNulls(size)
        }
    }
}
