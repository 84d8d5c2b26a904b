package app.navigation

/** Something that starts a screen of its own (the welcome screen after logout). */
interface InsetsListener {
  fun start()
}
