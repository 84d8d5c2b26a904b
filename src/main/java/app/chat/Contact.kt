package app.chat

import android.os.Parcel
import android.os.Parcelable
import app.domain.contacts.ContactInfo
import com.zenrizo.clean.data.base.ToDomain

class Contact(
    private val name: String,
    private val phone: String,
    private val image: String?
) : Parcelable, ToDomain<ContactInfo> {

    constructor(accountManager: ContactInfo) : this(accountManager.name, accountManager.phone, accountManager.image)

    override fun toDomain(): ContactInfo = ContactInfo(name, phone, image)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(phone)
        out.writeString(image)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel) : Contact {
                // Reads the fields back in the order writeToParcel wrote them; name and phone are
                // asserted non-null, while image may be null.
                return Contact(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int) : Array<Contact?> {
                return arrayOfNulls(size)
            }
        }

    }
}
