package postcreate

interface PostCreateComponent {

  /**
   * This exposes only the navigator factory, and callers create the navigator with their own activity.
   */
  fun postCreateNavigatorFactory(): PostCreateNavigator.Factory
}
