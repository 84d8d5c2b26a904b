/*
 * Non-instantiable holder whose create just delegates to the given factory with the activity.
 */
package tagdetail

import base.BaseActivity

internal abstract class TagDetailViews private constructor() {
    companion object {
        fun create(
            activity: BaseActivity,
            factory: TagDetailView.Factory
        ): TagDetailView = factory.create(activity)
    }
}
