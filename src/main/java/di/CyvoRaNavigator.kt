package di

import androidx.appcompat.app.AppCompatActivity
import app.filter.model.FilterRequest

/**
 * Navigator created for an activity through [Factory]
 */
interface CyvoRaNavigator {

    /**
     * Navigator factory
     */
    fun interface Factory {

        /**
         * Creates the navigator for the given activity
         */
        fun create(activity: AppCompatActivity): CyvoRaNavigator
    }

    /**
     * Shows the filtered posts of filterRequest
     *
     * @param filterRequest Filter request whose posts are shown
     */
    fun showFilterResults(filterRequest: FilterRequest?)
}
