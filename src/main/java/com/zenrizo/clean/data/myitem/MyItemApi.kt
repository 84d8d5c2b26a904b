package com.zenrizo.clean.data.myitem

import app.items.MyItem
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyItemApi(val id: String, val product: ProductApi) : ToDomain<MyItem> {
    /**
     * The domain item gets the id and the product converted to its domain form.
     */
    override fun toDomain(): MyItem = MyItem("$id", product.toDomain())
}
