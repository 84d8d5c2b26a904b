/*
 * Defines the contract between the filtered-posts screen and whatever drives it: the view
 * publishes user actions as Event values on the events stream and gets a State to draw through
 * render. Every State variant carries the current filter selections and query text, so the view
 * can redraw them whatever the loading outcome. Only Data adds the loaded posts and a thereIsMore
 * flag.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.filter.model.FilterRequest
import app.filter.FilterType
import io.reactivex.Observable
import app.products.filters.FilterSelection
import userline.data.Post

interface FilterPostsView {
	sealed class Event {
		object Dismiss : Event()
		object Apply : Event()
		object ClearAll : Event()

		data class FindQuery(val query: String) : Event()
		data class FilterClick(val requestCode: Int, val filterType: FilterType) : Event()
		data class RefreshFilterRequest(val filterRequest: FilterRequest) : Event()
		data class Remove(val filterItem: FilterSelection) : Event()
		data class PostClick(val postId: String) : Event()
		data class Scroll(val lastVisiblePosition: Int) : Event()
	}

	sealed class State {
		abstract val filters: List<FilterSelection>
		abstract val query: String

		data class Progress(
			override val filters: List<FilterSelection>,
			override val query: String,
		) : State()

		data class Retry(
			override val filters: List<FilterSelection>,
			override val query: String,
		) : State()

		data class Empty(
			override val filters: List<FilterSelection>,
			override val query: String,
		) : State()

		data class Data(
			override val filters: List<FilterSelection>,
			val data: List<Post>,
			val thereIsMore: Boolean,
			override val query: String,
		) : State()
	}

	val events: Observable<Event>
	fun render(state: State)
}
