package app.controlpanel.di

/**
 * Passed to ControlPanelComponent.Builder so the graph can obtain a Poster.PosterFactory.
 */
interface PosterFactoryProvider {
  fun posterFactory(): Poster.PosterFactory
}
