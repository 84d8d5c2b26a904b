/*
 * Builds a ShareOutNavigator for an activity by handing it to the given factory's create, keeping
 * no state.
 */
package app.share4

class ShareOutNavigatorFactoryHolder {

    companion object {
        fun createNavigator(
            activity: androidx.appcompat.app.AppCompatActivity,
            factory: ShareOutNavigator.Factory
        ): ShareOutNavigator =
            factory.create(activity)

    }

}
