/*
 * Carries a user's payout billing details between Android components as a Parcelable and converts
 * them into the domain BillingInformation. writeToParcel and BillingInformationCreator must handle
 * fields in exactly the same order, because a Parcel holds no field names. Enums travel as their
 * constant names and are rebuilt with valueOf.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.payout.BillingInformation
import app.payout.Country
import app.payout.IdType
import app.payout.TaxEntity
import com.zenrizo.clean.data.base.ToDomain

data class BillingInformationDTO(
  val name: String,
  val surname: String?,
  val idNumber: String,
  val taxEntity: TaxEntity,
  val idType: IdType?,
  val country: Country,
  val postalCode: String,
  val iban: String?,
  val paypalEmail: String?
) : Parcelable, ToDomain<BillingInformation> {

  override fun toDomain(): BillingInformation {
    return BillingInformation(
      name, surname, idNumber, taxEntity, idType, country, postalCode, iban, paypalEmail
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeString(surname)
    out.writeString(idNumber)
    out.writeString(taxEntity.name)
    // A leading int marks whether idType is present: 0 means null, and 1 means an enum name
    // follows. The reader only reads that name when the marker is non-zero.
    if (idType == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(idType.name)
    }
    out.writeString(country.name)
    out.writeString(postalCode)
    out.writeString(iban)
    out.writeString(paypalEmail)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BillingInformationDTO> = BillingInformationCreator()
  }

  class BillingInformationCreator : Parcelable.Creator<BillingInformationDTO> {
    /**
     * Each read mirrors a write in writeToParcel. The !! reads are for the non-null fields and
     * throw if the parcel holds null there. valueOf throws IllegalArgumentException when a name no
     * longer matches an enum constant.
     */
    override fun createFromParcel(parcel: Parcel): BillingInformationDTO {
      return BillingInformationDTO(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        TaxEntity.valueOf(parcel.readString()!!),
        when (parcel.readInt()) {
          0 -> null
          else -> IdType.valueOf(parcel.readString()!!)
        },
        Country.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<BillingInformationDTO?> {
      return arrayOfNulls(size)
    }
  }
}
