/*
 * A song record with separate URLs for playing and for recording.
 */
package app.media

data class Song(
    val id: String,
    val name: String,
    val playingUrl: String,
    val recordingUrl: String
)
