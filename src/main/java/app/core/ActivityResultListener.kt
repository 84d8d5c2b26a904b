/*
 * Callback taking a request code, a result code and an optional Intent, returning a Boolean.
 */
package app.core

import android.content.Intent

interface ActivityResultListener {

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
