/*
 * Writes the sound-enabled flag directly to the SoundSettings isSoundEnabled property.
 */
package app.profile

import app.model.SoundSettings

open class SetSoundEnabledUseCase(
    private val repository: SoundSettings
) {

    open fun setSoundEnabled(enabled: Boolean) { repository.isSoundEnabled = enabled }
}
