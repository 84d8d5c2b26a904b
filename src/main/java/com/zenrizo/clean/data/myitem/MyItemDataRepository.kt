/*
 * Implements the domain MyItemRepository by forwarding every call unchanged to
 * MyItemApiRepository.
 */
package com.zenrizo.clean.data.myitem

import app.items.MyItemRepository

class MyItemDataRepository(private val apiRepository: MyItemApiRepository)
    : MyItemRepository {

    override fun addMyItem(productId: String) = apiRepository.addMyItem(productId)

    override fun myItems(query: String) = apiRepository.myItems(query)

    override fun myItemsUrl(url: String) = apiRepository.myItemsUrl(url)
}
