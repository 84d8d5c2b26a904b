/*
 * Mutable flag for whether sound is enabled.
 */
package app.model

interface SoundSettings {
    var isSoundEnabled: Boolean
}
