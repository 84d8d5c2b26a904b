package app.postfilter

/** Hands out the filtered-posts results component (ComponentGraph's followComponent). */
interface FilterPostsComponentProvider {
    val postFilterComponent: PostFilterComponent
}
