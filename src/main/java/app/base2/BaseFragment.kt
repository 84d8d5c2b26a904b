package app.base2

import androidx.fragment.app.Fragment
import app.di2.ActivityUtilsProvider
import app.di2.AppComponent

/**
 * The app's common fragment base. [appComponent] is the component of the hosting activity, which
 * must be an [ActivityUtilsProvider].
 */
abstract class BaseFragment : Fragment() {

  fun appComponent(): AppComponent = (requireActivity() as ActivityUtilsProvider).activityUtils
}
