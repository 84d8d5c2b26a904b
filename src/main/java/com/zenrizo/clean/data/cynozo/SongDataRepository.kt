/*
 * Supplies a fixed catalogue of eleven songs as a SongsSource. Each song is built from a string
 * id, a title and two URLs under the shared base path: an .mp3 track and an .m4a file with the
 * -15sec suffix. The id matches the number prefix of both file names, so adding a song means
 * keeping all three in step.
 */
package com.zenrizo.clean.data.cynozo

import app.media.Song
import app.media.SongsSource
import io.reactivex.Single

/**
 * Every song URL is built from this base, so changing it moves all full tracks and clips together.
 * The base is read from the "song.base.url" system property, by default the fixed address.
 */
private val BASE_SONG_PATH: String get() = System.getProperty("song.base.url", "https://static.example/video_animation_songs")

/**
 * Keeps no state and reads no files, so the only input is the base path property.
 */
class SongDataRepository : SongsSource {

  override fun getSongs(): Single<List<Song>> {
    // The list is rebuilt on each call and the getter for BASE_SONG_PATH runs for every URL, so a
    // changed system property affects only later calls. Everyone who subscribes to one returned
    // Single gets that same list.
    return Single.just(
        listOf(
            Song("1", "Funky Vibes", "$BASE_SONG_PATH/1_Funky-Vibes.mp3",
                "$BASE_SONG_PATH/1_Funky-Vibes-15sec.m4a"),
            Song("2", "Crush On You", "$BASE_SONG_PATH/2_Crush-On-You.mp3",
                "$BASE_SONG_PATH/2_Crush-On-You-15sec.m4a"),
            Song("3", "Positive Energy", "$BASE_SONG_PATH/3_Positive-Energy.mp3",
                "$BASE_SONG_PATH/3_Positive-Energy-15sec.m4a"),
            Song("4", "Laugh Out Loud", "$BASE_SONG_PATH/4_Laugh-Out-Loud.mp3",
                "$BASE_SONG_PATH/4_Laugh-Out-Loud-15sec.m4a"),
            Song("5", "Venice Beach", "$BASE_SONG_PATH/5_Venice-Beach.mp3",
                "$BASE_SONG_PATH/5_Venice-Beach-15sec.m4a"),
            Song("6", "Chill Mood", "$BASE_SONG_PATH/6_Chill-Mood.mp3",
                "$BASE_SONG_PATH/6_Chill-Mood-15sec.m4a"),
            Song("7", "Stay Strong", "$BASE_SONG_PATH/7_Stay-Strong.mp3",
                "$BASE_SONG_PATH/7_Stay-Strong-15sec.m4a"),
            Song("8", "West Hollywood", "$BASE_SONG_PATH/8_West-Hollywood.mp3",
                "$BASE_SONG_PATH/8_West-Hollywood-15sec.m4a"),
            Song("9", "Wanderlust", "$BASE_SONG_PATH/9_Wanderlust.mp3",
                "$BASE_SONG_PATH/9_Wanderlust-15sec.m4a"),
            Song("10", "Summer Sunset", "$BASE_SONG_PATH/10_Summer-Sunset.mp3",
                "$BASE_SONG_PATH/10_Summer-Sunset-15sec.m4a"),
            Song("11", "Smooth Dance", "$BASE_SONG_PATH/11_Smooth-Dance.mp3",
                "$BASE_SONG_PATH/11_Smooth-Dance-15sec.m4a")
        )
    )
  }

}
