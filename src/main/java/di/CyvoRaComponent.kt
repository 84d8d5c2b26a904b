package di

import androidx.appcompat.app.AppCompatActivity
import app.filter.model.FilterRequest

/**
 * Component created for an activity through [ComponentFactory]
 */
interface CyvoRaComponent {

    /**
     * Component factory
     */
    fun interface ComponentFactory {

        /**
         * Creates the component for the given activity
         */
        fun create(activity: AppCompatActivity): CyvoRaComponent
    }

    /**
     * Inject into filterRequest
     *
     * @param filterRequest Filter request to inject into
     */
    fun inject(filterRequest: FilterRequest?)
}
