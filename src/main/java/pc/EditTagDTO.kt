package pc

import android.os.Parcel
import android.os.Parcelable
import com.zenrizo.clean.data.base.ToDomain
import publish.post.EditTag

data class EditTagDTO(
        val id: String?,
        val x: Float,
        val y: Float,
        val colorId: String,
        val productId: String,
        val removed: Boolean
) : Parcelable, ToDomain<EditTag> {

    constructor(editTag: EditTag) : this(
            editTag.id,
            editTag.posX,
            editTag.posY,
            editTag.colorId,
            editTag.productId,
            editTag.removed
    )

    override fun toDomain(): EditTag {
        return EditTag(
                id,
                x,
                y,
                colorId,
                productId,
                removed
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeString(colorId)
        parcel.writeString(productId)
        // The Boolean is stored as an Int, 1 for true and 0 otherwise; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (removed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditTagDTO> = EditTagCreator()
    }

    class EditTagCreator : Parcelable.Creator<EditTagDTO> {
        /**
         * Reads must follow writeToParcel's order exactly: id, x, y, colorId, productId, removed.
         * colorId and productId are asserted non-null, while id may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = EditTagDTO(
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<EditTagDTO?> {
            return arrayOfNulls(size)
        }
    }
}
