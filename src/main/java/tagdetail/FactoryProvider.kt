package tagdetail

/**
 * Supplies the factory that TagDetailViews.create passes the activity to.
 */
interface TagDetailComponentProvider {
    fun provideFactory(): TagDetailView.Factory
}
