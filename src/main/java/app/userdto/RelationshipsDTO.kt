/*
 * Converts relationship data between the domain User.Relationships and a parcelable form, copying
 * the subscribed flag and the following state in both directions.
 */
package app.userdto

import android.os.Parcel
import android.os.Parcelable
import app.profiles.FollowingState
import app.profiles.User
import com.zenrizo.clean.data.base.ToDomain

data class RelationshipsDTO(val subscribed: Boolean,
                            val following: FollowingState) : ToDomain<User.Relationships>, Parcelable {

    constructor(relationships: User.Relationships) : this(relationships.subscribed, relationships.following)

    override fun toDomain(): User.Relationships = User.Relationships(subscribed, following)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and the creator treats any non-zero int as true.
        out.writeInt(if (subscribed) 1 else 0)
        // The state is written as its enum name and restored with FollowingState.valueOf, so it
        // must name an existing constant.
        out.writeString(following.name)
    }

    class RelationshipsCreator : Parcelable.Creator<RelationshipsDTO> {
        override fun createFromParcel(parcel: Parcel): RelationshipsDTO {
            return RelationshipsDTO(
                    parcel.readInt() != 0,
                    FollowingState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RelationshipsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationshipsDTO> = RelationshipsCreator()
    }
}
