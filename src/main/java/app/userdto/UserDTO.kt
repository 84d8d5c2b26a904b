package app.userdto

import android.os.Parcel
import android.os.Parcelable
import app.core.ImageDto
import app.profiles.User
import com.zenrizo.clean.data.base.ToDomain

data class UserDTO(
        val id: String,
        val username: String,
        val name: String,
        val picture: ImageDto?,
        val verified: Boolean,
        val relationships: RelationshipsDTO
) : ToDomain<User>, Parcelable {
    constructor(user: User) : this(
            id = user.id,
            username = user.username,
            name = user.name,
            picture = user.picture?.let(::ImageDto),
            verified = user.verified,
            relationships = RelationshipsDTO(user.relationships)
    )

    override fun toDomain(): User {
        return User(
                id = id,
                username = username,
                name = name,
                picture = picture?.toDomain(),
                verified = verified,
                relationships = relationships.toDomain()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(name)
        if (picture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A picture is written as flag 1 followed by its own fields, while a 0 flag on its own
            // stands for no picture.
            picture.writeToParcel(out, flags)
        }
        out.writeInt(if (verified) 1 else 0)
        relationships.writeToParcel(out, flags)
    }

    class UserCreator : Parcelable.Creator<UserDTO> {
        override fun createFromParcel(parcel: Parcel): UserDTO {
            return UserDTO(
                    id = parcel.readString()!!,
                    username = parcel.readString()!!,
                    name = parcel.readString()!!,
                    picture = if (parcel.readInt() == 0) null else {
                        ImageDto.CREATOR.createFromParcel(parcel)
                    },
                    verified = parcel.readInt() != 0,
                    relationships = RelationshipsDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDTO> = UserCreator()
    }
}
