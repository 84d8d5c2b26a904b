/*
 * Obtains a Navigator for an activity by delegating entirely to the given factory's create.
 */
package app.viewmodel

import base.BaseActivity
import app.feature.contract.Navigator

abstract class ViewModelLoader  {
    companion object {
        fun create(activity: BaseActivity, factory: Navigator.Factory): Navigator {
            return factory.create(activity)
        }
    }
}
