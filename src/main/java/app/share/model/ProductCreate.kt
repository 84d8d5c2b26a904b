package app.share.model

import android.os.Parcel
import android.os.Parcelable

import app.product.search.DomainProductCreate
import com.zenrizo.clean.data.base.ToDomain

import java.math.BigDecimal
import java.util.Currency

data class ProductCreate(
        val name: String,
        val description: String,
        val url: String?,
        val images: List<String>,
        val amount: String?,
        val currency: String?,
        val brandId: String?,
        val brandName: String
) : Parcelable, ToDomain<DomainProductCreate> {

    /**
     * Parsing happens here, so an amount that is not valid decimal text, or a code
     * Currency.getInstance does not know, throws at conversion time. A null amount or currency
     * stays null.
     */
    override fun toDomain(): DomainProductCreate = DomainProductCreate(
            name = name, description = description, url = url, images = images,
            amount = amount?.let { BigDecimal(it) },
            currency = currency?.let { Currency.getInstance(it) },
            brandId = brandId, brandName = brandName
    )

    override fun describeContents() = 0

    override fun toString() = "ProductCreateDTO(name=$name, description=$description, url=$url, images=$images, amount=$amount, currency=$currency, brandId=$brandId, brandName=$brandName)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(url)
        out.writeStringList(images)
        out.writeString(amount)
        out.writeString(currency)
        out.writeString(brandId)
        out.writeString(brandName)
    }

    /**
     * toPlainString avoids exponent notation. For example, a BigDecimal of 1E+3 becomes "1000",
     * which BigDecimal parses back to an equal numeric value.
     */
    constructor(productCreate: DomainProductCreate) : this(
            name = productCreate.name,
            description = productCreate.description,
            url = productCreate.url,
            images = productCreate.images,
            amount = productCreate.amount?.let { it.toPlainString() },
            currency = productCreate.currency?.let { it.currencyCode },
            brandId = productCreate.brandId,
            brandName = productCreate.brandName
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductCreate> = ProductCreateCreator()
    }

    class ProductCreateCreator: Parcelable.Creator<ProductCreate> {
        /**
         * Reads fields in writeToParcel's order. name, description, the image list and brandName
         * are asserted non-null with !!, so a null in any of those slots throws.
         */
        override fun createFromParcel(parcel: Parcel): ProductCreate {
            return ProductCreate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductCreate?> = arrayOfNulls(size)
    }

}
