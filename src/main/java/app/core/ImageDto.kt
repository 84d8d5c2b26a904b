package app.core

import android.os.Parcel
import android.os.Parcelable
import app.model.ImageSet
import com.zenrizo.clean.data.base.ToDomain

class ImageDto(private val normal: List<ImageSize>, private val square: List<ImageSize>)
    : Parcelable, ToDomain<ImageSet> {

    constructor(image: ImageSet) : this(image.normal.map { ImageSize(it) },
            image.square.map { ImageSize(it) })

    override fun toDomain() = ImageSet(normal = normal.map { it.toDomain() },
            square = square.map { it.toDomain() })

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each count precedes its entries so the reader knows how many ImageSize records to
        // consume; for example, 2 normal and 1 square sizes are written as int 2, two records, int
        // 1, one record.
        out.writeInt(normal.size)
        normal.forEach { it.writeToParcel(out, flags) }
        out.writeInt(square.size)
        square.forEach { it.writeToParcel(out, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageDto) return false
        if (normal != other.normal) return false
        if (square != other.square) return false
        return true
    }

    /**
     * Combines the list hashes as 31 * normal + square, which stays consistent with equals because
     * both use the same two lists.
     */
    override fun hashCode() = 31 * normal.hashCode() + square.hashCode()

    override fun toString() = "ImageDTO(normal=$normal, square=$square)"

    class ImageSize(private val url: String,
                    private val width: Int,
                    private val height: Int) : Parcelable, ToDomain<ImageSet.Size> {

        constructor(size: ImageSet.Size) : this(size.url, size.width, size.height)

        override fun toDomain() = ImageSet.Size(url, width, height)

        override fun describeContents() = 0

        /**
         * The field order url, width, height must match the order of the reads in
         * ImageSizeCreator.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeInt(width)
            out.writeInt(height)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageSize) return false
            if (url != other.url) return false
            if (width != other.width) return false
            if (height != other.height) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return "Size(url=$url, width=$width, height=$height)"
        }

        class ImageSizeCreator: Parcelable.Creator<ImageSize> {
            override fun newArray(size: Int) = arrayOfNulls<ImageSize>(size)

            override fun createFromParcel(parcel: Parcel) =
                    ImageSize(parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt())
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ImageSize> = ImageSizeCreator()
        }
    }

    class ImageDtoCreator: Parcelable.Creator<ImageDto> {
        override fun newArray(size: Int) = arrayOfNulls<ImageDto>(size)

        override fun createFromParcel(parcel: Parcel): ImageDto {
            val normalSize = parcel.readInt()
            // Capacity is presized to the count just read, and each entry is read in turn from the
            // shared parcel position.
            val normal = ArrayList<ImageSize>(normalSize).apply {
                for (i in 0 until normalSize) {
                    add(ImageSize.CREATOR.createFromParcel(parcel))
                }
            }

            val squareSize = parcel.readInt()
            val square = ArrayList<ImageSize>(squareSize).apply {
                repeat(squareSize) {
                    add(ImageSize.CREATOR.createFromParcel(parcel))
                }
            }

            return ImageDto(normal, square)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ImageDto> = ImageDtoCreator()
    }

}
