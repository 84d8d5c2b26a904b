/*
 * Parcelable form of a domain chat message, used to pass it through a Bundle. The timestamp is
 * split into epoch seconds and nanoseconds, and the sender is nested as a Contact. writeToParcel
 * and CREATOR must write and read fields in the same order.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable
import app.domain.chat.Message as MessageDomain
import com.zenrizo.clean.data.base.ToDomain
import org.threeten.bp.Instant

class Message(
    private val id: String,
    private val body: String,
    private val from: Contact,
    private val epochSecond: Long,
    private val nanoAdjustment: Long,
    private val isSeen: Boolean
) : Parcelable, ToDomain<MessageDomain> {

    constructor(message: MessageDomain) : this(
        message.id,
        message.body,
        Contact(message.from),
        message.date.epochSecond,
        message.date.nano.toLong(),
        message.isSeen
    )

    override fun toDomain(): MessageDomain {
        val sender = from.toDomain()
        // Rebuilds the same Instant from its two parts; for example, epochSecond 10 and
        // nanoAdjustment 500000000 give 10.5 seconds after the epoch.
        val sentAt = Instant.ofEpochSecond(epochSecond, nanoAdjustment)

        return MessageDomain(id, body, sender, sentAt, isSeen)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(body)
        // Writes the sender's fields inline rather than as a separate parcelable, so CREATOR reads
        // them back with Contact.CREATOR at this same position.
        from.writeToParcel(out, flags)
        out.writeLong(epochSecond)
        out.writeLong(nanoAdjustment)
        out.writeInt(if (isSeen) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message =
                Message(parcel.readString()!!,
                    parcel.readString()!!,
                    Contact.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }

    }
}
