package app.di2

interface ActivityUtilsProvider {

  /**
   * Despite the name, this returns the AppComponent, not an ActivityUtils instance.
   */
  fun getActivityUtils(): AppComponent
}
