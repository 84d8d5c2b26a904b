package imageeditor

import signup.SignUpView

/**
 * Hands out the factory of the sign-up navigator; ActivityComponent implements it.
 */
interface ImageEditorProvider {
    fun feedComponentBuilder(): SignUpView.Factory
}
