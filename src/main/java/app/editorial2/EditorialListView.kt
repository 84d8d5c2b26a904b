/*
 * Contract a screen implements to display a given list of editorials.
 */
package app.editorial2

import app.editorial.Editorial

interface EditorialListView {

    fun showEditorials(editorials: List<Editorial>)

}
