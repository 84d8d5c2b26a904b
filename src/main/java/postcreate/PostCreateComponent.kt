package postcreate

interface PostCreateComponent {

  /**
   * This exposes only the view factory, and callers create the view with their own activity.
   */
  fun viewFactory(): PostCreateView.Factory
}
