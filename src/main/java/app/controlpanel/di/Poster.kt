package app.controlpanel.di

import androidx.appcompat.app.AppCompatActivity

interface Poster {
  fun post(text: String)

  /**
   * A Poster needs a AppCompatActivity when it is created, so the graph holds this factory.
   */
  interface PosterFactory {
    fun create(activity: AppCompatActivity): Poster
  }
}
