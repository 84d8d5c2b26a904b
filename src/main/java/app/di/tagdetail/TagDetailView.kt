/*
 * Contract for a tag detail screen that emits user events and draws the states it is given.
 */
package app.di.tagdetail

import com.b21.feature.productdetail.presentation.tagdetail.TagDetailEvent

import io.reactivex.Observable

interface TagDetailView {
    val events: Observable<TagDetailEvent>

    fun render(state: TagDetailViewState)
}
