/*
 * Static helper that passes the creation of a highlights navigator for an activity to the given
 * factory.
 */
package app.highlights3

import base.BaseActivity

abstract class HighlightsFactory {

    companion object {

        fun create(activity: BaseActivity, factory: HighlightsOutNavigator.Factory): HighlightsOutNavigator =
            factory.create(activity)

    }

}
