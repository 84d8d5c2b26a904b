package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.controlpanel.di.Poster

/**
 * Maps the Poster interface onto Navigator by forwarding the post id.
 */
class PostNavigator(private val navigator: Navigator) : Poster {

    override fun post(id: String) {
        navigator.post(id)
    }

    /**
     * Builds a navigator per activity, tying each Poster to the activity it was created for.
     */
    class Factory(private val factory: Navigator.NavigatorFactory) : Poster.PosterFactory {
        override fun create(activity: AppCompatActivity): Poster {
            return PostNavigator(factory.createNavigator(activity))
        }
    }
}
