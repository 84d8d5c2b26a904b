package app.controlpanel.di

import androidx.appcompat.app.AppCompatActivity

interface ControlPanelNavigator {
  fun post(postId: String)

  /**
   * A ControlPanelNavigator needs a AppCompatActivity when it is created, so the graph holds this factory.
   */
  interface ControlPanelNavigatorFactory {
    fun create(activity: AppCompatActivity): ControlPanelNavigator
  }
}
