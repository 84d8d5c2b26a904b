package app.controlpanel.di

import androidx.appcompat.app.AppCompatActivity as c_2

interface Poster {
  fun post(text: String)

  /**
   * A Poster needs a c_2 when it is created, so the graph holds this factory.
   */
  interface PosterFactory {
    fun create(activity: c_2): Poster
  }
}
