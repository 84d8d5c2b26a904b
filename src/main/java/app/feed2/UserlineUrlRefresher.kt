/*
 * As a TextCallback, passes each received url to the UserlineRepository's userlineUrl call.
 */
package app.feed2

import app.model.TextCallback
import userline.data.UserlineRepository

open class UserlineUrlRefresher(private val repository: UserlineRepository) : TextCallback {

    override fun accept(url: String) {
        repository.userlineUrl(url)
    }

}
