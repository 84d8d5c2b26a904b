package tagdetail

import tagdetail.component.TagDetailComponent

/**
 * Supplies the tag detail component, and the factory that TagDetailViews.create passes the
 * activity to.
 */
interface TagDetailComponentProvider {
    fun provideFactory(): TagDetailView.Factory

    val tagDetailComponent: TagDetailComponent
}
