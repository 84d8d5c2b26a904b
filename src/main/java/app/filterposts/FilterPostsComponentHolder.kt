package app.filterposts

import app.filterposts.di.FilterPostsComponent

interface FilterPostsComponentHolder {

  /**
   * Gives access to the filter posts component and its builder.
   */
  val filterPostsComponent: FilterPostsComponent

}
