/*
 * Screen state: current page, loading and error flags, and active query.
 */
package app.myitem

import app.items.MyItem
import app.model.Page

data class MyItemState(
        val postsPage: Page<List<MyItem>>,
        val isLoading: Boolean,
        val isError: Boolean,
        val query: String
)
