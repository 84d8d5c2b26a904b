/*
 * Reads the current sound-enabled flag from SoundSettings on each call.
 */
package app.profile

import app.model.SoundSettings

open class SoundEnabledUseCase(
    private val repository: SoundSettings
) {

    open fun isSoundEnabled() = repository.isSoundEnabled
}
