package app.base2

import appcomponent.component
import app.di2.ActivityUtilsProvider
import app.di2.AppComponent
import base.BaseActivity

/**
 * Activity that lazy provides [AppComponent] to inject anything needed inside this activity.
 */
abstract class BaseComponentActivity : BaseActivity(), ActivityUtilsProvider {

    /**
     * Built on the first getActivityUtils call, not at construction; later calls reuse the same
     * component instance.
     */
    private val componentLazy = lazy {
        component().activityComponentBuilder()
                .activity(this)
                .build()
    }

    /**
     * @return [AppComponent] instance to inject dependencies inside this Activity.
     */
    override val activityUtils: AppComponent get() = componentLazy.value

    fun appComponent(): AppComponent = activityUtils

}
