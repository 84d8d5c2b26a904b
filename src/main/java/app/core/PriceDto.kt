package app.core

import android.os.Parcel
import android.os.Parcelable
import app.model.Price
import com.zenrizo.clean.data.base.ToDomain
import java.math.BigDecimal
import java.util.Currency

class PriceDto(private val amount: String, private val currencyCode: String) : Parcelable,
    ToDomain<Price> {
  constructor(price: Price) : this(
      price.amount.toPlainString(), price.currency.currencyCode
  )

  override fun toDomain(): Price {
    // Throws if the amount is not a decimal number or the code is not a known currency.
    return Price(BigDecimal(amount), Currency.getInstance(currencyCode))
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(amount)
    dest.writeString(currencyCode)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PriceDto) return false

    if (amount != other.amount) return false
    return if (currencyCode != other.currencyCode) false else true
  }

  override fun hashCode(): Int {
    var result = amount.hashCode()
    result = 31 * result + currencyCode.hashCode()
    return result
  }

  override fun toString(): String {
    return "PriceDTO(" +
        "amount=" + amount +
        ", currencyCode=" + currencyCode +
        ")"
  }


  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PriceDto?> = object : Parcelable.Creator<PriceDto?> {
      override fun createFromParcel(source: Parcel): PriceDto {
        // Reads in writeToParcel's order, and the !! throws if either string comes back null.
        return PriceDto(source.readString()!!, source.readString()!!)
      }

      override fun newArray(size: Int): kotlin.Array<PriceDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
