package signup

import androidx.appcompat.app.AppCompatActivity

/**
 * Where the sign-up screen's links go (address, log in, privacy, register); one is made per
 * activity by [Factory].
 */
interface SignUpNavigator {
    fun showAddress()

    fun logIn(fromHelp: Boolean)

    fun showPrivacy()

    fun register(fromHelp: Boolean)

    interface Factory {
        fun create(activity: AppCompatActivity): SignUpNavigator
    }
}
