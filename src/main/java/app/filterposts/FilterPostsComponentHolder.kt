package app.filterposts

interface FilterPostsComponentHolder {

  /**
   * Gives access to the filter posts provider and its nested builder.
   */
  fun getFilterPostsComponent(): FilterPostsComponentProvider

}
