/*
 * Parcelable form of a searchable product that converts to and from the domain
 * app.product.search.Product. writeToParcel and ProductCreator.createFromParcel share one field
 * order: three strings, then an image count followed by each image, then two optional prices, each
 * behind a 0/1 presence int. After those come three boolean ints, the url, the combine count, the
 * nested Brand, the wish-list flag and the wish-list count. Changing the order or the encoding on
 * one side without the other shifts every later read.
 */
package app.share.model

import android.os.Parcel
import android.os.Parcelable

import app.core.ImageDto
import app.core.PriceDto
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain

data class Product(
        val id: String,
        val name: String,
        val description: String,
        val images: List<ImageDto>,
        private val price: PriceDto?,
        private val originalPrice: PriceDto?,
        private val marketplaceAvailable: Boolean,
        private val offline: Boolean,
        private val shoppable: Boolean,
        val url: String?,
        private val combineCount: Int,
        val brand: Brand,
        private val isWishListedByMe: Boolean,
        private val wishListCount: Int) : Parcelable, ToDomain<app.product.search.Product> {

    override fun toDomain() = app.product.search.Product(id, name, description, images.toDomain(), price?.toDomain(), originalPrice?.toDomain(), marketplaceAvailable, offline, shoppable, url, combineCount, brand.toDomain(), isWishListedByMe, wishListCount)


    override fun describeContents() = 0

    override fun toString() = "ProductDTO(id=$id, name=$name, description=$description, images=$images, price=$price, originalPrice=$originalPrice, marketplaceAvailable=$marketplaceAvailable, offline=$offline, shoppable=$shoppable, url=$url, combineCount=$combineCount, brand=$brand, isWishListedByMe=$isWishListedByMe, wishListCount=$wishListCount)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        // The image count is written first so createImages knows how many ImageDto records to read
        // back.
        out.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(out, flags)
        }

        // price and originalPrice each get their own 0/1 marker. createPrice reads that marker for
        // both prices, in this same order.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }

        if (originalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originalPrice.writeToParcel(out, flags)
        }

        out.writeInt(if (marketplaceAvailable) 1 else 0)
        out.writeInt(if (offline) 1 else 0)
        out.writeInt(if (shoppable) 1 else 0)
        out.writeString(url)
        out.writeInt(combineCount)
        // Brand writes its fields inline with no presence marker. This matches the unconditional
        // Brand.CREATOR call on the read side.
        brand.writeToParcel(out, flags)
        out.writeInt(if (isWishListedByMe) 1 else 0)
        out.writeInt(wishListCount)
    }

    /**
     * Builds the parcelable form from a domain product by wrapping each image, each present price
     * and the brand in their parcelable types.
     */
    constructor(product: app.product.search.Product) : this(
            product.id,
            product.name,
            product.description,
            product.images.map { ImageDto(it) },
            product.price?.let { PriceDto(it) },
            product.originalPrice?.let { PriceDto(it) },
            product.marketplaceAvailable,
            product.offline,
            product.shoppable,
            product.url,
            product.combineCount,
            Brand(product.brand),
            product.isWishListedByMe,
            product.wishListCount
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }

    class ProductCreator : Parcelable.Creator<Product> {
        /**
         * The two createPrice calls read price and then originalPrice, matching the write order.
         * The three leading strings are asserted non-null with !!, so a null in any of them
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    createImages(parcel),
                    createPrice(parcel),
                    createPrice(parcel),
                    when (parcel.readInt()) {
                        // Any non-zero value decodes as true; the same rule holds for the other
                        // boolean slots below.
                        0 -> false
                        else -> true
                    },
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    parcel.readString(),
                    parcel.readInt(),
                    Brand.CREATOR.createFromParcel(parcel),
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    parcel.readInt()
            )
        }

        /**
         * Returns null when the marker is 0. Otherwise it reads a full PriceDto from the current
         * parcel position.
         */
        private fun createPrice(parcel: Parcel): PriceDto? {
            return if (parcel.readInt() == 0) null else PriceDto.CREATOR.createFromParcel(parcel)
        }

        private fun createImages(parcel: Parcel): List<ImageDto> {
            val count = parcel.readInt()
            val images = ArrayList<ImageDto>(count)

            // Reads exactly count images. For example, a stored count of 2 reads two ImageDto
            // records, and a count of 0 gives an empty list because the range 0..-1 is empty.
            for (i in 0..count - 1) images.add(ImageDto.CREATOR.createFromParcel(parcel))

            return images
        }

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
