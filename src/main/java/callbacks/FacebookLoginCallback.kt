package callbacks

import com.facebook.FacebookCallback
import com.facebook.FacebookException

/**
 * A [FacebookCallback] that hands a login's success and error on to [onLoginSuccess] and
 * [onLoginError]; a cancel arrives at [onCancel] as it is.
 */
abstract class FacebookLoginCallback<T> : FacebookCallback<T> {

  abstract fun onLoginSuccess(loginResult: T)

  abstract fun onLoginError(exception: FacebookException)

  override fun onSuccess(result: T) = onLoginSuccess(result)

  override fun onError(error: FacebookException) = onLoginError(error)
}
