package app.share.model

import android.os.Parcel
import android.os.Parcelable

import com.zenrizo.clean.data.base.ToDomain

data class Brand(
        val id: String,
        val name: String,
        val url: String?,
        val isInCatalog: Boolean,
        val image: String?,
        val profileUsername: String?,
        val areProductsCategorized: Boolean,
        val commissionRange: CommissionRange?) : Parcelable, ToDomain<brand.Brand> {

    override fun toDomain() = brand.Brand(id, name, url, isInCatalog, image, profileUsername, areProductsCategorized, commissionRange?.toDomain())

    override fun describeContents() = 0

    override fun toString() = "BrandDTO(id=$id, name=$name, url=$url, isInCatalog=$isInCatalog, image=$image, profileUsername=$profileUsername, areProductsCategorized=$areProductsCategorized, commissionRange=$commissionRange)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(url)
        out.writeInt(if (isInCatalog) 1 else 0)
        out.writeString(image)
        out.writeString(profileUsername)
        out.writeInt(if (areProductsCategorized) 1 else 0)
        // A 0/1 marker comes before the nested range so the reader knows whether two floats
        // follow. The creator checks this same int before it calls CommissionRange.CREATOR.
        if (commissionRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commissionRange.writeToParcel(out, flags)
        }
    }

    /**
     * Builds the parcelable form from a domain brand and converts the nested commission range only
     * when it is present.
     */
    constructor(brand: brand.Brand) : this(
            brand.id,
            brand.name,
            brand.url,
            brand.isInCatalog,
            brand.image,
            brand.profileUsername,
            brand.areProductsCategorized,
            brand.commissionRange?.let { CommissionRange(it) })

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
    }

    class BrandCreator : Parcelable.Creator<Brand> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. id and name are asserted
         * non-null with !!, so a parcel holding null in either slot throws.
         */
        override fun createFromParcel(parcel: Parcel): Brand = Brand(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                when (parcel.readInt()) {
                    // Any non-zero int decodes as true, so the 1 written for true reads back as
                    // true.
                    0 -> false
                    else -> true
                },
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> false
                    else -> true
                },
                if (parcel.readInt() == 0) null else CommissionRange.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
    }
}
