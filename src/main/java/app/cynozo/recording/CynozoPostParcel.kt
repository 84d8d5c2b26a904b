package app.cynozo.recording

import android.os.Parcel
import android.os.Parcelable
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.presentation.post.TagDTO
import app.core.ImageDto
import userline.data.CynozoPost

class CynozoPostParcel(
    private val id: String,
    private val image: ImageDto,
    private val tags: List<TagDTO>,
    private val ownerUsername: String
) : Parcelable, ToDomain<CynozoPost> {

    /**
     * Wraps the domain image and each tag in their DTO types so writeToParcel can write them with
     * writeParcelable.
     */
    constructor(cynozoPost: CynozoPost) : this(
        cynozoPost.id,
        ImageDto(cynozoPost.image),
        cynozoPost.tags.map { TagDTO(it) },
        cynozoPost.ownerUsername
    )

    override fun toDomain() = CynozoPost(
        id,
        image.toDomain(),
        tags.toDomain(),
        ownerUsername
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(image, flags)
        // The count goes before the tags so createFromParcel knows how many to read back; for two
        // tags the parcel holds 2 followed by two parcelables.
        out.writeInt(tags.size)
        for (tag in tags) {
            out.writeParcelable(tag, flags)
        }
        out.writeString(ownerUsername)
    }

    companion object CREATOR : Parcelable.Creator<CynozoPostParcel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CynozoPostParcel {
            // The `!!` throws NullPointerException if the id or image reads back as null.
            val id = parcel.readString()!!
            val image = parcel.readParcelable<ImageDto>(CynozoPostParcel::class.java.classLoader)!!
            val tagCount = parcel.readInt()
            // tags are taken over as read, without checking each one
            val tags = ArrayList<TagDTO?>(tagCount).also { list ->
                repeat(tagCount) {
                    list.add(parcel.readParcelable(CynozoPostParcel::class.java.classLoader))
                }
            }
            val ownerUsername = parcel.readString()!!

            return CynozoPostParcel(id, image, tags as List<TagDTO>, ownerUsername)
        }

        override fun newArray(size: Int): Array<CynozoPostParcel?> = arrayOfNulls(size)
    }

}
