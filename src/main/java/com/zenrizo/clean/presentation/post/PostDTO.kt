package com.zenrizo.clean.presentation.post

import android.os.Parcel
import android.os.Parcelable

import app.core.ImageDto
import app.userdto.UserDTO
import com.zenrizo.clean.presentation.post.PageListCommentDTO

import com.zenrizo.clean.data.base.ToDomain

import userline.data.Post

import org.threeten.bp.Instant
import kotlinx.parcelize.parcelableCreator

class PostDTO(
    private val id: String,
    private val image: ImageDto,
    private val tags: List<TagDTO>,
    private val caption: String,
    private val comments: PageListCommentDTO,
    private val owner: UserDTO,
    private val epochSecond: Long,
    private val nanoAdjustment: Long,
    private val viewCount: Long,
    private val likeCount: Long,
    private val commentCount: Long,
    private val likedByMe: Boolean,
    private val recommended: RecommendedDTO,
    private val likedByMeV2: Boolean,
    private val likeCountV2: Long
) : Parcelable, ToDomain<Post> {

    constructor(post: Post) :
        this(
            post.id,
            ImageDto(post.image),
            post.tags.map { TagDTO(it) },
            post.caption,
            PageListCommentDTO(post.comments),
            UserDTO(post.owner),
            post.date.epochSecond,
            post.date.nano.toLong(),
            post.viewCount,
            post.likeCount,
            post.commentCount,
            post.likedByMe,
            with(post.recommended) { RecommendedDTO(this?.brandId ?: "", this?.type ?: "") },
            post.likedByMeV2,
            post.likeCountV2
        )

    override fun toDomain(): Post =
        Post(
            id, image.toDomain(),
            tags.map { it.toDomain() },
            caption,
            comments.toDomain(),
            owner.toDomain(),
            Instant.ofEpochSecond(epochSecond, nanoAdjustment),
            viewCount,
            likeCount,
            commentCount,
            likedByMe,
            recommended.toDomain(),
            likedByMeV2,
            likeCountV2
        )

    /**
     * Reads the fields in the same sequence writeToParcel writes them. The tag list is rebuilt by
     * reading its size first and then that many TagDTOs, and booleans are read as ints, where any
     * non-zero value is true.
     */
    class PostDTOCreator : Parcelable.Creator<PostDTO> {
        // id and caption are asserted non-null, so a parcel holding a null string in either place
        // throws.
        override fun createFromParcel(parcel: Parcel): PostDTO = PostDTO(
            parcel.readString()!!,
            ImageDto.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()) { TagDTO.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcelableCreator<PageListCommentDTO>().createFromParcel(parcel),
            UserDTO.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            RecommendedDTO.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<PostDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDTO> = PostDTOCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostDTO) return false

        if (id != other.id) return false
        if (image != other.image) return false
        if (tags != other.tags) return false
        if (caption != other.caption) return false
        if (comments != other.comments) return false
        if (owner != other.owner) return false
        if (epochSecond != other.epochSecond) return false
        if (nanoAdjustment != other.nanoAdjustment) return false
        if (viewCount != other.viewCount) return false
        if (likeCount != other.likeCount) return false
        if (commentCount != other.commentCount) return false
        if (likedByMe != other.likedByMe) return false
        if (recommended != other.recommended) return false
        if (likedByMeV2 != other.likedByMeV2) return false
        if (likeCountV2 != other.likeCountV2) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using multiplier 31, so equal DTOs always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + epochSecond.hashCode()
        result = 31 * result + nanoAdjustment.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + commentCount.hashCode()
        // booleans contribute 1 or 0
        result = 31 * result + (if (likedByMe) 1 else 0)
        result = 31 * result + recommended.hashCode()
        result = 31 * result + (if (likedByMeV2) 1 else 0)
        result = 31 * result + likeCountV2.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostDTO(id=$id, image=$image, tags=$tags, caption=$caption, " +
            "comments=$comments, owner=$owner, epochSecond=$epochSecond, nanoAdjustment=$nanoAdjustment, " +
            "viewCount=$viewCount, likeCount=$likeCount, commentCount=$commentCount, likedByMe=$likedByMe, " +
            "recommended=$recommended, likedByMeV2=$likedByMeV2, likeCountV2=$likeCountV2)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        image.writeToParcel(out, flags)
        // The size goes first so the reader knows how many tags follow; for example, two tags
        // write 2 and then each tag's own fields.
        out.writeInt(tags.size)
        tags.forEach { it.writeToParcel(out, flags) }
        out.writeString(caption)
        comments.writeToParcel(out, flags)
        owner.writeToParcel(out, flags)
        out.writeLong(epochSecond)
        out.writeLong(nanoAdjustment)
        out.writeLong(viewCount)
        out.writeLong(likeCount)
        out.writeLong(commentCount)
        // Booleans are written as 1 or 0 because the reader decodes them with != 0.
        out.writeInt(if (likedByMe) 1 else 0)
        recommended.writeToParcel(out, flags)
        out.writeInt(if (likedByMeV2) 1 else 0)
        out.writeLong(likeCountV2)
    }
}
